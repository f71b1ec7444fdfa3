package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;

/**
 * A function of a Zipline service that returns its result directly.
 */
public final class FunctionSpec extends FunctionSpecBase {
    public FunctionSpec(String id, String signature, List argSerializers, KSerializer resultSerializer, int index) {
        super(id, signature, argSerializers, resultSerializer, index);
    }

    @Override
    public boolean isSuspending() {
        return false;
    }
}
