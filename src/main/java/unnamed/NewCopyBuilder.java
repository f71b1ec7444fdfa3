package unnamed;

/**
 * What FunctionDescriptorImpl.newCopyBuilder gives: the copy to fill in.
 */
public interface NewCopyBuilder {
}
