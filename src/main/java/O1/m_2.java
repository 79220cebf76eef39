package O1;

import com.google.firebase.components.ComponentContainer;

import java.util.Set;

/**
 * The container Firebase components are created from (Firebase's ComponentContainer); o gives
 * all instances of a type.
 */
public interface m_2 extends ComponentContainer {
    default Set o(Class type) {
        return setOf(type);
    }
}
