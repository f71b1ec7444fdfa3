package unnamed;

import java.util.ArrayList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * The MessageSink that ignores what it is told; kind tells instances apart.
 */
public final class IntFactory implements MessageSink {
    public final int kind;

    public IntFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMessage(CallableMemberDescriptor message) {
    }

    @Override
    public void onBatch(ClassDescriptor messageBatch, ArrayList arrayList) {
    }
}
