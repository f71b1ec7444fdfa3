/*
 * Defines a function descriptor whose copy and override hooks do almost nothing. It reports itself
 * as non-suspending and gives no default value for any parameter. Every copy request, whether by
 * visibility, kind or new builder, returns this same instance instead of a new descriptor.
 * setOverriddenDescriptors only null-checks its argument and keeps nothing. createCopyBuilder is
 * the one hook that creates a fresh object.
 */
package unnamed;

import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class FakeOverrideDescriptor extends FunctionDescriptorImpl {

    /**
     * All six arguments go straight to FunctionDescriptorImpl, and this class adds no state of its
     * own.
     */
    public FakeOverrideDescriptor(DeclarationDescriptor declarationDescriptor, FunctionDescriptorImpl functionDescriptorImpl, Annotations annotations, Name name, Kind kind, SourceElement source) {
        super(declarationDescriptor, functionDescriptorImpl, annotations, name, kind, source);
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final void setOverriddenDescriptors(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "overriddenDescriptors");
    }

    @Override
    public final Object getDefaultValue(ValueParameterDescriptor valueParameterDescriptor) {
        // Null for every parameter; nothing is looked up.
        return null;
    }

    @Override
    public final FunctionDescriptorImpl copyWithVisibilityAndKind(DeclarationDescriptor messageBatch, Modality modality, DescriptorVisibility visibility, Kind kind) {
        Intrinsics.checkNotNullParameter(messageBatch, "newOwner");
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        Intrinsics.checkNotNullParameter(kind, "kind");
        return this;
    }

    @Override
    public final CallableMember copyWithVisibility(DeclarationDescriptor messageBatch, Modality modality, DescriptorVisibility visibility, Kind kind) {
        // The delegate call is made only for its null checks. Its result is discarded and this is
        // returned.
        copyWithVisibilityAndKind(messageBatch, modality, visibility, kind);
        return this;
    }

    @Override
    public final CopyBuilder createCopyBuilder() {
        return new DescriptorCopyBuilder(this, 2);
    }

    @Override
    public final NewCopyBuilder newCopyBuilder(Annotations annotations, Kind kind, DeclarationDescriptor declarationDescriptor, Parameters parameters, Name name, SourceElement source) {
        // parameters, name and source are neither checked nor used, and the descriptor itself is
        // returned in place of a separate builder.
        Intrinsics.checkNotNullParameter(declarationDescriptor, "newOwner");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this;
    }
}
