package unnamed;

/**
 * The argument of a transform that needs none.
 */
public final class TransformArgs {
    public static final TransformArgs INSTANCE = new TransformArgs();

    private TransformArgs() {
    }
}
