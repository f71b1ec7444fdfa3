package se.synenia.media.reader.replica.screens.state

/**
 * Whether an inserted issue comes before or after its anchor page.
 */
enum class InsertRelation {
    Before, After;

    companion object {
        fun of(anchorRelation: String): InsertRelation = if (anchorRelation == "before") Before else After
    }
}
