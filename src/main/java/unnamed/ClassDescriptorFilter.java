/*
 * Two predicates share one Function1, and kind, fixed at construction, picks between them. Kind 0
 * only checks that its argument and the stored descriptor are non-null, then returns null. Every
 * other kind takes an UnwrappedType and answers whether it refers to a type parameter that belongs
 * to some declaration other than the stored descriptor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public final class ClassDescriptorFilter extends Lambda implements Function1 {
    public final int kind;
    public final DeclarationDescriptor descriptor;

    public ClassDescriptorFilter(DeclarationDescriptor descriptor, int kind) {
        // Arity 1 for the Lambda base, matching the single argument of invoke.
        super(1);
        this.kind = kind;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((DescriptorInput) obj).getClass();
                Intrinsics.checkNotNullParameter(this.descriptor, "descriptor");
                return null;
            default:
                // Every kind other than 0 lands here, and the argument must be an UnwrappedType or
                // the cast throws.
                KotlinType type = (UnwrappedType) obj;
                Intrinsics.checkNotNullExpressionValue(type, "type");
                // Assigned inside the condition, so the classifier is fetched only after the error
                // check passes.
                ClassifierDescriptor classifier;
                // True only for a non-error type whose classifier is a type parameter declared
                // outside this descriptor.
                return Boolean.valueOf(!KotlinTypeKt.isError(type)
                        && (classifier = type.getConstructor().getDeclarationDescriptor()) instanceof TypeParameterDescriptor
                        && !Intrinsics.areEqual(((TypeParameterDescriptor) classifier).getContainingDeclaration(), this.descriptor));
        }
    }
}
