package unnamed;

import java.lang.reflect.Method;

/**
 * Errors about a parameter of a service method, naming the method and the parameter's position.
 */
public final class MethodErrors {
    public static RuntimeException parameterError(Method method, int index, String message) {
        return parameterErrorWithCause(method, null, index, message);
    }

    public static RuntimeException parameterErrorWithCause(Method method, Throwable cause, int index, String message) {
        return new IllegalArgumentException(message + " (parameter #" + (index + 1) + ") for method "
                + method.getDeclaringClass().getSimpleName() + "." + method.getName(), cause);
    }
}
