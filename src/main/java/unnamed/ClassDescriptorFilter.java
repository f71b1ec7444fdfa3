package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClassDescriptorFilter extends Lambda implements Function1 {
    public final int kind;
    public final Descriptor descriptor;

    public ClassDescriptorFilter(Descriptor descriptor, int kind) {
        super(1);
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind picks the behaviour. Kind 0 returns null, and every other kind runs the type filter
        // below.
        switch (this.kind) {
            case 0:
                ((DescriptorInput) obj).getClass();
                Intrinsics.checkNotNullParameter(this.descriptor, "descriptor");
                return null;
            default:
                BaseType type = (ConcreteType) obj;
                Intrinsics.checkNotNullExpressionValue(type, "type");
                ClassifierDeclaration classifier;
                // True only for a non-special type whose classifier is a type parameter declared
                // outside this descriptor.
                return Boolean.valueOf(!TypeChecks.isSpecialType(type)
                        && (classifier = type.getTypeConstructor().getDeclaration()) instanceof TypeParameterDeclaration
                        && !Intrinsics.areEqual(((TypeParameterDeclaration) classifier).getContainingDeclaration(), this.descriptor));
        }
    }
}
