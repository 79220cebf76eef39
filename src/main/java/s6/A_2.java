package s6;

/**
 * The value a kind-4 LongBitSet keeps in next.
 */
public class A_2 {
}
