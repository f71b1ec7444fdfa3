package unnamed;

/**
 * Where the settings of a request come from; delays in milliseconds.
 */
public class ConfigSource {
    public String name;
    public String label;
    public String path;
    public int priority;
    public long startDelayMillis;
    public long endDelayMillis;
}
