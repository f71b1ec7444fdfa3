/*
 * Holds Kotlin reflection Name constants for the argument names message, replaceWith, level,
 * expression and imports. Each is created once, when the class loads.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class DeprecatedKeys {
    public static final Name messageKey = Name.identifier("message");
    public static final Name replaceWithKey = Name.identifier("replaceWith");
    public static final Name levelKey = Name.identifier("level");
    public static final Name expressionKey = Name.identifier("expression");
    public static final Name importsKey = Name.identifier("imports");
}
