/*
 * Implements the picker's processor. Titles come from TitleApi, asked with the stored preferred
 * title id, and a choice is passed to TitleManager.
 */
package se.synenia.media.reader.screens.usertitlepicker.state

import io.reactivex.rxjava3.core.Single
import se.synenia.media.reader.titlemanager.TitleManager
import se.synenia.media.reader.titlemanager.api.TitleApi
import se.synenia.media.reader.titlemanager.storage.TitleStorage
import se.synenia.prenly.domain.model.Title

/**
 * Fetches the titles with the user's current choice marked, and keeps a new choice.
 */
class DefaultUserTitlePickerScreenActionProcessor(
    private val titleApi: TitleApi,
    private val titleStorage: TitleStorage,
    private val titleManager: TitleManager,
) : UserTitlePickerScreenActionProcessor {

    /**
     * fromCallable runs the blocking request anew, on the subscribing thread, for each
     * subscription.
     */
    override fun loadTitles(): Single<List<Title>> = Single.fromCallable {
        // -1 is passed when no title has been chosen yet.
        val result = titleApi.requestTitles(titleStorage.userPreferredTitleId ?: -1)
        // A failed result throws its error, which the Single emits as onError.
        if (result.indicatesSuccess()) result.data else throw result.error!!
    }

    override fun selectTitle(title: Title) = titleManager.setUserPreferredTitle(title.id)
}
