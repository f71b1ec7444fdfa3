package se.synenia.media.reader.replica.renderer;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiles a page is rendered in: rows of tiles at most tileSize view pixels a side, covering
 * the whole page.
 */
public class TileGrid {
    private final int tileSize;
    private final List<Tile> tiles = new ArrayList<>();

    public TileGrid(int tileSize) {
        this.tileSize = tileSize;
    }

    /**
     * Lays the tiles out anew for a page of pageWidth x pageHeight points shown at scale view
     * pixels a point.
     */
    public synchronized void layout(int pageWidth, int pageHeight, float scale) {
        tiles.clear();
        float viewWidth = pageWidth * scale;
        float viewHeight = pageHeight * scale;
        for (float top = 0; top < viewHeight; top += tileSize) {
            for (float left = 0; left < viewWidth; left += tileSize) {
                RectF view = new RectF(left, top, Math.min(left + tileSize, viewWidth), Math.min(top + tileSize, viewHeight));
                RectF page = new RectF(view.left / scale, view.top / scale, view.right / scale, view.bottom / scale);
                tiles.add(new Tile(view, page));
            }
        }
    }

    public synchronized Tile getTile(int index) {
        return tiles.get(index);
    }

    public synchronized int getTileCount() {
        return tiles.size();
    }

    public synchronized int indexOf(Tile tile) {
        return tiles.indexOf(tile);
    }
}
