/*
 * Serializable pairing of a name with a list of function entries. One constructor is the plugin
 * decode path and checks that both fields were present. The other builds the list from a
 * BridgeDescriptor by converting each function and sorting the result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import java.util.Collection;

@Serializable
public final class NamedList {
    @NotNull
    public static final NamedListCompanion Companion = new NamedListCompanion();
    /**
     * Index 0 gives no child serializer for name; index 1 handles items as a list of
     * FunctionEntry.
     */
    public static final KSerializer[] childSerializers = {null, BuiltinSerializersKt.ListSerializer(FunctionEntry.Companion.serializer())};
    public final String name;
    public final List items;

    public NamedList(int seen, String name, List items) {
        // seen is a bit mask of decoded fields, with bit 0 for name and bit 1 for items. Both are
        // required, so a seen of 1 or 2 throws a missing field error.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ZiplineServiceTypeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.items = items;
    }

    public NamedList(BridgeDescriptor descriptor) {
        Iterable functions = (Iterable) descriptor.functions;
        // Presized to the collection's size when it is known, otherwise to 10.
        ArrayList list = new ArrayList<>(functions instanceof Collection ? ((Collection) functions).size() : 10);
        for (FunctionSpecBase function : (Iterable<FunctionSpecBase>) functions) {
            list.add(new FunctionEntry(function));
        }
        // sortedWith returns a new sorted list, and only that list is kept.
        List sorted = CollectionsKt.sortedWith(list, new EntryComparator(28));
        String name = descriptor.name;
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.items = sorted;
    }
}
