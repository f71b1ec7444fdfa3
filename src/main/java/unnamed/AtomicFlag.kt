package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * A flag that threads share: state is 1 while it is set, 0 once cleared. It starts set.
 */
class AtomicFlag {

    @JvmField
    val state = AtomicInteger(1)
}
