package se.synenia.media.reader.model

/**
 * How a paragraph of the article reader looks: its size against the reader's text size, and
 * whether it is bold.
 */
enum class ReaderParagraphStyle(val sizeFactor: Float, val bold: Boolean) {
    HEADLINE(1.5f, true),
    BODY(1f, false),
    QUOTE(0.9f, false),
}
