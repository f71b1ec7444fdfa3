package unnamed;

/**
 * The CopyBuilder of a descriptor whose copies are the descriptor itself; kind tells instances apart.
 */
public final class DescriptorCopyBuilder implements CopyBuilder {
    public final FunctionDescriptorImpl descriptor;
    public final int kind;

    public DescriptorCopyBuilder(FunctionDescriptorImpl descriptor, int kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public FunctionDescriptorImpl build() {
        return descriptor;
    }
}
