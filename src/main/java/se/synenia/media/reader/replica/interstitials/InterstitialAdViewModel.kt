package se.synenia.media.reader.replica.interstitials

import androidx.lifecycle.ViewModel

/**
 * The interstitial ads between replica pages.
 */
class InterstitialAdViewModel(
    private val dependency1: Any,
    private val dependency2: Any,
    private val dependency3: Any,
    private val dependency4: Any,
) : ViewModel()
