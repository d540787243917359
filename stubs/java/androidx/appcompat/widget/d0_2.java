// Stand-in for outside code that can't be had.
package androidx.appcompat.widget;

public final class d0_2 {
    public final Object f;
    public final Object g;

    public d0_2(Object f, Object g) {
        this.f = f;
        this.g = g;
    }
}
