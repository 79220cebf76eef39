package V1;

/**
 * A Firebase component factory (Firebase's ComponentFactory), as d_2.
 */
public interface g_2 extends d_2 {
}
