package unnamed;

/**
 * The scope layouts are placed in; placing is set while a placement runs.
 */
public class PlacementScope {
    public boolean placing;
}
