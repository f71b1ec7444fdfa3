package unnamed;

import androidx.compose.animation.core.Easing;

import kotlin.jvm.internal.Intrinsics;

public final class SupportFunctions {
    private SupportFunctions() {
    }

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * A timed animation of the given duration; defaults tells which of the other values are left
     * at their defaults.
     */
    public static TimingSpec animationSpec(int durationMillis, Easing easing, int defaults) {
        return new TimingSpec(durationMillis, easing, defaults);
    }
}
