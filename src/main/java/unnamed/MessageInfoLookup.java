package unnamed;

/**
 * Finds the message info of a message class.
 */
public interface MessageInfoLookup {
    MessageSchemaInfo infoFor(Class messageType);
}
