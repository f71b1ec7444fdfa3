package unnamed;

/**
 * A test of one value, e.g. of a character (CharacterPointer).
 */
public interface Condition {
    boolean apply(Object o);
}
