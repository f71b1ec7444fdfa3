// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.replica.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import se.synenia.media.reader.reporting.context.AnalyticContextProvider

class ReplicaViewModel(
    savedStateHandle: SavedStateHandle,
    analyticsContextProvider: AnalyticContextProvider,
    params: Params,
) : ViewModel() {

    class Params
}
