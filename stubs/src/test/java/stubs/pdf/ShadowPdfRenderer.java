/*
 * Stand-in for android.graphics.pdf.PdfRenderer (a renderer, whose native part Robolectric does not
 * have): a Robolectric shadow, registered in robolectric.properties, that reads a PDF's page size from
 * its first /MediaBox and paints what a page render is asked for: each pixel of the clip in the
 * shade of the page quarter it maps to, light top-left and bottom-right, dark in the other two.
 */
package stubs.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    public static final int LIGHT = 0xFFDDDDDD;
    public static final int DARK = 0xFF777777;
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*]");

    @RealObject private PdfRenderer realRenderer;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher box = MEDIA_BOX.matcher(pdf);
        if (!pdf.startsWith("%PDF") || !box.find()) throw new IOException("not a PDF");
        width = Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
        height = Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
    }

    @Implementation
    protected int getPageCount() {
        return 1;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer document;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            document = Shadow.extract(renderer);
        }

        @Implementation
        protected int getWidth() {
            return document.width;
        }

        @Implementation
        protected int getHeight() {
            return document.height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            Matrix toPage = new Matrix();
            if (transform != null) transform.invert(toPage);
            // The transform only scales and moves, so two points give where every pixel falls.
            float[] point = {0, 0, 1, 1};
            toPage.mapPoints(point);
            float scaleX = point[2] - point[0];
            float scaleY = point[3] - point[1];
            int[] row = new int[clip.width()];
            for (int y = clip.top; y < clip.bottom; y++) {
                boolean top = point[1] + (y + 0.5f) * scaleY < document.height / 2f;
                for (int x = clip.left; x < clip.right; x++) {
                    boolean left = point[0] + (x + 0.5f) * scaleX < document.width / 2f;
                    row[x - clip.left] = left == top ? LIGHT : DARK;
                }
                destination.setPixels(row, 0, row.length, clip.left, y, row.length, 1);
            }
        }

        @Implementation
        protected void close() {
        }
    }
}
