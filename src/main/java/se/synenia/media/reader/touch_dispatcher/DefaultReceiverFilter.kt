package se.synenia.media.reader.touch_dispatcher

/**
 * The action of each view id; views without one get defaultAction.
 */
class DefaultReceiverFilter(private val defaultAction: StandardAction) {

    private val actions = HashMap<Int, StandardAction>()

    fun actionForIds(action: StandardAction, vararg viewIds: Int) {
        viewIds.forEach { actions[it] = action }
    }

    fun actionFor(viewId: Int): StandardAction = actions[viewId] ?: defaultAction

    fun hasActionFor(viewId: Int): Boolean = viewId in actions
}
