/*
 * Serializes a pass-by-reference service as a plain string and refuses to read one back. Each
 * write takes the connection's next id, so successive writes on one connection give distinct
 * names.
 */
package unnamed;

import app.cash.zipline.internal.bridge.PassByReference;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Writes a service passed by reference as the name it is bound under on a connection.
 */
public class BoundSerializer implements KSerializer<PassByReference> {
    public final ZiplineConnection connection;

    public BoundSerializer(ZiplineConnection connection, int kind) {
        this.connection = connection;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // The String descriptor makes the value appear to formats as an ordinary string.
        return BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE).getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, PassByReference value) {
        // The value itself is not read. With nextId at 3, this writes "zipline/host-3" and leaves
        // nextId at 4.
        encoder.encodeString("zipline/host-" + connection.nextId++);
    }

    @Override
    public PassByReference deserialize(Decoder decoder) {
        // Always fails, naming the decoded string in the message.
        throw new SerializationException("A service reference " + decoder.decodeString() + " is not bound here");
    }
}
