package se.synenia.media.reader.utils;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * A view model whose requests run in a scope that ends when the view model is cleared.
 */
public abstract class AutoDisposeViewModel extends AndroidViewModel {

    public AutoDisposeViewModel(Application application) {
        super(application);
    }

    public abstract CoroutineScope requestScope();
}
