package unnamed;

import com.google.protobuf.Internal;
import java.util.List;

public final class ProtoListFieldSchema extends ListFieldOps {
    @Override
    public final void makeImmutableListAt(long j, Object obj) {
        Internal.ProtobufList list = (Internal.ProtobufList) UnsafeUtil.getObject(obj, j);
        if (list.isModifiable()) {
            list.makeImmutable();
        }
    }

    @Override
    public final void mergeListsAt(long j, Object obj, Object obj2) {
        Internal.ProtobufList list = (Internal.ProtobufList) UnsafeUtil.getObject(obj, j);
        List other = (Internal.ProtobufList) UnsafeUtil.getObject(obj2, j);
        int size = list.size();
        int size2 = other.size();
        if (size > 0 && size2 > 0) {
            if (!list.isModifiable()) {
                list = list.mutableCopyWithCapacity(size2 + size);
            }
            list.addAll(other);
        }
        UnsafeUtil.putObject(obj, j, size > 0 ? list : other);
    }
}
