package unnamed;

/**
 * What a Selectable selects.
 */
public interface SelectionSpec {
}
