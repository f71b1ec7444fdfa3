/*
 * Static helper that passes the matrix to ImageView.animateTransform on the given view.
 */
package unnamed;

import android.graphics.Matrix;
import android.widget.ImageView;

public abstract class ImageTransformUtils {
    public static void setImageMatrixAnimated(ImageView imageView, Matrix matrix) {
        imageView.animateTransform(matrix);
    }
}
