package unnamed;

public final class NoOpFilter extends FilterBase {
    public static final NoOpFilter DEFAULT = new NoOpFilter(0, 1, 1);

    public NoOpFilter(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void apply(Vh input, tb region, N71 options, OU0 output) {
        FS0 fs0 = (FS0) input.e(0);
        output.getClass();
    }
}
