package unnamed;

/**
 * A structure that SubscriptionFactory looks up.
 */
public interface Structure {
}
