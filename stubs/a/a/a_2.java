// Stand-in for dagger's scoped provider: asks the factory once and then keeps that value.
package a.a;

public final class a_2<T> implements javax.a.a_2<T> {
    private final b_2<T> factory;
    private T instance;

    private a_2(b_2<T> factory) {
        this.factory = factory;
    }

    /** Wraps the factory. */
    public static <T> javax.a.a_2<T> a(b_2<T> factory) {
        return new a_2<T>(factory);
    }

    @Override
    public synchronized T b() {
        if (instance == null) {
            instance = factory.b();
        }
        return instance;
    }
}
