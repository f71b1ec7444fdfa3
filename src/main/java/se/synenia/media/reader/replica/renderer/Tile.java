package se.synenia.media.reader.replica.renderer;

import android.graphics.Bitmap;
import android.graphics.RectF;

/**
 * A rectangle of a page, in view pixels (VIEW) and in page points (PAGE), with the bitmap rendered
 * for it.
 */
public class Tile {
    public static final int VIEW = 0;
    public static final int PAGE = 1;

    private final RectF[] rects;
    private Bitmap bitmap;
    private boolean lowRes;
    private boolean recyclable;

    public Tile(RectF viewRect, RectF pageRect) {
        rects = new RectF[]{viewRect, pageRect};
    }

    public RectF getRect(int space) {
        return rects[space];
    }

    public void setBitmap(Bitmap bitmap, boolean lowRes) {
        setBitmap(bitmap, lowRes, false);
    }

    /**
     * A low-res bitmap does not replace a full-res one. A replaced bitmap that only this tile held
     * (recyclable) is recycled.
     */
    public synchronized void setBitmap(Bitmap bitmap, boolean lowRes, boolean recyclable) {
        if (lowRes && this.bitmap != null && !this.lowRes) return;
        if (this.bitmap != null && this.bitmap != bitmap && this.recyclable) this.bitmap.recycle();
        this.bitmap = bitmap;
        this.lowRes = lowRes;
        this.recyclable = recyclable;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized boolean isLowRes() {
        return lowRes;
    }
}
