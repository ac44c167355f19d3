// Stand-in for javax.inject's Provider under its shortened name; it is a javax.inject.Provider too.
package javax.a;

public interface a_2<T> extends javax.inject.Provider<T> {
    /** Provides the value. */
    T b();

    @Override
    default T get() {
        return b();
    }
}
