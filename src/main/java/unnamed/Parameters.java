package unnamed;

/**
 * The value parameters a FunctionDescriptorImpl copy gets.
 */
public interface Parameters {
}
