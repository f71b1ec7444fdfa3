/*
 * Holds five ConfigValue settings and a boolean, all fixed at construction; the constructor takes
 * them in field order and stores each one unchanged.
 */
package unnamed;

/**
 * Five configurable values and a flag.
 */
public final class ConfigValues {
    public final ConfigValue first;
    public final ConfigValue second;
    public final ConfigValue third;
    public final ConfigValue fourth;
    public final ConfigValue fifth;
    public final boolean flag;

    public ConfigValues(ConfigValue first, ConfigValue second, ConfigValue third, ConfigValue fourth, ConfigValue fifth, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
    }
}
