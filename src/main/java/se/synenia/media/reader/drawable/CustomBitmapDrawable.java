package se.synenia.media.reader.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import unnamed.TypeDispatcher;

/**
 * A bitmap drawable that frees its bitmap, by its RecycleMethod, once it is no longer shown.
 */
public class CustomBitmapDrawable extends BitmapDrawable {

    public interface RecycleMethod {
        void recycle(Bitmap bitmap);
    }

    private final RecycleMethod recycleMethod = new TypeDispatcher(21);

    public CustomBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    public void recycle() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            recycleMethod.recycle(bitmap);
        }
    }
}
