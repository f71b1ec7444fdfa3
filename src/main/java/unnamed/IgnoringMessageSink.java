package unnamed;

import java.util.ArrayList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * The MessageSink that ignores what it is told; kind tells instances apart.
 */
public final class IgnoringMessageSink implements MessageSink {
    public final int kind;

    public IgnoringMessageSink(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMessage(CallableMemberDescriptor message) {
    }

    @Override
    public void onBatch(ClassDescriptor messageBatch, ArrayList arrayList) {
    }
}
