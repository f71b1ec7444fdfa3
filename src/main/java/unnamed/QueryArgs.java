package unnamed;

/**
 * The arguments of a query by id.
 */
public class QueryArgs {
    public Long id;
}
