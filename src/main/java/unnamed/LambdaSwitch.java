/*
 * Packs many one-argument functions into a single Function1, and invoke picks the body by the kind
 * fixed at construction. Several branches build Ktor client plugins at creation time: they read
 * the plugin config once and register hook handlers or pipeline interceptors that carry those
 * values. Other branches build Zipline service serializers, read a long from a SQL cursor, feed
 * fixed names to an emit callback, or forward to replica-screen, issue and Koin module helpers.
 * Most branches return Unit, while forwarding branches return their helper's result. The argument
 * must have the type the chosen branch casts to, or a ClassCastException is thrown.
 */
package unnamed;

import app.cash.sqldelight.db.SqlCursor;
import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpCallValidatorConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.SaveBodyPluginConfig;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.SendingRequest;
import io.ktor.client.plugins.api.SetupRequest;
import io.ktor.client.plugins.api.TransformResponseBodyHook;
import io.ktor.client.request.HttpRequestPipeline;
import io.ktor.client.statement.HttpReceivePipeline;
import io.ktor.client.statement.HttpResponsePipeline;
import io.ktor.util.logging.KtorSimpleLoggerJvmKt;
import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.koin.ksp.generated.DomainKoinModuleGense_synenia_prenly_domain_di_moduleKt;
import io.ktor.utils.io.charsets.CharsetJVMKt;
import org.orbitmvi.orbit.syntax.IntentContext;
import org.slf4j.Logger;

import se.synenia.media.reader.replica.screens.state.DefaultReplicaScreenActionProcessor;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState;
import se.synenia.media.reader.screens.mycontent.downloaded.DownloadedIssueInfoPreprocessor;
import se.synenia.prenly.domain.model.InsertIssue;
import se.synenia.prenly.domain.model.IssueInfo;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LambdaSwitch implements Function1 {
    /**
     * Set at construction and never changed afterwards; values 0 to 28 each have their own case,
     * and every other value runs the default branch.
     */
    public final int kind;

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // The default branch sets up the timeout plugin. It reads the three timeouts here,
            // once, and hands them to the send-hook block as values, so the block sees the config
            // as it was when the plugin was created.
            default: {
                ClientPluginBuilder plugin = (ClientPluginBuilder) object;
                Intrinsics.checkNotNullParameter(plugin, "$this$createClientPlugin");
                HttpTimeoutConfig config = (HttpTimeoutConfig) plugin.getPluginConfig();
                Long requestTimeout = config.getRequestTimeoutMillis();
                Long connectTimeout = config.getConnectTimeoutMillis();
                Long socketTimeout = config.getSocketTimeoutMillis();
                plugin.on(CallHooks.send, new PluginBlock(requestTimeout, connectTimeout, socketTimeout, null));
                return unit;
            }
            case 25:
                // Kind 25 only checks that the argument is not null and returns Unit.
                Intrinsics.checkNotNullParameter(object, "<this>");
                return unit;
            case 24: {
                HttpClient scope = (HttpClient) object;
                Intrinsics.checkNotNullParameter(scope, "$this$install");
                Logger logger = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.defaultTransformers");
                // One interceptor goes on the request Render phase and two go on the response
                // Parse phase. Within a phase Ktor runs interceptors in registration order, so the
                // PluginBlock runs before the second PhaseInterceptor.
                PhaseInterceptor interceptor = new PhaseInterceptor(3, null, 0);
                ((Pipeline) scope.getRequestPipeline()).intercept(HttpRequestPipeline.Phases.getRender(), interceptor);
                PluginBlock block = new PluginBlock(scope, null);
                Pipeline sender = scope.getResponsePipeline();
                PipelinePhase Receive = HttpResponsePipeline.Phases.getParse();
                sender.intercept(Receive, block);
                sender.intercept(Receive, new PhaseInterceptor(3, null, 1));
                return unit;
            }
            case 23: {
                ClientPluginBuilder plugin = (ClientPluginBuilder) object;
                Intrinsics.checkNotNullParameter(plugin, "$this$createClientPlugin");
                HttpCallValidatorConfig config = (HttpCallValidatorConfig) plugin.getPluginConfig();
                // Both lists are copied with toList, so validators or handlers added to the config
                // after this point never reach the registered hooks.
                List contentProviders = CollectionsKt.toList(config.getResponseValidators$ktor_client_core());
                List decoders = CollectionsKt.toList(config.getResponseExceptionHandlers$ktor_client_core());
                boolean includeVndApi = config.getExpectSuccess$ktor_client_core();
                // The expect-success flag feeds the setup hook, and the validators run on send.
                // The same copy of the exception handlers serves both the request-error and
                // receive-error hooks, which differ only by the last argument, 0 or 1.
                plugin.on(SetupRequest.INSTANCE, new ExpectSuccessHandler(includeVndApi, null));
                plugin.on(CallHooks.send, new HookHandler(contentProviders, null, 4));
                plugin.on(RequestErrorHooks.requestError, new ErrorHandlerBlock(decoders, null, 0));
                plugin.on(CallHooks.receiveError, new ErrorHandlerBlock(decoders, null, 1));
                return unit;
            }
            case 22:
                // Ignores its argument and always returns the constant 100 as a boxed Long.
                return 100L;
            case 21:
                // Kind 21 only checks that the event data argument is not null.
                Intrinsics.checkNotNullParameter((GlobalEventData) object, "$this$sendEventWithGlobalEventData");
                return unit;
            case 20: {
                Function1 emit = (Function1) object;
                Intrinsics.checkNotNullParameter(emit, "emit");
                // Kind 20 passes just this one name to emit.
                emit.invoke("event");
                return unit;
            }
            case 19: {
                Function1 emit = (Function1) object;
                Intrinsics.checkNotNullParameter(emit, "emit");
                // Emits six fixed names, one call each, in this order; kind 18 below emits the
                // identical sequence.
                emit.invoke("client");
                emit.invoke("environment");
                emit.invoke("event");
                emit.invoke("user_consent");
                emit.invoke("user_data");
                emit.invoke("visit");
                return unit;
            }
            case 18: {
                Function1 emit = (Function1) object;
                Intrinsics.checkNotNullParameter(emit, "emit");
                emit.invoke("client");
                emit.invoke("environment");
                emit.invoke("event");
                emit.invoke("user_consent");
                emit.invoke("user_data");
                emit.invoke("visit");
                return unit;
            }
            case 17: {
                SqlCursor cursor = (SqlCursor) object;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                // Reads column 0 of the current row. checkNotNull throws when that column is NULL,
                // so a non-null Long is always returned.
                Long value = cursor.getLong(0);
                Intrinsics.checkNotNull(value);
                return value;
            }
            case 16: {
                Function1 emit = (Function1) object;
                Intrinsics.checkNotNullParameter(emit, "emit");
                // Kind 16 emits only the single name environment.
                emit.invoke("environment");
                return unit;
            }
            case 15: {
                List serializers = (List) object;
                Intrinsics.checkNotNullParameter(serializers, "serializers");
                // Kinds 15 and 14 differ only in the service class name used for the serial name
                // and in the first ServiceType argument. The same serializer list goes into both
                // the name and the type.
                return new StateFlowServiceSerializer(new ServiceType(5, SerialNames.serialName("app.cash.zipline.internal.bridge.StateFlowZiplineService", serializers), serializers));
            }
            case 14: {
                List serializers = (List) object;
                Intrinsics.checkNotNullParameter(serializers, "serializers");
                return new FlowServiceSerializer(new ServiceType(2, SerialNames.serialName("app.cash.zipline.internal.bridge.FlowZiplineService", serializers), serializers));
            }
            case 13:
                // Kind 13 forwards the issue info to the downloaded-issue mapper and returns its
                // result.
                return DownloadedIssueInfoPreprocessor.mapIssueInfo((IssueInfo)object);
            case 12: {
                ClientPluginBuilder plugin = (ClientPluginBuilder) object;
                Intrinsics.checkNotNullParameter(plugin, "$this$createClientPlugin");
                ((SaveBodyPluginConfig) plugin.getPluginConfig()).getClass();
                KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.plugins.SaveBody").warn("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.");
                return unit;
            }
            case 11: {
                ClientPluginBuilder plugin = (ClientPluginBuilder) object;
                Intrinsics.checkNotNullParameter(plugin, "$this$createClientPlugin");
                // Registers its handler on the client's receive pipeline at the Before phase, so
                // it sees responses ahead of interceptors at later phases.
                Pipeline bodyHandler = plugin.getClient().getReceivePipeline();
                HookHandler handler = new HookHandler(3, null);
                bodyHandler.intercept(HttpReceivePipeline.Phases.getBefore(), handler);
                return unit;
            }
            case 10:
                // Kind 10 returns whatever declareDomainModule returns for the given Koin module.
                return DomainKoinModuleGense_synenia_prenly_domain_di_moduleKt.declareDomainModule((org.koin.core.module.Module) object);
            case 9: {
                HttpCallValidatorConfig validatorConfig = (HttpCallValidatorConfig) object;
                Intrinsics.checkNotNullParameter(validatorConfig, "$this$HttpResponseValidator");
                // Turns off the built-in expect-success check and appends one validator of its own
                // to the config's list, after any validators already there. The HttpClientConfig
                // constructor always selects this branch.
                validatorConfig.setExpectSuccess$ktor_client_core(false);
                ValidationStep callback = new ValidationStep(2, null);
                List list = validatorConfig.getResponseValidators$ktor_client_core();
                list.add(callback);
                return unit;
            }
            // Kinds 0 to 8 cast the argument to the type their DefaultReplicaScreenActionProcessor
            // helper takes and return that helper's result unchanged.
            case 8:
                return DefaultReplicaScreenActionProcessor.fetchNextIssueLoadedState((ReplicaScreenState.Loaded)object);
            case 7:
                return DefaultReplicaScreenActionProcessor.fetchNextIssueState((ReplicaScreenState.Loaded)object);
            case 6:
                return DefaultReplicaScreenActionProcessor.isSpreadChangedEvent((Pair)object);
            case 5:
                return DefaultReplicaScreenActionProcessor.replicaBoxViewEvents((Pair)object);
            case 4:
                return DefaultReplicaScreenActionProcessor.recreatedLoadedState((ReplicaScreenState.Loaded)object);
            case 3:
                return DefaultReplicaScreenActionProcessor.loadingState((IntentContext)object);
            case 2:
                return DefaultReplicaScreenActionProcessor.withPreviousIssue((ReplicaScreenState.Loaded)object);
            case 1:
                return DefaultReplicaScreenActionProcessor.setFetchingPreviousIssue((ReplicaScreenState.Loaded)object);
            case 0:
                return DefaultReplicaScreenActionProcessor.describeInsertIssue((InsertIssue)object);
            case 26: {
                ClientPluginBuilder plugin = (ClientPluginBuilder) object;
                Intrinsics.checkNotNullParameter(plugin, "$this$createClientPlugin");
                CharsetConfig config = (CharsetConfig) plugin.getPluginConfig();
                LinkedHashMap charsetQuality = config.charsetQuality;

                // charsetQuality maps each Charset to a numeric quality. An empty map gives the
                // shared empty list and one entry gives a singleton list.
                Intrinsics.checkNotNullParameter(charsetQuality, "<this>");
                // Map entries as (charset, quality) pairs
                List qualityPairs;
                // The size switch only picks how the list is allocated. Every path lists the
                // entries in the map's insertion order, because charsetQuality is a LinkedHashMap.
                switch (charsetQuality.size()) {
                    case 0:
                        qualityPairs = CollectionsKt.emptyList();
                        break;
                    case 1:
                        Iterator mapIterator = charsetQuality.entrySet().iterator();
                        if (!mapIterator.hasNext()) {
                            qualityPairs = CollectionsKt.emptyList();
                            break;
                        }
                        Map.Entry entry = (Map.Entry) mapIterator.next();
                        if (!mapIterator.hasNext()) {
                            qualityPairs = CollectionsKt.listOf(new Pair(entry.getKey(), entry.getValue()));
                            break;
                        }
                        qualityPairs = new ArrayList<>(charsetQuality.size());
                        qualityPairs.add(new Pair(entry.getKey(), entry.getValue()));
                        do {
                            Map.Entry entry_ = (Map.Entry) mapIterator.next();
                            qualityPairs.add(new Pair(entry_.getKey(), entry_.getValue()));
                        } while (mapIterator.hasNext());
                        break;
                    default:
                        qualityPairs = new ArrayList<Pair>(charsetQuality.size());
                        Iterator mapIterator2 = charsetQuality.entrySet().iterator();
                        do {
                            Map.Entry entry2 = (Map.Entry) mapIterator2.next();
                            qualityPairs.add(new Pair(entry2.getKey(), entry2.getValue()));
                        } while (mapIterator2.hasNext());
                        break;
                }
                // Weighted pairs are sorted with FieldComparator(19) and unweighted charsets with
                // FieldComparator(18). These orders fix both the header order and which charset
                // becomes the default.
                final List acceptQ = CollectionsKt.sortedWith((Iterable) qualityPairs, new FieldComparator(19));

                Iterable charsets = config.charsets;
                ArrayList destination = new ArrayList();
                // Keeps only charsets without a quality entry, so a charset listed in both places
                // appears once, with its q value.
                for (Object element : charsets) {
                    Charset charset = (Charset) element;
                    if (!charsetQuality.containsKey(charset)) {
                        destination.add(element);
                    }
                }
                List acceptNQ = CollectionsKt.sortedWith((Iterable) destination, new FieldComparator(18));
                StringBuilder headerBuilder = new StringBuilder();
                // Unweighted names come first, comma-separated, then the weighted ones: charsets
                // {UTF-8} and quality {ISO-8859-1: 0.5} give UTF-8,ISO-8859-1;q=0.5.
                for (Object charset : acceptNQ) {
                    if (headerBuilder.length() > 0) {
                        headerBuilder.append(",".toString());
                    }
                    headerBuilder.append(CharsetJVMKt.getName((Charset) charset));
                }
                for (Pair charsetWithQuality : (List<Pair>) acceptQ) {
                    Charset charset2 = (Charset) charsetWithQuality.getFirst();
                    float q = ((Number) charsetWithQuality.getSecond()).floatValue();

                    if (headerBuilder.length() > 0) {
                        headerBuilder.append(",".toString());
                    }

                    // Qualities must lie between 0 and 1 inclusive. NaN fails both tests, and any
                    // failure throws IllegalStateException while the plugin is being created.
                    if (!((double)q >= 0.0) || !(q <= 1.0)) {
                        throw new IllegalStateException("Check failed.");
                    }
                    // Rounds to two decimals: q 0.333 becomes 33 and then 0.33, while 0.5 becomes
                    // 50 and prints as 0.5, since the double is appended as is.
                    float roundedPercent = MathKt.roundToInt(q * 100);
                    double errorCorrectedQ = (double)roundedPercent / (double)100;
                    headerBuilder.append(CharsetJVMKt.getName(charset2) +";q=" + errorCorrectedQ);
                }
                // When both lists are empty, the header falls back to the name of config.charset
                // alone.
                if (headerBuilder.length() == 0) {
                    headerBuilder.append(CharsetJVMKt.getName(config.charset));
                }
                String acceptHeader = headerBuilder.toString();
                // The default charset is the first unweighted charset, else the first weighted
                // one, else UTF-8; it travels with the header to the render-request handler.
                Charset defaultCharset = (Charset)CollectionsKt.firstOrNull(acceptNQ);
                Pair firstWeighted = (Pair)CollectionsKt.firstOrNull(acceptQ);
                Charset firstWeightedCharset = firstWeighted != null ? (Charset)firstWeighted.getFirst() : null;
                if (defaultCharset == null) {
                    if (firstWeightedCharset == null) {
                        defaultCharset = Charsets.UTF_8;
                    } else {
                        defaultCharset = firstWeightedCharset;
                    }
                }

                plugin.on(RenderRequestHook.INSTANCE, new AcceptCharsetHandler(acceptHeader, defaultCharset, null));

                // The response-body handler receives config.charset, not the default chosen above.
                ResponseCharsetHandler responseHandler = new ResponseCharsetHandler(config.charset, null);
                plugin.on(TransformResponseBodyHook.INSTANCE, responseHandler);
                return unit;
            }
            case 27: {
                ClientPluginBuilder plugin = (ClientPluginBuilder) object;
                Intrinsics.checkNotNullParameter(plugin, "$this$createClientPlugin");
                Object config = plugin.getPluginConfig();

                // Kind 27 uses getClass only to null-check the config, then hands the plugin
                // itself to the send-hook handler.
                config.getClass();

                plugin.on(CallHooks.send, new HookHandler(plugin, null, 6));
                return unit;
            }
            case 28: {
                ClientPluginBuilder plugin = (ClientPluginBuilder) object;
                Intrinsics.checkNotNullParameter(plugin, "$this$createClientPlugin");
                // Kind 28 hands the plugin to a handler on the SendingRequest hook instead of the
                // send hook.
                plugin.on(SendingRequest.INSTANCE, new HookHandler(plugin, null, 7));
                return unit;
            }
        }
    }

    /**
     * Any int is accepted; it is stored unchecked and picks the invoke branch.
     */
    public LambdaSwitch(int i) {
        kind = i;
    }

    public LambdaSwitch(HttpClientConfig config) {
        // The config argument is not kept, and this constructor always builds a kind 9 instance.
        kind = 9;
    }
}
