/*
 * Three access modes: read and write, read only, write only.
 */
package unnamed;

public enum AccessMode {
    READ_AND_WRITE,
    READ_ONLY,
    WRITE_ONLY
}
