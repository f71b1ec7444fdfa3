package unnamed;

import app.cash.zipline.ZiplineService;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * A Zipline service type: its kind, its serial name and the serializers of its type arguments. A service crosses the
 * bridge by reference, through the connection's bound services and clients, never by value.
 */
public final class ServiceType implements KSerializer {
    public final int kind;
    public final String serialName;
    public final List typeArguments;
    private final SerialDescriptor descriptor;

    public ServiceType(int kind, String serialName, List typeArguments) {
        this.kind = kind;
        this.serialName = serialName;
        this.typeArguments = typeArguments;
        this.descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING.INSTANCE);
    }

    public String serialName() {
        return serialName;
    }

    /**
     * The client of a service of this type on the other side, calling through the handler.
     */
    public ZiplineService createService(OutboundHandler handler) {
        return handler;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        throw new IllegalStateException(serialName + " is passed by reference, not by value");
    }

    @Override
    public Object deserialize(Decoder decoder) {
        throw new IllegalStateException(serialName + " is passed by reference, not by value");
    }
}
