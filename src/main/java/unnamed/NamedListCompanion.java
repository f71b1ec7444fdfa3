package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * The companion of NamedList: gives its serializer.
 */
public final class NamedListCompanion {
    public KSerializer serializer() {
        return ZiplineServiceTypeSerializer.INSTANCE;
    }
}
