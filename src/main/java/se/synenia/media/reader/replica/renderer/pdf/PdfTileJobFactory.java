/*
 * Opens a PDF file and its first page, then creates one PdfTileJob per tile request, all sharing
 * that page. It also reports the page size and the bitmap size a tile needs. The descriptor,
 * renderer and page stay open until close releases them in reverse order of opening.
 */
package se.synenia.media.reader.replica.renderer.pdf;

import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import se.synenia.media.reader.replica.renderer.Tile;
import se.synenia.media.reader.replica.renderer.TileGrid;
import se.synenia.media.reader.replica.renderer.TileJob;
import se.synenia.media.reader.replica.renderer.TileJobFactory;
import se.synenia.media.reader.reporting.Crashlytics;

import timber.log.Timber;

public class PdfTileJobFactory extends TileJobFactory {
    private static final String TAG = "PdfTileJobFactory";
    private ParcelFileDescriptor parcelFileDescriptor;
    private PdfRenderer pdfRenderer;
    private PdfRenderPage pdfPage;
    private String renderFile;

    public PdfTileJobFactory(
        int pageNr, TileGrid tileGrid, boolean pageIsVisibleToUser, double minZoom, double maxZoom, File pdfFile
    ) {
        super(pageNr, tileGrid, pageIsVisibleToUser, minZoom, maxZoom);

        try {
            // Only page 0 is opened. If any step throws, the error is recorded and the fields not
            // yet assigned stay null, so the size getters return 0.
            parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            pdfPage = new PdfRenderPage(pdfRenderer.openPage(0));

            // Passed to each job as its pageId, so cached tiles are keyed by the file's absolute
            // path.
            renderFile = pdfFile.getAbsolutePath();

        } catch (Exception e) {
            Crashlytics.INSTANCE.recordException(e);
            Timber.e("", new Object[0]);
        }
    }

    @Override
    public void close() {
        // Each step nulls its field in finally, so a failure does not stop the later steps and a
        // second close does nothing.
        if (pdfPage != null) {
            try {
                pdfPage.close();
            } catch (Exception e) {
                Crashlytics.INSTANCE.recordException(e);
                Timber.e("", new Object[0]);
            } finally {
                // Jobs already created keep their own reference. Because that page is now closed,
                // their render returns false.
                pdfPage = null;
            }
        }

        if (pdfRenderer != null) {
            try {
                pdfRenderer.close();
            } catch (Exception e) {
                Crashlytics.INSTANCE.recordException(e);
                Timber.e("", new Object[0]);
            } finally {
                pdfRenderer = null;
            }
        }

        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                Crashlytics.INSTANCE.recordException(e);
                Timber.e("", new Object[0]);
            } finally {
                parcelFileDescriptor = null;
            }
        }
    }

    @Override
    public TileJob createTileJob(Tile tile, boolean renderLowRes) {
        return new PdfTileJob(pageNr, tileGrid, tile, pdfPage, renderLowRes, pageIsVisibleToUser, renderFile);
    }

    @Override
    public int getPageHeight() {
        if (pdfPage == null) {
            return 0;
        } else {
            return pdfPage.getHeight();
        }
    }

    @Override
    public int getPageWidth() {
        if (pdfPage == null) {
            return 0;
        } else {
            return pdfPage.getWidth();
        }
    }

    @Override
    public int getTargetBitmapHeight(Tile tile) {
        // The edges are rounded separately before subtracting. For example, top 10.4 and bottom
        // 110.6 give 111 − 10 = 101, not round(100.2) = 100.
        RectF r = tile.getRect(0);
        return Math.round(r.bottom) - Math.round(r.top);
    }

    @Override
    public int getTargetBitmapWidth(Tile tile) {
        RectF r = tile.getRect(0);
        return Math.round(r.right) - Math.round(r.left);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " @ page " + pageNr;
    }

}
