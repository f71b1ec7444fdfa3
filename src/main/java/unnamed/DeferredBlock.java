package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope;

/**
 * Supplies, when first asked, the member scope of the type parameter a DeferredTask describes: the intersection of
 * its upper bounds.
 */
public final class DeferredBlock implements Function0 {
    public final DeferredTask task;
    public final int kind;

    public DeferredBlock(DeferredTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AbstractTypeParameterDescriptor parameter = (AbstractTypeParameterDescriptor) task.receiver;
        return TypeIntersectionScope.create("Scope for type parameter " + parameter.getName().asString(), parameter.getUpperBounds());
    }
}
