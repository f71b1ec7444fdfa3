package unnamed;

/**
 * The state of a view, as kept by StateHolder and ViewCallbacks.
 */
public interface ViewState {
}
