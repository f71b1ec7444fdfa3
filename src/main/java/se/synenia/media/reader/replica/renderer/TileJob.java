package se.synenia.media.reader.replica.renderer;

/**
 * Renders bitmaps for tiles of one page; jobs of a page the reader sees come first.
 */
public abstract class TileJob implements Runnable, Comparable<TileJob> {
    protected final int pageNr;
    protected final boolean pageIsVisibleToUser;

    protected TileJob(int pageNr, boolean pageIsVisibleToUser) {
        this.pageNr = pageNr;
        this.pageIsVisibleToUser = pageIsVisibleToUser;
    }

    public abstract void doRun();

    @Override
    public void run() {
        doRun();
    }

    @Override
    public int compareTo(TileJob other) {
        return Boolean.compare(other.pageIsVisibleToUser, pageIsVisibleToUser);
    }
}
