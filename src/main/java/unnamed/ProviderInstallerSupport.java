package unnamed;

/**
 * The availability checker the security provider installer uses.
 */
public final class ProviderInstallerSupport {
    public static final PlayServicesAvailability availability = new PlayServicesAvailability();

    private ProviderInstallerSupport() {
    }
}
