package unnamed;

import kotlin.Unit;
import org.orbitmvi.orbit.internal.repeatonsubscription.Subscription;

/**
 * Counts the subscribers of a container; keeps the last subscription state it was told.
 */
public class DelayingSubscribedCounter {
    public Subscription subscription = Subscription.Unsubscribed;

    public static Unit setSubscription(DelayingSubscribedCounter counter, Subscription subscription) {
        counter.subscription = subscription;
        return Unit.INSTANCE;
    }
}
