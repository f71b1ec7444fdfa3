/*
 * Wraps each step of AudioAttributes.Builder in a static call. A caller chains create,
 * setContentType, setUsage and build by passing along the builder returned by each step.
 */
package unnamed;

import android.media.AudioAttributes;

/**
 * Steps of AudioAttributes.Builder as static calls.
 */
public final class AudioAttributesBuilder {
    public static AudioAttributes.Builder create() {
        return new AudioAttributes.Builder();
    }

    public static AudioAttributes.Builder setContentType(AudioAttributes.Builder builder, int contentType) {
        return builder.setContentType(contentType);
    }

    public static AudioAttributes.Builder setUsage(AudioAttributes.Builder builder, int usage) {
        return builder.setUsage(usage);
    }

    public static AudioAttributes build(AudioAttributes.Builder builder) {
        return builder.build();
    }
}
