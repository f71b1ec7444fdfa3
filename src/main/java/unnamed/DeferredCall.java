/*
 * Wraps one of many unrelated deferred actions as a no-argument Kotlin function, chosen by an
 * integer selector fixed at construction. The two captured objects are cast inside invoke to
 * whatever the chosen case expects, so a caller must pair each selector with arguments of the
 * matching types or a ClassCastException is thrown when the call finally runs. The actions cover
 * unregistering a network callback, opening databases and compiling statements, building
 * serialization descriptors and a JSON alternative-name index, launching a coroutine, issuing
 * device RPC calls, regex matching, extracting a URL path and forwarding to screen and view-model
 * helpers. Each call to invoke repeats the action; no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import io.ktor.http.Url;

import org.koin.core.instance.ResolutionContext;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import se.synenia.media.reader.databinding.FragmentWebBinding;
import se.synenia.media.reader.forcelogin.ForceLoginScreenKt;
import se.synenia.media.reader.fragment.WebFragment;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenData;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenMode;
import se.synenia.media.reader.screens.adapter.PublicationPreviewAdapter;
import se.synenia.media.reader.screens.adapter.items.CollapsibleTextItem;
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastChannelItem;
import se.synenia.media.reader.screens.podcastbrowserpage.view.PodcastBrowserScreenKt;
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsState;
import se.synenia.media.reader.screens.podcastdetails.view.PodcastDetailsScreenKt;
import se.synenia.media.reader.screens.settings.automaticdownload.AutomaticDownloadsViewModel;
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsScreenKt;
import se.synenia.media.reader.screens.settings.notifications.NotificationSettingsViewModel;
import se.synenia.media.reader.screens.settings.notifications.state.NotificationSettingsAction;
import se.synenia.prenly.domain.model.ProductPurchaseValidationParams;
import se.synenia.prenly.domain.model.PurchaseValidationParams;
import se.synenia.prenlyapi.api.ClientHeaderCreator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.internal.JsonException;
import kotlinx.serialization.json.internal.JsonNamesMapKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCall implements Function0 {
    /**
     * Picks the branch in invoke: values 0 to 23 select a case, and any other value runs the
     * default WebFragment branch.
     */
    public final int selector;
	/**
	 * Argument whose runtime type must match the cast used by the case that selector picks.
	 */
	public final Object first;
	/**
	 * Second argument, with the same type requirement as first.
	 */
	public final Object second;

	public DeferredCall(int selector, Object first, Object second) {
        this.selector = selector;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        switch (selector) {
            case 0: {
                ((ConnectivityManager) ((ConnectivityHolder) first).systemService).unregisterNetworkCallback((ConnectivityManager.NetworkCallback) second);
                return Unit.INSTANCE;
            }
            case 1: {
                SupportSQLiteDatabase result;
                DatabaseHolder holder = (DatabaseHolder) first;
                SupportSQLiteOpenHelper helper = holder.openHelper;
                // Prefers a writable database from the open helper; if there is no helper or it
                // yields null, falls back to second, which must then be non-null or requireNonNull
                // throws NullPointerException.
                if (helper != null) {
                    result = helper.getWritableDatabase();
                    if (result != null) return result;
                }
                result = (SupportSQLiteDatabase) second;
                Objects.requireNonNull(result);
                return result;
            }
            case 2:
                // Compiles the SQL text in second against the holder's database and returns the
                // statement wrapped for the caller.
                return new StatementWrapper(((DatabaseHolder) first).getDatabase().compileStatement((String) second));
            case 3: {
                AutomaticDownloadsViewModel holder = (AutomaticDownloadsViewModel) first;
                return AutomaticDownloadsViewModel.applyState(holder, (Map) second);
            }
            case 4: {
                String agent = (String) first;
                return ClientHeaderCreator.buildHeader(agent, (String) second);
            }
            case 5: {
                EnumValuesSerializer holder = (EnumValuesSerializer) first;
                EnumDescriptor enumDescriptor = (EnumDescriptor) holder.customDescriptor;
                // A custom descriptor wins; otherwise one is built, named by second, with one
                // element per enum constant in declaration order, so values {A, B} give a
                // two-element descriptor with elements "A" and "B".
                if (enumDescriptor == null) {
                    Enum[] values = holder.values;
                    enumDescriptor = new EnumDescriptor((String) second, values.length);
                    for (Enum e : values) {
                        enumDescriptor.addElement(e.name(), false);
                    }
                }
                return enumDescriptor;
            }
            case 6:
                return ForceLoginScreenKt.invokeWithText((Function1) first, (String) second);
            case 7: {
                SerialDescriptor holder = (SerialDescriptor) first;
                Json mappingEngine = (Json) second;
                JsonConfiguration toml = mappingEngine.getConfiguration();
                Map result = new LinkedHashMap();
                JsonNamesMapKt.namingStrategy(holder, mappingEngine);
                // Builds an index from each JsonNames alternative name to the position of the
                // element that declares it, kept in insertion order.
                int count = holder.getElementsCount();
                // Maps every alternative name of an element to that element's index
                for (int i = 0; i < count; i++) {
                    Iterable elementsList = (Iterable) holder.getElementAnnotations(i);
                    ArrayList nameList = new ArrayList();
                    for (Object v : elementsList) {
                        if (v instanceof JsonNames) nameList.add(v);
                    }
                    // singleOrNull yields null when an element has no JsonNames annotation or more
                    // than one, so such elements contribute no names.
                    JsonNames anno = (JsonNames) CollectionsKt.singleOrNull(nameList);
                    if (anno != null) {
                        String[] tomlName = anno.names();
                        if (tomlName != null) {
                            for (String n : tomlName) {
                                // Only chooses the wording of the error message, based on whether
                                // the descriptor describes an enum.
                                String desc = Objects.equals(holder.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                // A name already claimed, by another element or earlier in the
                                // same element's list, is rejected: if element 0 lists "a" and
                                // element 2 also lists "a", the loop throws when it reaches i = 2,
                                // naming both elements.
                                if (result.containsKey(n)) {
                                    String message = "The suggested name '" + n + "' for " + desc + " " + holder.getElementName(i) + " is already one of the names for " + desc + " " + holder.getElementName(((Number) MapsKt.getValue(result, n)).intValue()) + " in " + holder;
                                    throw new JsonException(message);
                                }
                                result.put(n, i);
                            }
                        }
                    }
                }
                // With no alternative names at all, the shared empty map is returned instead of
                // the new LinkedHashMap.
                if (result.isEmpty()) return MapsKt.emptyMap();
                return result;
            }
            case 8:
                return NotificationSettingsScreenKt.selectOption((NotificationSettingsViewModel) first, (NotificationSettingsAction) second);
            case 9:
                return NotificationSettingsScreenKt.runWithContext((Context) first, (ActivityResultLauncher) second);
            case 10:
                return NotificationSettingsViewModel.applyState((NotificationSettingsViewModel) first, (Map) second);
            case 11: {
                String brand = (String) first;
                EnumValuesSerializer holder = (EnumValuesSerializer) second;
                // Builds an ENUM-kind descriptor named by first with no type parameters, handing
                // the serializer to the builder action.
                return SerialDescriptorsKt.buildSerialDescriptor(brand, SerialKind.ENUM.INSTANCE, new SerialDescriptor[0], new ActionLambda2(holder, 0));
            }
            case 12: {
                GlobalScope scope = GlobalScope.INSTANCE;
                TaskOwner owner = (TaskOwner) second;
                // The owner is wrapped in a PendingTask that runs in GlobalScope on the context in
                // first with default start, so it is not tied to any caller's lifecycle; the
                // launched job is returned.
                PendingTask task = new PendingTask(owner, null);
                return BuildersKt.launch(scope, (CoroutineContext) first, CoroutineStart.DEFAULT, task);
            }
            case 13: {
                Function1 onItemSelected = (Function1) first;
                PodcastChannelItem item = (PodcastChannelItem) second;
                return PodcastBrowserScreenKt.notifyChannelSelected(onItemSelected, item);
            }
            case 14: {
                PodcastDetailsState state = (PodcastDetailsState) first;
                return PodcastDetailsScreenKt.invokeWithState(state, (Function1) second);
            }
            case 15: {
                DeviceApi holder = (DeviceApi) first;
                RpcClient manager = holder.client;
                Map params = (Map) second;
                HashMap fields = new HashMap();
                // The caller's map is nested whole under the "data" key of the request fields.
                fields.put("data", params);
                return manager.call(new RpcRequest("Device.supportCode", fields, 0), false);
            }
            case 16: {
                DeviceApi holder = (DeviceApi) first;
                PurchaseValidationParams params = (PurchaseValidationParams) second;
                String packageName = params.getPackageName();
                List productIds = params.getProductIds();
                String purchaseToken = params.getPurchaseToken();
                Object resourceId = null;
                // Only product purchases carry a resource id; for other parameter types the field
                // is left out of the request.
                if (params instanceof ProductPurchaseValidationParams) {
                    resourceId = ((ProductPurchaseValidationParams) params).getResourceId();
                }
                RpcClient manager = holder.client;
                HashMap fields = new HashMap();
                fields.put("package_name", packageName);
                // Only the first product id is sent: ids ["x", "y"] give product_name "x", and an
                // empty list omits the key.
                if (!productIds.isEmpty()) {
                    fields.put("product_name", productIds.get(0));
                }
                if (resourceId != null) {
                    fields.put("resource_id", resourceId);
                }
                // The purchase token travels under the "payload" key.
                fields.put("payload", purchaseToken);
                return manager.call(new RpcRequest("Device.purchase", fields, 0), false);
            }
            case 17: {
                PublicationPreviewAdapter holder = (PublicationPreviewAdapter) first;
                CollapsibleTextItem text = (CollapsibleTextItem) second;
                return PublicationPreviewAdapter.handleCollapsibleItem(holder, text);
            }
            case 18: {
                Regex holder = (Regex) first;
                CharSequence text = (CharSequence) second;
                Matcher m = holder.toPattern().matcher(text);
                // find(0) resets the matcher and searches from the start of the text; a hit is
                // wrapped together with its input, and no match gives null.
                return m.find(0) ? new RegexMatch(m, text) : null;
            }
            case 19: {
                ReplicaScreenData state = (ReplicaScreenData) first;
                return ReplicaScreenData.withMode(state, (ReplicaScreenMode) second);
            }
            case 20:
                // Resolves the instance from the scoped Koin factory for the given resolution
                // context.
                return ((ScopedInstanceFactory) first).get((ResolutionContext) second);
            case 21: {
                String text = (String) first;
                ObjectValueSerializer code = (ObjectValueSerializer) second;
                // Same construction as the enum case but with OBJECT kind, named by first and
                // built around the serializer in second.
                return SerialDescriptorsKt.buildSerialDescriptor(text, StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], new ActionLambda2(code, 0));
            }
            case 22:
                // Resolves the instance from the single-instance Koin factory for the given
                // resolution context.
                return ((SingleInstanceFactory) first).get((ResolutionContext) second);
            case 23: {
                ArrayList keys = (ArrayList) first;
                // Only whether keys is empty matters here; an empty list yields "" without looking
                // at the URL.
                if (keys.isEmpty()) return "";
                Url url = (Url) second;
                // Path part: from the first '/' after "scheme://" up to any query or fragment
                int beginIndex = StringsKt.indexOf(url.toString(), '/', url.getProtocol().getName().length() + 3, false);
                // A URL with no slash after the host has no path, so "" is returned.
                if (beginIndex == -1) return "";
                int endIndex = StringsKt.indexOfAny(url.toString(), new char[]{'?', '#'}, beginIndex, false);
                // Without a query or fragment the path runs to the end of the URL string.
                if (endIndex == -1) {
                    String substring = url.toString().substring(beginIndex);
                    return substring;
                }
                String substring = url.toString().substring(beginIndex, endIndex);
                return substring;
            }
            default:
                // Reached for any selector outside 0 to 23; applies the view binding to the
                // fragment and returns Unit.
                WebFragment.applyBinding((WebFragment) first, (FragmentWebBinding) second);
                return Unit.INSTANCE;
        }
    }
}
