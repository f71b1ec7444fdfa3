/*
 * Packs many small no-argument suppliers into one Function0. The kind chosen at construction
 * selects a branch, and payload is the single input that branch casts and uses. Most branches hand
 * payload to a factory or lazy initializer and return its result. Others build a database open
 * helper, adapt a stream into a byte channel, build a polymorphic serial descriptor, or run a side
 * effect and return Unit. Nothing is cached, so each invoke repeats its work.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.lifecycle.LifecycleOwner;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.WorkerParameters;
import androidx.compose.runtime.State;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.jvm.javaio.RawSourceChannel;
import io.ktor.utils.io.pool.ByteBufferPool;
import io.ktor.utils.io.pool.ObjectPool;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

import se.synenia.media.reader.activity.ArticleReaderActivity;
import se.synenia.media.reader.apprating.PrenlyAppRatingStorage;
import se.synenia.media.reader.audio.AudioMaxiPlayerView;
import se.synenia.media.reader.audio.AudioPlayerHostScrollListener;
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder;
import se.synenia.media.reader.consentmanagement.ConsentManagementReport;
import se.synenia.media.reader.device.PrenlyDeviceUuidFactory;
import se.synenia.media.reader.instructions.InstructionsFragment;
import se.synenia.media.reader.locale.AndroidPlatformLocaleHandler;
import se.synenia.media.reader.reporting.Analytics;
import se.synenia.media.reader.reporting.context.AnalyticContextScopeHolder;
import se.synenia.media.reader.screens.articlereader.ReaderPageFragment;
import se.synenia.media.reader.screens.forceupgrade.ForceUpgradeActivity;
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsActivity;
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeActivity;
import se.synenia.media.reader.screens.settings.automaticdownload.AutomaticDownloadsActivity;
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsScreenKt;
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsViewModel;
import se.synenia.media.reader.web.InterceptWebChromeClient;
import se.synenia.prenly.domain.consentmanagement.Cmp;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonDisposableHandle;
import kotlinx.io.JvmCoreKt;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSupplier implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 28 makes invoke return payload
     * unchanged.
     */
    public final int kind;
    /**
     * Sole input for every branch; its runtime type must match the cast of the branch picked by
     * kind, or invoke throws ClassCastException.
     */
    public final Object payload;

    public DelegatingSupplier(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Shared return value for the branches that run only for their side effect.
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return AnalyticContextScopeHolder.createScope((AnalyticContextScopeHolder) this.payload);
            case 1:
                return Analytics.reportConsent((ConsentManagementReport) this.payload);
            case 2:
                return AndroidPlatformLocaleHandler.fromApplication((Application) this.payload);
            case 3:
                // The result is an iterator over the array; case 8 does the same for any Iterable.
                return ArrayIteratorKt.iterator((Object[]) this.payload);
            case 4:
                return ArticleReaderActivity.initLazyValue((ArticleReaderActivity) this.payload);
            case 5:
                return AudioMaxiPlayerView.initLazyValue((AudioMaxiPlayerView) this.payload);
            case 6:
                return AudioPlayerHostScrollListener.initLazyValue((AudioPlayerHostScrollListener) this.payload);
            case 7:
                return AutomaticDownloadsActivity.initLazyValue((AutomaticDownloadsActivity) this.payload);
            case 8:
                return ((Iterable) this.payload).iterator();
            case 9:
                return ConsentManagementModuleHolder.createModule((Cmp) this.payload);
            case 10:
                return ForceUpgradeActivity.initLazyValue((ForceUpgradeActivity) this.payload);
            case 11: {
                int sdkInt = Build.VERSION.SDK_INT;
                OpenHelperConfig config = (OpenHelperConfig) this.payload;
                SQLiteOpenHelper helper;
                // The no-backup path is used only when all three hold: API level 23 or higher, a
                // non-null database name, and the config asking for it. Otherwise the name goes to
                // the helper as given.
                if (sdkInt >= 23 && config.name != null && config.useNoBackupDirectory) {
                    Context context = config.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                    // Example: a name of notes.db becomes the absolute path of notes.db inside the
                    // app's no-backup files directory.
                    String absolutePath = new File(noBackupFilesDir, config.name).getAbsolutePath();
                    // Each call builds a new helper with its own fresh DatabaseRef.
                    helper = new FrameworkOpenHelper(config.context, absolutePath, new FrameworkOpenHelper.DatabaseRef(), config.callback, config.allowDataLossOnRecovery);
                } else {
                    helper = new FrameworkOpenHelper(config.context, config.name, new FrameworkOpenHelper.DatabaseRef(), config.callback, config.allowDataLossOnRecovery);
                }
                // Write-ahead logging is set after construction on both paths, so either helper
                // follows the config flag.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return helper;
            }
            case 12:
                return InstructionsFragment.initLazyValue((InstructionsFragment) this.payload);
            case 13:
                return InterceptWebChromeClient.initLazyValue((InterceptWebChromeClient) this.payload);
            case 14:
                return ParametersHolderKt.parametersOf((WorkerParameters) this.payload);
            case 15:
                return NotificationSettingsScreenKt.valueFromState((State) this.payload);
            case 16:
                return NotificationSettingsScreenKt.valueFromModel((NotificationSettingsViewModel) this.payload);
            case 17: {
                // The provider must be a ChannelSource, and its kind decides whether value is
                // already a channel or an InputStream to wrap.
                ChannelSource source = (ChannelSource) ((ChannelProvider) this.payload);
                ByteReadChannel channel;
                switch (source.kind) {
                    case 0:
                        // Kind 0 returns value itself as the channel, with no wrapping.
                        channel = (ByteReadChannel) source.value;
                        break;
                    // Every other kind treats value as an InputStream.
                    default: {
                        InputStream stream = (InputStream) source.value;
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                        ObjectPool pool = new ByteBufferPool(2000, 4096);
                        Intrinsics.checkNotNullParameter(stream, "<this>");
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(pool, "pool");
                        // The stream is adapted to a kotlinx-io source and read through a
                        // RawSourceChannel with an empty coroutine context.
                        channel = new RawSourceChannel(JvmCoreKt.asSource(stream), context);
                        break;
                    }
                }
                return channel;
            }
            case 18:
                return PodcastDetailsActivity.initLazyValue((PodcastDetailsActivity) this.payload);
            case 19:
                return PodcastEpisodeActivity.initLazyValue((PodcastEpisodeActivity) this.payload);
            case 20: {
                PolymorphicSerializer serializer = (PolymorphicSerializer) this.payload;
                // Builds an open polymorphic descriptor with that fixed serial name and no type
                // parameters; ActionLambda2 receives the serializer for the element setup.
                SerialDescriptor descriptor = SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN.INSTANCE, new SerialDescriptor[0], new ActionLambda2(serializer, 4));
                KClass baseClass = serializer.getBaseClass();
                Intrinsics.checkNotNullParameter(baseClass, "context");
                // The descriptor is paired with the serializer's base class, which must be
                // non-null.
                return new ContextualDescriptor(descriptor, baseClass);
            }
            case 21:
                return PrenlyAppRatingStorage.fromContext((Context) this.payload);
            case 22:
                return PrenlyDeviceUuidFactory.initLazyValue((PrenlyDeviceUuidFactory) this.payload);
            case 23: {
                RpcClient client = ((TitleRepository) this.payload).client;
                client.getClass();
                // Issues one call on the repository's client with an empty parameter map and
                // returns the call's result directly.
                return client.call(new RpcRequest("Title.getAllAvailableTitleGroups", new HashMap<>(), 0), false);
            }
            case 24:
                return ReaderPageFragment.initLazyValue((ReaderPageFragment) this.payload);
            case 25: {
                // getAndSet swaps in NonDisposableHandle atomically, so the stored handle is
                // disposed at most once even under concurrent calls. Later calls get
                // NonDisposableHandle, whose dispose does nothing, and a null slot is skipped.
                DisposableHandle andSet = (DisposableHandle) ((AtomicReference) this.payload).getAndSet(NonDisposableHandle.INSTANCE);
                if (andSet != null) {
                    andSet.dispose();
                }
                return unitValue;
            }
            case 26:
                return ComponentCreator.create((CreatorSource) this.payload);
            case 27: {
                LifecycleOwner owner = (LifecycleOwner) this.payload;
                // Each call adds a new OwnerObserver, so invoking twice registers two observers on
                // the same lifecycle.
                owner.getLifecycle().addObserver(new OwnerObserver(owner, 0));
                return unitValue;
            }
            case 28:
                ((Scope) this.payload).close();
                return unitValue;
            default:
                // Fallback for unknown kinds: payload is returned as is, with no cast.
                return this.payload;
        }
    }
}
