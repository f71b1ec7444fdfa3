package unnamed;

/**
 * A callable member descriptor, as FunctionDescriptorImpl copies are.
 */
public interface CallableMember {
}
