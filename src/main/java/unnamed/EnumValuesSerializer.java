package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * An enum's serializer as kotlinx.serialization's EnumSerializer holds it: the enum's constants and
 * the descriptor it was given, if any.
 */
public final class EnumValuesSerializer {
    public final Enum[] values;
    public final SerialDescriptor customDescriptor;

    public EnumValuesSerializer(Enum[] values, SerialDescriptor customDescriptor) {
        this.values = values;
        this.customDescriptor = customDescriptor;
    }
}
