package unnamed;

public abstract class Defaults2 {
   /**
    * One shared adapter, created when the class loads.
    */
   public static final KindAdapter DEFAULT_TYPE_ADAPTER = new KindAdapter(18);
}
