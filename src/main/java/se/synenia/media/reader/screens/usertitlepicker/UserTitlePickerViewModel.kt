/*
 * Loads the picker's titles once, as soon as the view model is created. The processor's Single
 * runs on the io scheduler, and its result is sorted and published on the main thread.
 */
package se.synenia.media.reader.screens.usertitlepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import se.synenia.media.reader.screens.usertitlepicker.state.UserTitlePickerScreenActionProcessor
import se.synenia.prenly.domain.model.Title
import timber.log.Timber

/**
 * The titles the picker offers, in the backend's order.
 */
class UserTitlePickerViewModel(private val processor: UserTitlePickerScreenActionProcessor) : ViewModel() {
    private val titles = MutableLiveData<List<Title>>()
    /**
     * sortedBy is stable, so titles with equal sortOrder keep the order received. On error only a
     * warning is logged, and the LiveData keeps no value.
     */
    private val request: Disposable = processor.loadTitles().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ titles.value = it.sortedBy { title -> title.sortOrder } }, Timber::w)

    fun titles(): LiveData<List<Title>> = titles

    fun selectTitle(title: Title) = processor.selectTitle(title)

    /**
     * Disposing keeps a load that is still running from setting the value after the view model is
     * cleared.
     */
    override fun onCleared() = request.dispose()
}
