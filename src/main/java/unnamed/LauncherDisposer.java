package unnamed;

/**
 * What a disposable effect keeps to release the launcher in the holder when it is disposed.
 */
public final class LauncherDisposer {
    public final LauncherHolder holder;
    public final int kind;

    public LauncherDisposer(LauncherHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
