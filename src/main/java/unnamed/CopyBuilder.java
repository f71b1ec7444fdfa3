package unnamed;

/**
 * Builds a changed copy of a FunctionDescriptorImpl.
 */
public interface CopyBuilder {
    FunctionDescriptorImpl build();
}
