package unnamed;

/**
 * An adapter whose behaviour is chosen by kind.
 */
public class KindAdapter {
    public final int kind;

    public KindAdapter(int kind) {
        this.kind = kind;
    }
}
