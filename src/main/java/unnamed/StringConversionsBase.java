package unnamed;

/**
 * Base of NumberLiterals, the string-to-number conversions.
 */
public abstract class StringConversionsBase {
}
