package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope a view model's work runs in until it is cleared.
 */
object ViewModelScopes {
    fun scopeOf(model: ViewModel): CoroutineScope = model.viewModelScope
}
