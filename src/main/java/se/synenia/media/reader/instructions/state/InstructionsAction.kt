package se.synenia.media.reader.instructions.state

sealed interface InstructionsAction {
    /**
     * The pager shows the given page.
     */
    data class PageShown(val page: Int) : InstructionsAction

    data object NextPage : InstructionsAction

    data object GetStarted : InstructionsAction
}
