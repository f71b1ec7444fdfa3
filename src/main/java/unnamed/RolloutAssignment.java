package unnamed;

/**
 * A remote-config rollout that a Crashlytics report names: the parameter, its value, the
 * template version and the rollout's variant.
 */
public final class RolloutAssignment {
    public final String parameterKey;
    public final Variant variant;
    public final String parameterValue;
    public final long templateVersion;

    private RolloutAssignment(String parameterKey, Variant variant, String parameterValue, long templateVersion) {
        this.parameterKey = parameterKey;
        this.variant = variant;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    public static final class Variant {
        public final String rolloutId;
        public final String variantId;

        public Variant(String rolloutId, String variantId) {
            this.rolloutId = rolloutId;
            this.variantId = variantId;
        }
    }

    /**
     * Collects the fields of a RolloutAssignment; build checks that the strings and the variant are set.
     */
    public static final class Builder {
        public String parameterKey;
        public Variant variant;
        public String parameterValue;
        public long templateVersion;

        public RolloutAssignment build() {
            String missing = (parameterKey == null ? " parameterKey" : "") + (variant == null ? " rolloutVariant" : "") + (parameterValue == null ? " parameterValue" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new RolloutAssignment(parameterKey, variant, parameterValue, templateVersion);
        }
    }
}
