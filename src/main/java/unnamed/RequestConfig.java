package unnamed;

/**
 * The settings of a request that a ConfigSource gives.
 */
public class RequestConfig {
    public String name;
    public String label;
    public String description;
    public int priority;
    public long startDelay;
    public long endDelay;
}
