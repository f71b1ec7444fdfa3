/*
 * Base for jobs that render a single tile. The constructor takes from the tile its index in the
 * grid, its page and view rectangles and the low-res choice, for subclasses to render from.
 */
package se.synenia.media.reader.replica.renderer;

import android.graphics.RectF;

/**
 * Renders the bitmap of one tile.
 */
public abstract class SingleTileJob extends TileJob {
    protected final TileGrid tileGrid;
    protected final int firstTileIndex;
    protected final RectF pageTileRect;
    protected final RectF viewTileRect;
    protected final boolean lowRes;

    public SingleTileJob(int pageNr, TileGrid tileGrid, Tile tile, boolean renderLowRes, boolean pageIsVisibleToUser) {
        super(pageNr, pageIsVisibleToUser);
        this.tileGrid = tileGrid;
        // This is -1 when the grid no longer holds the tile, for example after a new layout.
        this.firstTileIndex = tileGrid.indexOf(tile);
        this.pageTileRect = tile.getRect(Tile.PAGE);
        this.viewTileRect = tile.getRect(Tile.VIEW);
        this.lowRes = renderLowRes;
    }

    public boolean renderLowRes() {
        return lowRes;
    }
}
