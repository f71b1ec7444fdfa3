package unnamed;

public abstract class DeprecatedKeys {
    public static final Dw0 messageKey = Dw0.e("message");
    public static final Dw0 replaceWithKey = Dw0.e("replaceWith");
    public static final Dw0 levelKey = Dw0.e("level");
    public static final Dw0 expressionKey = Dw0.e("expression");
    public static final Dw0 importsKey = Dw0.e("imports");
}
