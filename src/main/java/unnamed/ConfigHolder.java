/*
 * Configuration contract exposing settings as a map, with one shared default snapshot built from a
 * builder flagged for default config.
 */
package unnamed;

import java.util.Map;

public interface ConfigHolder {
   public static final ConfigSnapshot DEFAULT_CONFIG = createDefaultConfig();

   static ConfigSnapshot createDefaultConfig() {
      ConfigBuilder builder = new ConfigBuilder();
      builder.useDefaultConfig = true;
      return new ConfigSnapshot(builder.options);
   }

   Map toMap();
}
