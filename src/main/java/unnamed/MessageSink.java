/*
 * Callback contract for single callable descriptors and for class descriptors paired with a list,
 * with a shared default instance.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface MessageSink {
    IgnoringMessageSink DEFAULT_INSTANCE = new IgnoringMessageSink(17);

    void onMessage(CallableMemberDescriptor message);

    void onBatch(ClassDescriptor messageBatch, ArrayList arrayList);
}
