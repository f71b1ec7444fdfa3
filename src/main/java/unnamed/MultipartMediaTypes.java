/*
 * Exposes multipart/form-data as a shared ContentType constant, built once when the class loads.
 */
package unnamed;

import io.ktor.http.ContentType;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class MultipartMediaTypes {

    public static final ContentType FORM_DATA;

    static {
        // Every multipart subtype here shares one empty parameter list, and only the form-data
        // instance is kept in a field.
        List parameters = CollectionsKt.emptyList();
        new ContentType("multipart", "*", parameters);
        new ContentType("multipart", "mixed", parameters);
        new ContentType("multipart", "alternative", parameters);
        new ContentType("multipart", "related", parameters);
        FORM_DATA = new ContentType("multipart", "form-data", parameters);
        new ContentType("multipart", "signed", parameters);
        new ContentType("multipart", "encrypted", parameters);
        new ContentType("multipart", "byteranges", parameters);
    }
}
