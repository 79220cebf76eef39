package j3;

import com.google.android.datatransport.Transformer;

/**
 * Turns an event into the bytes sent (datatransport's Transformer).
 */
public interface B_2 extends Transformer<Object, Object> {
}
