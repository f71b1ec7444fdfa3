/*
 * Reports whether something is focused and whether it has focus.
 */
package unnamed;

public interface FocusState {
    boolean getHasFocus();
    boolean isFocused();
}
