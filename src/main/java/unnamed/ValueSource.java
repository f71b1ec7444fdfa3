/*
 * Exposes the Kotlin reflection SourceElement something came from.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface ValueSource {
    SourceElement getSource();

}
