package unnamed;

/**
 * Base of filters that carry three int settings and write what they apply to an output.
 */
public abstract class FilterBase {
    public final int first;
    public final int second;
    public final int third;

    public FilterBase(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public abstract void apply(FilterInput input, FilterRegion region, FilterOptions options, FilterOutput output);
}
