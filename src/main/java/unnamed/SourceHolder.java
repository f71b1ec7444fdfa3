package unnamed;

public final class SourceHolder extends ListenerBase {
    public final La1 source;

    public SourceHolder(La1 source) {
        this.source = source;
    }
}
