package unnamed;

/**
 * Settings of a ClientBuilder, chosen by kind.
 */
public final class ClientSettings {
    public final int kind;

    public ClientSettings(int kind) {
        this.kind = kind;
    }
}
