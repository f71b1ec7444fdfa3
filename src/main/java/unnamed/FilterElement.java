package unnamed;

/**
 * An element of a filter's input.
 */
public interface FilterElement {
}
