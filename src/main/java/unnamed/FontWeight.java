package unnamed;

/**
 * The weight of a typeface.
 */
public enum FontWeight {
    REGULAR, BOLD
}
