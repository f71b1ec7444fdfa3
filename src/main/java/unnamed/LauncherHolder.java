package unnamed;

/**
 * Holds the launcher that a remembered launcher forwards to.
 */
public final class LauncherHolder {
    public ResultLauncher launcher;
}
