/*
 * Declares a Structure that can yield sub-structures by index or by position.
 */
package unnamed;

public interface SubscriptionFactory extends Structure {
    Structure atIndex(int index);

    Structure atPosition(int position);
}
