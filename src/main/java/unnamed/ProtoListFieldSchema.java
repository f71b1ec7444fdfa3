/*
 * List-field operations for protobuf messages that reach a message's list field through its raw
 * UnsafeUtil offset. They either freeze that list or append another message's list to it.
 */
package unnamed;

import com.google.protobuf.Internal;
import java.util.List;

public final class ProtoListFieldSchema extends ListFieldOps {
    @Override
    public final void makeImmutableListAt(long offset, Object message) {
        Internal.ProtobufList list = (Internal.ProtobufList) UnsafeUtil.getObject(message, offset);
        if (list.isModifiable()) {
            list.makeImmutable();
        }
    }

    @Override
    public final void mergeListsAt(long offset, Object message, Object otherMessage) {
        Internal.ProtobufList list = (Internal.ProtobufList) UnsafeUtil.getObject(message, offset);
        List other = (Internal.ProtobufList) UnsafeUtil.getObject(otherMessage, offset);
        int size = list.size();
        int size2 = other.size();
        if (size > 0 && size2 > 0) {
            if (!list.isModifiable()) {
                list = list.mutableCopyWithCapacity(size2 + size);
            }
            list.addAll(other);
        }
        // An empty target takes the other message's list object itself, which is shared rather
        // than copied. For example, if the target is empty and the other list holds a and b, the
        // field now refers to the other message's list. An immutable target that is not empty is
        // first copied, with room for both sizes.
        UnsafeUtil.putObject(message, offset, size > 0 ? list : other);
    }
}
