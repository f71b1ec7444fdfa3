/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor stores a variant
 * number and two untyped operands, and run picks the action by variant, casts first and second to
 * the types that action needs, and calls it. Nothing checks the operand types at construction, so
 * a mismatched pair only shows up as ClassCastException when run executes. Most variants forward
 * straight to a static helper on the owning class. A few carry their own logic: listener dispatch
 * under a lock, a transport upload that releases a latch, one step of a serial executor, and view
 * tag stamping.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import se.synenia.media.reader.activity.StartPageActivity;
import se.synenia.media.reader.databinding.DialogReaderTextSettingsBinding;
import se.synenia.media.reader.dialog.ReaderSettingsDialog;
import se.synenia.media.reader.fragment.SlideshowFragment;
import se.synenia.media.reader.reader.CharacterPointer;
import se.synenia.media.reader.reader.Reader;
import se.synenia.media.reader.replica.ReplicaAttachmentsView;
import se.synenia.media.reader.screens.adapter.items.TitleOverviewItem;
import se.synenia.media.reader.screens.settings.SettingsFragment;
import se.synenia.media.reader.screens.titlesoverview.TitlesOverviewItemViewHolder;
import se.synenia.media.reader.utils.RepositoryStorageUtilsProvider;
import se.synenia.media.reader.widget.startpage.SingleIssueStartPageComponent;
import se.synenia.media.reader.widget.startpage.TitleGroupStartPageComponent;
import se.synenia.prenly.domain.model.Destination;
import se.synenia.prenly.domain.model.InsertIssue;
import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.IssueInfo;
import se.synenia.prenly.domain.model.TitleGroup;
import se.synenia.prenly.domain.model.net.DataResult;
import se.synenia.tts.TtsToast;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.res.ResourcesCompat;
import androidx.room.TransactionExecutor;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import unnamed.EventListenerRegistry.Event;
import unnamed.EventListenerRegistry.Listener;

/**
 * All fields are final, so the same instance can be posted more than once and repeats the same
 * action each time.
 */
public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int variant;

    /**
     * first and second are stored as given, with no null or type check, and their meaning depends
     * entirely on variant.
     */
    public DispatchRunnable(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                EventListenerRegistry registry = (EventListenerRegistry) this.first;
                Event event = (Event) this.second;
                // Iterating while holding registry.lock means code that changes the listener list
                // under the same lock cannot alter it mid-loop. Each listener receives the event
                // with false as its second argument.
                synchronized (registry.lock) {
                    Iterator iterator = ((ArrayList) registry.listeners).iterator();
                    while (iterator.hasNext()) {
                        ((Listener) iterator.next()).dispatch(event, false);
                    }
                }
                return;
            case 1:
                io.didomi.sdk.Q9.d((View) this.first, (io.didomi.sdk.a) this.second);
                return;
            case 2:
                Reader.selectFromSetPos((Reader) this.first, (CharacterPointer) this.second);
                return;
            case 3:
                ReaderSettingsDialog.applyTextSettings((ReaderSettingsDialog) this.first, (DialogReaderTextSettingsBinding) this.second);
                return;
            case 4:
                ReplicaAttachmentsView.attachIssue((IssueIdentifier) this.first, (InsertIssue) this.second);
                return;
            case 5:
                Request request = (Request) this.first;
                // Failures are ignored; the latch is released either way.
                try {
                    TransportClient client = request.client;
                    Priority priority = Priority.HIGHEST;
                    // The upload is run for the client's destination raised to Priority.HIGHEST,
                    // whatever priority that destination had before.
                    TransportContext target = ((TransportContext) client.destination).withPriority(priority);
                    TransportRuntime.getInstance().getUploader().logAndUpdateState(target, 1);
                } catch (Exception e) {
                }
                ((CountDownLatch) this.second).countDown();
                return;
            case 6:
                RepositoryStorageUtilsProvider.removeIssueStorage((IssueInfo) this.first, (String) this.second);
                return;
            case 7:
                // Delivers the already loaded typeface to the font callback on whatever thread
                // runs this runnable.
                Typeface typeface = (Typeface) this.second;
                ((ResourcesCompat.FontCallback) this.first).onFontRetrieved(typeface);
                return;
            case 8:
                io.didomi.sdk.S6 noticeView = (io.didomi.sdk.S6) this.second;
                io.didomi.sdk.S6.r((io.didomi.sdk.f1) this.first, noticeView);
                return;
            // Variants 9 to 12 all call static SettingsFragment helpers. Variant 10 takes the
            // Dialog first and the fragment second, the reverse order of the other three.
            case 9:
                SettingsFragment.showErrorCodeFromResult((SettingsFragment) this.first, (DataResult) this.second);
                return;
            case 10:
                SettingsFragment.sendDeviceInfoRequest((Dialog) this.first, (SettingsFragment) this.second);
                return;
            case 11:
                SettingsFragment.showCacheSizeText((SettingsFragment) this.first, (String) this.second);
                return;
            case 12:
                SettingsFragment.clearCacheInBackground((SettingsFragment) this.first, (Context) this.second);
                return;
            case 13:
                SingleIssueStartPageComponent.bindIssue((SingleIssueStartPageComponent) this.first, (IssueInfo) this.second);
                return;
            case 14:
                SlideshowFragment.applyBitmap((SlideshowFragment) this.first, (Bitmap) this.second);
                return;
            // Variants 15 to 17 route a Destination subtype to the matching StartPageActivity
            // opener. The cast fails if the destination's subtype does not match the one the
            // variant expects.
            case 15:
                StartPageActivity.runOpenPodcastChannel((StartPageActivity) this.first, (Destination.PodcastChannel) this.second);
                return;
            case 16:
                StartPageActivity.runOpenPodcastEpisode((StartPageActivity) this.first, (Destination.PodcastChannelEpisode) this.second);
                return;
            case 17:
                StartPageActivity.runOpenTitleDestination((StartPageActivity) this.first, (Destination.Title) this.second);
                return;
            // The holder's presenter binds the item with a fixed second argument of 3.
            case 18:
                ((Presenter) ((Holder) this.first).presenter).bind((Item) this.second, 3);
                return;
            case 19:
                TitleGroupStartPageComponent.showTitleGroup((TitleGroupStartPageComponent) this.first, (TitleGroup) this.second);
                return;
            case 20:
                TitlesOverviewItemViewHolder.bind((TitlesOverviewItemViewHolder) this.first, (TitleOverviewItem) this.second);
                return;
            case 21:
                Runnable command = (Runnable) this.first;
                // The names passed to these checks are the labels reported on failure. A null
                // command or executor throws before the command runs.
                Intrinsics.checkNotNullParameter(command, "$command");
                TransactionExecutor guard = (TransactionExecutor) this.second;
                Intrinsics.checkNotNullParameter(guard, "this$0");
                // scheduleNext sits in finally so the executor moves on to its next queued task
                // even when command throws. Without it, one failing task would leave later tasks
                // unscheduled.
                try {
                    command.run();
                    return;
                } finally {
                    guard.scheduleNext();
                }
            case 22:
                Runnable secondRunnable = (Runnable) this.second;
                TtsToast.post((Runnable) this.first, secondRunnable);
                return;
            case 23:
                io.didomi.sdk.U8.b((TextView) this.first, (GradientDrawable) this.second);
                return;
            case 24:
                String content = (String) this.second;
                io.didomi.sdk.V9.b((WebView) this.first, content);
                return;
            case 25:
                ViewTransition target2 = (ViewTransition) this.first;
                // tagId is read once for the guard, while the loop below reads mSetsTag again for
                // every view.
                int tagId = target2.mSetsTag;
                View[] views = (View[]) this.second;
                // A value of -1 in either field skips its loop. The mSetsTag loop stamps views and
                // the mClearsTag loop clears to null, and the stamping always runs before the clearing.
                if (tagId != -1) {
                    for (View view : views) {
                        // Each view gets its own System.nanoTime reading, so views later in the
                        // array carry equal or larger stamps.
                        view.setTag(target2.mSetsTag, Long.valueOf(System.nanoTime()));
                    }
                }
                if (target2.mClearsTag != -1) {
                    for (View view2 : views) {
                        view2.setTag(target2.mClearsTag, null);
                    }
                    return;
                }
                return;
            case 26:
                io.didomi.sdk.c8.r((View) this.first, (io.didomi.sdk.m1) this.second);
                return;
            // Every variant not matched above, including negative or out-of-range values, ends up
            // in this call.
            default:
                io.didomi.sdk.o8 listView = (io.didomi.sdk.o8) this.second;
                io.didomi.sdk.o8.s((io.didomi.sdk.o1) this.first, listView);
                return;
        }
    }
}
