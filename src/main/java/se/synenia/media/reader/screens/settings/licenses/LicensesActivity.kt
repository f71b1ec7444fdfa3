/*
 * Reads the asset licenses.txt on the IO scheduler and shows it in a padded text view inside a
 * scroll view on the main thread. AutoDispose ends the subscription with the activity's lifecycle,
 * and handleError in the companion logs a throwable at error level through Timber.
 */
package se.synenia.media.reader.screens.settings.licenses

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import se.synenia.media.reader.R
import timber.log.Timber
import unnamed.MultiplexAdapter

/**
 * The licences of the libraries in the app, read from the asset licenses.txt.
 */
class LicensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_licences)
        val text = TextView(this).apply { setPadding(48, 48, 48, 48) }
        setContentView(ScrollView(this).apply { addView(text) })
        // The whole file is read into one string, and the reader is closed by use even when
        // reading throws.
        Single.fromCallable { assets.open("licenses.txt").bufferedReader().use { it.readText() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this))
            .subscribe(text::setText, MultiplexAdapter(9))
    }

    companion object {
        @JvmStatic
        fun handleError(throwable: Throwable) = Timber.e(throwable)
    }
}
