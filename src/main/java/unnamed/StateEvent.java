package unnamed;

/**
 * An event of a state that the no-op functions of SwitchFunction take.
 */
public interface StateEvent {
}
