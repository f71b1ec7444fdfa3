package unnamed;

/**
 * Holds the id of the issue a list looks for.
 */
public class IssueHolder {
    private final Object id;

    public IssueHolder(Object id) {
        this.id = id;
    }

    public Object getId() {
        return id;
    }
}
