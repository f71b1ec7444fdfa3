package unnamed;

/**
 * Base of the autofill managers of a Compose view.
 */
public abstract class AutofillNodeBase {
}
