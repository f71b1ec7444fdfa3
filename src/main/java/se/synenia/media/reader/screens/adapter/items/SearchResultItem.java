package se.synenia.media.reader.screens.adapter.items;

/**
 * An item of the archive list made from an item of its data source, and equal when that is.
 */
public abstract class SearchResultItem<T> implements PublicationPreviewAdapterItem {

    private final T item;

    protected SearchResultItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass() && item.equals(((SearchResultItem<?>) o).item);
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }
}
