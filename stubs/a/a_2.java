// Stand-in for dagger's MembersInjector under its shortened name.
package a;

public interface a_2<T> {
    /** Injects the members of the instance. */
    void a(T instance);
}
