/*
 * A filter whose apply method writes nothing to its output. DEFAULT is one shared instance built
 * with the arguments 0, 1 and 1.
 */
package unnamed;

public final class NoOpFilter extends FilterBase {
    public static final NoOpFilter DEFAULT = new NoOpFilter(0, 1, 1);

    public NoOpFilter(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void apply(FilterInput input, FilterRegion region, FilterOptions options, FilterOutput output) {
        FilterElement element = (FilterElement) input.elementAt(0);
        output.getClass();
    }
}
