package unnamed;

import app.cash.zipline.ZiplineFunction;
import java.util.List;
import kotlinx.serialization.KSerializer;

/**
 * A function of a Zipline service: its id, its signature, the serializers of its arguments and its result, and its
 * position among the bridge's functions.
 */
public abstract class FunctionSpecBase implements ZiplineFunction {
    public final String id;
    public final String signature;
    public final List argSerializers;
    public final KSerializer resultSerializer;
    public final int index;

    public FunctionSpecBase(String id, String signature, List argSerializers, KSerializer resultSerializer, int index) {
        this.id = id;
        this.signature = signature;
        this.argSerializers = argSerializers;
        this.resultSerializer = resultSerializer;
        this.index = index;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public boolean isClose() {
        return "fun close(): kotlin.Unit".equals(signature);
    }
}
