package se.synenia.media.reader.screens.usertitlepicker.state

import io.reactivex.rxjava3.core.Single
import se.synenia.prenly.domain.model.Title

/**
 * Does the title picker's work: fetching the titles to choose from and keeping the choice.
 */
interface UserTitlePickerScreenActionProcessor {
    fun loadTitles(): Single<List<Title>>

    fun selectTitle(title: Title)
}
