/*
 * Contract for items exposing a selection spec and an enabled flag.
 */
package unnamed;

public interface Selectable {
    SelectionSpec getSpec();
    boolean isEnabled();
}
