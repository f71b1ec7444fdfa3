package unnamed;

/**
 * An environment row: id, the screen and viewport sizes (the viewport's may be null), the OS and app versions.
 */
public final class EnvironmentArgs {
    public final String id;
    public final long screenWidth;
    public final long screenHeight;
    public final Long viewportWidth;
    public final Long viewportHeight;
    public final String osVersion;
    public final String appVersion;

    public EnvironmentArgs(String id, long screenWidth, long screenHeight, Long viewportWidth, Long viewportHeight, String osVersion, String appVersion) {
        this.id = id;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.osVersion = osVersion;
        this.appVersion = appVersion;
    }
}
