/*
 * Serializes a NamedList as a structure with two elements under a fixed serial name: a string name
 * at index 0 and a functions list at index 1. Decoding reads elements in whatever order the
 * decoder reports them and records in a bit mask which ones appeared. That mask is passed to the
 * NamedList constructor. Encoding always writes both elements in index order.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class ZiplineServiceTypeSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    /**
     * Shared instance of this serializer, which keeps no state of its own.
     */
    public static final ZiplineServiceTypeSerializer INSTANCE = new ZiplineServiceTypeSerializer();

    static {
        descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("app.cash.zipline.internal.bridge.SerializableZiplineServiceType", new SerialDescriptor[0], generated -> {
            generated.element("name", BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor(), Collections.emptyList(), false);
            // The functions element uses the descriptor of the list serializer at
            // NamedList.childSerializers[1], the same serializer that encoding and decoding use.
            generated.element("functions", NamedList.childSerializers[1].getDescriptor(), Collections.emptyList(), false);
            return Unit.INSTANCE;
        });
    }

    @Override
    @NotNull
    public KSerializer[] childSerializers() {
        return new KSerializer[]{BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), NamedList.childSerializers[1]};
    }

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    @NotNull
    public KSerializer[] typeParametersSerializers() {
        return new KSerializer[0];
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        KSerializer[] serializers = NamedList.childSerializers;
        String name = null;
        List functions = null;
        // Bit 0 is set when name is read and bit 1 when functions is read; for example, input with
        // only a name gives 1 and input with both gives 3.
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = composite.decodeElementIndex(descriptor2);
            // -1 is CompositeDecoder.DECODE_DONE and marks the end of the structure.
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                name = composite.decodeStringElement(descriptor2, 0);
                seenMask |= 1;
            } else if (decodeElementIndex == 1) {
                // The earlier functions value is passed in, so a repeated functions element is
                // decoded with that value as its previous value.
                functions = composite.decodeSerializableElement(descriptor2, 1, serializers[1], functions);
                seenMask |= 2;
            } else {
                // Any index other than 0 or 1 stops decoding with UnknownFieldException.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        composite.endStructure(descriptor2);
        // Elements that never arrived are left null here, and the mask tells the NamedList
        // constructor which ones did arrive.
        return new NamedList(seenMask, name, functions);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        NamedList namedList = (NamedList) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(namedList, "value");
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor2);
        composite.encodeStringElement(descriptor2, 0, namedList.name);
        composite.encodeSerializableElement(descriptor2, 1, NamedList.childSerializers[1], namedList.items);
        composite.endStructure(descriptor2);
    }
}
