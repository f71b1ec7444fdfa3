/*
 * Wraps one PdfRenderPage page so that size queries, rendering and closing all run under one
 * static lock, and turns a render after close into a false return. Every tile job made by one
 * factory holds the same instance and checks that result.
 */
package se.synenia.media.reader.replica.renderer.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import se.synenia.media.reader.reporting.Crashlytics;

import timber.log.Timber;

public class PdfRenderPage {
    // Shared lock for all access to PDF pages.
    public static final Object lock = new Object();

    /**
     * Read by render under the lock, so once close has run, no render can reach the closed page.
     */
    private boolean isOpen = true;
    private final PdfRenderer.Page pdfPage;

    public PdfRenderPage(PdfRenderer.Page pdfPage) {
        this.pdfPage = pdfPage;
    }

    public void close() {
        synchronized (lock) {
            if (isOpen) {
                try {
                    pdfPage.close();
                } catch (Exception e) {
                    Crashlytics.INSTANCE.recordException(e);
                    Timber.e("", new Object[0]);
                } finally {
                    // Cleared in finally, so a close that throws still marks the page closed and
                    // later renders skip it.
                    isOpen = false;
                }
            }
        }
    }

    public int getHeight() {
        synchronized (lock) {
            return pdfPage.getHeight();
        }
    }

    public int getWidth() {
        synchronized (lock) {
            return pdfPage.getWidth();
        }
    }

    public boolean render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        synchronized (lock) {
            if (!isOpen) return false;
            pdfPage.render(destination, destClip, transform, renderMode);
        }
        return true;
    }
}
