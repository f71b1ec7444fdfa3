package se.synenia.media.reader.widget.startpage

/**
 * A start page part that shows a heading.
 */
interface StartPageComponentWithHeader {
    fun setHeader(header: String)
}
