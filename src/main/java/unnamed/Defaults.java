/*
 * Holds one shared DefaultsHolder instance, created when the class is first initialised.
 */
package unnamed;

public abstract class Defaults {
   public static final DefaultsHolder DEFAULT = new DefaultsHolder();
}
