package unnamed;

/**
 * The clock a P10 reads.
 */
public interface t5 {
}
