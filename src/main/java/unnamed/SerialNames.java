package unnamed;

import java.util.List;
import kotlinx.serialization.KSerializer;

/**
 * Serial names of generic Zipline service types.
 */
public final class SerialNames {
    /**
     * The type name followed by the serial names of its type arguments, such as "a.Flow<kotlin.String>".
     */
    public static String serialName(String typeName, List serializers) {
        StringBuilder name = new StringBuilder(typeName).append('<');
        for (int i = 0; i < serializers.size(); i++) {
            if (i > 0) {
                name.append(", ");
            }
            name.append(((KSerializer) serializers.get(i)).getDescriptor().getSerialName());
        }
        return name.append('>').toString();
    }
}
