package unnamed;

import java.util.List;

/**
 * The annotations of an object's serializer (kotlinx.serialization's ObjectSerializer keeps them private), which its
 * descriptor carries.
 */
public final class ObjectValueSerializer {
    public final List annotations;

    public ObjectValueSerializer(List annotations) {
        this.annotations = annotations;
    }
}
