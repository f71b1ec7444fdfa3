/*
 * Abstract base of function descriptors in Kotlin reflection's descriptor model. Its final fields
 * are set once in the constructor: the owner, the source function, the annotations, the name, the
 * kind and the source element. Subclasses supply suspend status, overridden descriptors, parameter
 * default values and copying. Copies come either from the copy methods, which take a new owner,
 * modality, visibility and kind, or from builders.
 */
package unnamed;

import java.util.Collection;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * A function descriptor: where it is declared, the function it was copied from, its annotations, name, kind and
 * source, and how it is copied.
 */
public abstract class FunctionDescriptorImpl implements CallableMember, NewCopyBuilder {
    public final DeclarationDescriptor containingDeclaration;
    /**
     * The descriptor this one was copied from, kept exactly as the creator passes it.
     */
    public final FunctionDescriptorImpl original;
    public final Annotations annotations;
    public final Name name;
    public final Kind kind;
    public final SourceElement source;

    public FunctionDescriptorImpl(DeclarationDescriptor containingDeclaration, FunctionDescriptorImpl original, Annotations annotations, Name name, Kind kind, SourceElement source) {
        this.containingDeclaration = containingDeclaration;
        this.original = original;
        this.annotations = annotations;
        this.name = name;
        this.kind = kind;
        this.source = source;
    }

    public abstract boolean isSuspend();

    public abstract void setOverriddenDescriptors(Collection overriddenDescriptors);

    public abstract Object getDefaultValue(ValueParameterDescriptor valueParameterDescriptor);

    /**
     * Takes the same arguments as copyWithVisibility but declares a FunctionDescriptorImpl result,
     * not a CallableMember.
     */
    public abstract FunctionDescriptorImpl copyWithVisibilityAndKind(DeclarationDescriptor newOwner, Modality modality, DescriptorVisibility visibility, Kind kind);

    public abstract CallableMember copyWithVisibility(DeclarationDescriptor newOwner, Modality modality, DescriptorVisibility visibility, Kind kind);

    /**
     * DescriptorCopyBuilder is one such builder: its build returns the descriptor it holds,
     * unchanged.
     */
    public abstract CopyBuilder createCopyBuilder();

    public abstract NewCopyBuilder newCopyBuilder(Annotations annotations, Kind kind, DeclarationDescriptor newOwner, Parameters parameters, Name name, SourceElement source);
}
