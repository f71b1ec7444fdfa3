package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;

/**
 * A suspending function of a Zipline service: its result comes back through a callback service of callbackType.
 */
public final class SuspendFunctionSpec extends FunctionSpecBase {
    public final ServiceType callbackType;

    public SuspendFunctionSpec(String id, String signature, List argSerializers, KSerializer resultSerializer, ServiceType callbackType, int index) {
        super(id, signature, argSerializers, resultSerializer, index);
        this.callbackType = callbackType;
    }

    @Override
    public boolean isSuspending() {
        return true;
    }
}
