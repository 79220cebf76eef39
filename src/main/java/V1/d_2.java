package V1;

import O1.m_2;

/**
 * Creates a Firebase component from its container (Firebase's ComponentFactory).
 */
public interface d_2 {
    Object f(m_2 container);
}
