package se.synenia.media.reader.model.articlereader

import android.view.ViewGroup

/**
 * Makes the fragment of an article page for an article laid out with the given template.
 */
fun interface FragmentFactory {
    fun create(templateUuid: String, sequence: Int, parent: ViewGroup): DocumentFragment
}
