/*
 * Binds a fixed list position to a topic toggle handler, forwarding pos and checked on each call.
 */
package se.synenia.media.reader.screens.settings.notifications

class TopicCheckedListener(
    private val onTopicCheck: (Int, Boolean) -> Unit,
    private val pos: Int
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onTopicCheck.invoke(pos, checked)
    }
}
