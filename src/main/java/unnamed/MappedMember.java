package unnamed;

/**
 * A member that a DeferredTask maps with its argument.
 */
public interface MappedMember {
    Object map(MemberArgument argument);
}
