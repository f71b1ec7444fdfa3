package unnamed;

/**
 * The argument of a ClassDescriptorFilter of kind 0.
 */
public interface DescriptorInput {
}
