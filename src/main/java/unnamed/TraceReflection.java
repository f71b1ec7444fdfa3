package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

/**
 * The platform's hidden Trace.isTagEnabled(long), looked up once; null where it cannot be had.
 */
public final class TraceReflection {
    public static final Method traceMethod = lookUp();

    private TraceReflection() {
    }

    private static Method lookUp() {
        try {
            return Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            return null;
        }
    }
}
