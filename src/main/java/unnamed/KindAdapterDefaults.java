/*
 * Exposes one shared KindAdapter instance as the default type adapter.
 */
package unnamed;

public abstract class KindAdapterDefaults {
   public static final KindAdapter DEFAULT_TYPE_ADAPTER = new KindAdapter(18);
}
