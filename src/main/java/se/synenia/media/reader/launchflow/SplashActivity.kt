/*
 * Shows a splash screen while the launch flow runs, and other code steers it by restarting it with
 * custom intent actions. The companion suspend functions send those intents with a ResultReceiver
 * attached, and they suspend until that receiver gets a result; any result counts as success. Both
 * onStart and onNewIntent pass the current intent to consumeIntent. Depending on the action,
 * consumeIntent either releases the system splash and shows the progress indicator, or shows a
 * config-error view whose retry link answers the waiting receiver. A shared flag decides whether
 * the system splash is held.
 */
package se.synenia.media.reader.launchflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.getKoinScope
import se.synenia.media.reader.consentmanagement.CmpActivity
import se.synenia.media.reader.databinding.ActivitySplashBinding
import unnamed.AtomicFlag
import unnamed.BackInvokedCallback
import unnamed.BackInvokedCallbackObserver
import unnamed.BackPressCallback
import unnamed.SplashScreenController
import unnamed.SplashScreenControllerApi31
import unnamed.TypefaceWeight
import unnamed.createTypeface
import timber.log.Timber

class SplashActivity : AppCompatActivity(), CmpActivity {

    companion object {
        private const val INTENT_ACTION_REMOVE =
            "prenly.action.SPLASH_REMOVE"
        private const val INTENT_ACTION_DISPLAY_CONFIG_FETCHING_ERROR =
            "prenly.action.SPLASH_SHOW_CONFIG_ERROR"

        /**
         * Resumes once the activity handles the remove action, because that branch answers the
         * receiver straight away.
         */
        suspend fun removeSplash(context: Context) =
            suspendCancellableCoroutine<Unit> { continuation ->
                val resultReceiver = CoroutineResultReceiver(continuation) { _, _ -> Result.success(Unit) }

                val intent = Intent(context, SplashActivity::class.java)
                    .setAction(INTENT_ACTION_REMOVE)
                    .attachResultReceiver(resultReceiver)
                    .addSplashFlags(context)

                context.startActivity(intent)
            }

        /**
         * Resumes only when the user taps retry on the error view, since no other path sends a
         * result for this action.
         */
        suspend fun displayConfigResolutionError(context: Context) =
            suspendCancellableCoroutine<Unit> { continuation ->
                val resultReceiver = CoroutineResultReceiver(continuation) { _, _ -> Result.success(Unit) }

                val intent = Intent(context, SplashActivity::class.java)
                    .setAction(INTENT_ACTION_DISPLAY_CONFIG_FETCHING_ERROR)
                    .attachResultReceiver(resultReceiver)
                    .addSplashFlags(context)

                context.startActivity(intent)
            }

        /**
         * CLEAR_TOP with SINGLE_TOP makes a SplashActivity already at the top receive the intent
         * through onNewIntent instead of being recreated. A context that is not an Activity cannot
         * start one without NEW_TASK.
         */
        private fun Intent.addSplashFlags(context: Context): Intent {
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return this
        }
    }

    private val launchFlowContainer: LaunchFlowContainer by lazy {
        getKoinScope().get()
    }

    private val keepScreenOn = AtomicFlag()

    private var viewBinding: ActivitySplashBinding? = null

    /**
     * Any nonzero state reads as true, and writes store only 0 or 1.
     */
    private var isKeepingScreenOn: Boolean
        get() = keepScreenOn.state.get() != 0
        set(value) = keepScreenOn.state.set(if (value) 1 else 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen: SplashScreenController =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                SplashScreenControllerApi31(this)
            } else {
                SplashScreenController(this)
            }

        // Installed before super.onCreate. The keep condition set after it reads the flag on every
        // check, so clearing the flag releases the splash.
        splashScreen.install()

        super.onCreate(savedInstanceState)

        splashScreen.setKeepOnScreenCondition { isKeepingScreenOn }

        viewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(viewBinding!!.root)

        // On API 33 and newer, back is handled through OnBackInvokedDispatcher, with an observer
        // tied to the lifecycle. Older versions use the AndroidX dispatcher with an enabled
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val backPressedCallback = BackInvokedCallback()
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backPressedCallback
            )
            lifecycle.addObserver(BackInvokedCallbackObserver(this, backPressedCallback))
        } else {
            onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so that a later onStart reads this action instead of the
        // original launch intent.
        setIntent(intent)
        consumeIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        consumeIntent()
    }

    private fun consumeIntent(intent: Intent = getIntent()) {

        // For example, a launcher start with ACTION_MAIN releases the splash and resumes the
        // launch flow without answering any receiver.
        when (intent.action) {
            INTENT_ACTION_REMOVE -> {
                removeSplash()
                sendSuccessToTheReceiver(intent.getResultReceiver())
            }

            Intent.ACTION_MAIN -> {
                removeSplash()
                launchFlowContainer.resumeFromFinished()
            }

            INTENT_ACTION_DISPLAY_CONFIG_FETCHING_ERROR -> {
                // Stops holding the system splash so the error view beneath it becomes visible.
                isKeepingScreenOn = false
                setupNoAppConfigView(intent.getResultReceiver())
            }

            else -> {
                Timber.w("Unknown splash action %s", intent.action)
            }
        }
    }

    private fun removeSplash() {
        isKeepingScreenOn = false
        viewBinding?.progressIndicator?.visibility = View.VISIBLE
    }

    private fun sendSuccessToTheReceiver(receiver: ResultReceiver?) {
        // The receiver is null when the intent carries none, and then nothing is sent. The code 1
        // and the empty bundle are ignored by the waiting coroutine's mapping.
        receiver?.send(1, Bundle.EMPTY)
    }

    private fun setupNoAppConfigView(
        receiver: ResultReceiver?,
    ) {
        val defaultTypeface = this.createTypeface()
        val boldTypeface = this.createTypeface(TypefaceWeight.BOLD)

        // The binding is null only before inflation in onCreate, and in that case nothing is
        // shown.
        viewBinding?.run {
            noAppConfigView.noInternetText.typeface = boldTypeface
            noAppConfigView.retryInstructionsText.typeface = defaultTypeface

            progressIndicator.visibility = View.GONE

            noAppConfigView.root.visibility = View.VISIBLE

            noAppConfigView.retryText.typeface = defaultTypeface
            // The listener keeps this intent's receiver, so every tap sends to it again.
            noAppConfigView.retryText.setOnClickListener {
                onRetryClicked(receiver, this)
            }
        }
    }

    /**
     * Answers the waiting caller and swaps the error view back to the progress indicator, so the
     * retry looks like loading.
     */
    private fun onRetryClicked(receiver: ResultReceiver?, viewBinding: ActivitySplashBinding) {
        sendSuccessToTheReceiver(receiver)

        viewBinding.noAppConfigView.root.visibility = View.GONE

        viewBinding.progressIndicator.visibility = View.VISIBLE
    }

}
