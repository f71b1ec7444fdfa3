package unnamed;

/**
 * How new content enters while the old content exits.
 */
public final class ContentTransitionSpec {
    public final EnterTransitionSpec enter;
    public final ExitTransitionSpec exit;

    public ContentTransitionSpec(EnterTransitionSpec enter, ExitTransitionSpec exit) {
        this.enter = enter;
        this.exit = exit;
    }
}
