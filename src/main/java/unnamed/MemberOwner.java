package unnamed;

import java.util.Collection;

/**
 * The owner whose members a DeferredTask maps.
 */
public interface MemberOwner {
    Collection members();
}
