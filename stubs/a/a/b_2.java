// Stand-in for dagger's Factory under its shortened name.
package a.a;

public interface b_2<T> extends javax.a.a_2<T> {
}
