/*
 * Base of the per-page factories. It holds the page number, the grid, whether the page is visible
 * and the zoom range. Subclasses report the page size in points and the bitmap size a given tile
 * should be rendered at.
 */
package se.synenia.media.reader.replica.renderer;

/**
 * Makes the tile jobs of one page, whose source it keeps open until close().
 */
public abstract class TileJobFactory {
    protected final int pageNr;
    protected final TileGrid tileGrid;
    protected final boolean pageIsVisibleToUser;
    protected final double minZoom;
    protected final double maxZoom;

    public TileJobFactory(int pageNr, TileGrid tileGrid, boolean pageIsVisibleToUser, double minZoom, double maxZoom) {
        this.pageNr = pageNr;
        this.tileGrid = tileGrid;
        this.pageIsVisibleToUser = pageIsVisibleToUser;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public abstract void close();

    /**
     * renderLowRes picks the low-res variant of the tile's bitmap.
     */
    public abstract TileJob createTileJob(Tile tile, boolean renderLowRes);

    public abstract int getPageHeight();

    public abstract int getPageWidth();

    public abstract int getTargetBitmapHeight(Tile tile);

    public abstract int getTargetBitmapWidth(Tile tile);
}
