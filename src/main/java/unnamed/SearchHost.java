package unnamed;

/**
 * Owner of a search field, told before and after its text changes.
 */
public interface SearchHost {
    State state();

    /**
     * The state of the search that follows the field's text.
     */
    interface State {
        void beforeChanged();

        void afterChanged();
    }
}
