// Stand-in for the click-burst helper's listener.
package b.a.a;

public interface b_2 {
    /** The burst started. */
    void a();

    /** The burst ended. */
    void b();
}
