package unnamed;

/**
 * The argument a DeferredTask maps its owner's members with.
 */
public interface MemberArgument {
}
