package unnamed;

/**
 * The rows of a query, read one at a time.
 */
public interface RowCursor {
    String getString(int index);

    Number getNumber(int index);

    /** Moves to the next row; its value says whether there was one. */
    Step advance();

    final class Step {
        public final Boolean value;

        public Step(Boolean value) {
            this.value = value;
        }
    }
}
