// Stand-in for dagger's Preconditions under its shortened name.
package a.a;

public final class c {
    /** Returns the reference, or throws with the message when it is null. */
    public static <T> T a(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
