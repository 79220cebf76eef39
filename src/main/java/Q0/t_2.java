package Q0;

/**
 * A transition's listener (androidx.transition's TransitionListener): a start, g end, d cancel,
 * b pause, c resume.
 */
public interface t_2 {
    void a(v_2 transition);

    void g(v_2 transition);

    void d(v_2 transition);

    void b();

    void c();
}
