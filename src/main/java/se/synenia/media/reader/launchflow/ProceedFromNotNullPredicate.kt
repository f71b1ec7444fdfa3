/*
 * Reports whether a state is non-null; any non-null value yields true.
 */
package se.synenia.media.reader.launchflow

@PublishedApi
internal object ProceedFromNotNullPredicate : (Any?) -> Boolean {
    override fun invoke(state: Any?): Boolean = state != null
}
