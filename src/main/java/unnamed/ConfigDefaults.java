/*
 * Holds one shared ConfigValues with all five values at ConfigValue.DEFAULT and the flag false.
 */
package unnamed;

public abstract class ConfigDefaults {
  public static final ConfigValues DEFAULTS =
      new ConfigValues(
          ConfigValue.DEFAULT, ConfigValue.DEFAULT, ConfigValue.DEFAULT, ConfigValue.DEFAULT, ConfigValue.DEFAULT, false);
}
