package unnamed;

/**
 * One command of a vector path; flags tells which of its curve and quad defaults it keeps.
 */
public abstract class PathCommand {
    public final int flags;

    protected PathCommand(int flags) {
        this.flags = flags;
    }
}
