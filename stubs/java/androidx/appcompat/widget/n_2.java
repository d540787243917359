// Stand-in for outside code that can't be had: signals (f) and their collector (g).
package androidx.appcompat.widget;

public final class n_2 {
    public final Object f;
    public final Object g;

    public n_2(Object f, Object g) {
        this.f = f;
        this.g = g;
    }
}
