package se.synenia.media.reader.screens.archive.datasource;

import java.util.List;

/**
 * A source of items that are loaded a page at a time, each page starting at an offset.
 */
public abstract class PagingDataSource<T> {

    protected final int pageSize;

    public PagingDataSource(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Loads the page that starts at offset and hands it to the callback; blocks while it loads.
     */
    public abstract void loadPage(int offset, LoadPageCallback<T> pageCallback);

    /**
     * Tells the requests of this source from those of another.
     */
    public abstract long requestId();

    public int getPageSize() {
        return pageSize;
    }

    public interface LoadPageCallback<T> {
        /**
         * count is the number of entries of the whole result, not only of this page.
         */
        void onResult(int count, List<T> items);

        void onError(Throwable error);
    }
}
