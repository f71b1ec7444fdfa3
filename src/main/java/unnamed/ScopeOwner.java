package unnamed;

/**
 * What a scope belongs to.
 */
public interface ScopeOwner {
}
