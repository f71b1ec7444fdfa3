package unnamed;

/**
 * What a disposable effect keeps to release the launcher in the holder when it is disposed.
 */
public final class O2 {
    public final G2 holder;
    public final int kind;

    public O2(G2 holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
