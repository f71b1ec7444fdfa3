/*
 * Renders one tile of a PDF page into a new bitmap and hands it to the tile grid. Low-resolution
 * tiles are first looked up in the shared RenderCache and, once rendered, added to it. Other tiles
 * are rendered every time. The bitmap size comes from the tile rectangle in page space or in view
 * space, and a matrix maps the page rectangle onto that bitmap.
 */
package se.synenia.media.reader.replica.renderer.pdf;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

import se.synenia.media.reader.replica.renderer.SingleTileJob;
import se.synenia.media.reader.replica.renderer.Tile;
import se.synenia.media.reader.replica.renderer.TileGrid;
import se.synenia.media.reader.replica.renderer.cache.RenderCache;
import se.synenia.media.reader.replica.renderer.cache.TileCacheObject;
import se.synenia.media.reader.utils.DebugUtil;

public class PdfTileJob extends SingleTileJob {
    private final PdfRenderPage pdfPage;
    private final String pageId;
    private final RenderCache cache;

    public PdfTileJob(
        int pageNr, TileGrid tileGrid, Tile tile, PdfRenderPage pdfPage, boolean renderLowRes,
        boolean pageIsVisibleToUser, String pageId) {
        super(pageNr, tileGrid, tile, renderLowRes, pageIsVisibleToUser);
        this.pdfPage = pdfPage;
        this.pageId = pageId;

        cache = RenderCache.instance;
    }

    @Override
    @SuppressLint("NewApi")
    public void doRun() {
        RectF cacheRenderRect = new RectF();
        // Low-res renders at the page-space tile size, while the full-res path uses the view-space
        // size. The view-space size grows with zoom. Sizes are truncated to int below.
        if (renderLowRes()) {
            cacheRenderRect.set(0, 0, pageTileRect.width(), pageTileRect.height());
        } else {
            cacheRenderRect.set(0, 0, viewTileRect.width(), viewTileRect.height());
        }
        int width = (int) cacheRenderRect.width();
        int height = (int) cacheRenderRect.height();

        Bitmap destination = null;

        // Only low-res tiles use the cache. The key is pageId plus a RectF holding the tile's left
        // and top with the rendered width and height. For example, a tile at (100, 200) rendered
        // at 256x256 gives (100, 200, 256, 256).
        if (lowRes) {
            destination = cache.find(
                pageId,
                new RectF(pageTileRect.left, pageTileRect.top, cacheRenderRect.width(), cacheRenderRect.height())
            );
        }

        if (destination != null) {
            tileGrid.getTile(firstTileIndex).setBitmap(destination, lowRes);
            return;
        } else {
            // Create and render a Bitmap
            destination = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Areas the page does not paint stay white rather than transparent.
            destination.eraseColor(Color.WHITE);

            Matrix transform = new Matrix();
            // CENTER scales uniformly, so the page rectangle keeps its aspect ratio and is centred
            // in the bitmap if the ratios differ.
            transform.setRectToRect(pageTileRect, cacheRenderRect, Matrix.ScaleToFit.CENTER);

            Rect destClip = new Rect(0, 0, width, height);
            // False means the page was already closed; the job ends without touching the tile.
            if (!pdfPage.render(destination, destClip, transform, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)) return;

            new DebugUtil().tintReplicaTile(destination, renderLowRes());
        }

        boolean wasCached = false;

        if (lowRes) {
            cache.add(new TileCacheObject(
                destination,
                pageId,
                new RectF(pageTileRect.left, pageTileRect.top, cacheRenderRect.width(), cacheRenderRect.height())
            ));
            wasCached = true;
        }

        // The third argument is true only for bitmaps that did not go into the cache, which means
        // every full-res tile.
        tileGrid.getTile(firstTileIndex).setBitmap(destination, lowRes, !wasCached);
    }
}
