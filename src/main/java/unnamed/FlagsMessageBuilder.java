/*
 * A protobuf lite builder that starts from the FlagsMessage default instance it is given.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builds a FlagsMessage.
 */
public final class FlagsMessageBuilder extends GeneratedMessageLite.Builder<FlagsMessage, FlagsMessageBuilder> {
    public FlagsMessageBuilder(FlagsMessage defaultInstance) {
        super(defaultInstance);
    }
}
