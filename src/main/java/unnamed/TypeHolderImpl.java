/*
 * Holds one type object, fixed at construction, and returns it unchanged from getType.
 */
package unnamed;

public final class TypeHolderImpl implements TypeHolder {
    public final Object type;

    public TypeHolderImpl(Object type) {
        this.type = type;
    }

    @Override
    public Object getType() {
        return this.type;
    }
}
