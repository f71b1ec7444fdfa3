/*
 * Read and write access to a single current ViewState.
 */
package unnamed;

public interface StateHolder {
    void setState(ViewState state);
    ViewState getState();
}
