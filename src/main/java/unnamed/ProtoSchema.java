package unnamed;

/**
 * The schema of one message class: how its fields are written, read and merged.
 */
public abstract class ProtoSchema {
}
