package unnamed;

/**
 * A pending delta; a(other) merges the next one into it.
 */
public final class Bu0 {
    public final float a;

    public Bu0(float a) {
        this.a = a;
    }

    public Bu0 a(Bu0 next) {
        return new Bu0(this.a + next.a);
    }
}
