/*
 * Packs many unrelated one-argument callbacks into one Function1 class: the id chosen at
 * construction picks a branch of invoke, and captured holds the single object that branch closes
 * over. Each branch casts captured and the argument to the types it expects, so an id paired with
 * the wrong captured object fails with a ClassCastException only when invoked. Branches cover
 * channel closing, self-aware string rendering, SQL binding and row mapping, HTTP and JSON
 * serializer setup, URL byte encoding, certificate line filtering, dependency injection and job
 * completion handling. Most branches return Unit; the rest return a string, a boolean, a mapped
 * row or whatever a delegate returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.orbitmvi.orbit.internal.repeatonsubscription.Subscription;
import org.slf4j.Logger;

import se.synenia.media.reader.audio.AudioMaxiPlayerView;
import se.synenia.media.reader.forcelogin.ForceLoginScreenAction;
import se.synenia.media.reader.forcelogin.ForceLoginScreenKt;
import se.synenia.media.reader.forcelogin.ForceLoginViewModel;
import se.synenia.media.reader.instructions.InstructionsScreenKt;
import se.synenia.media.reader.replica.screens.state.DefaultReplicaScreenActionProcessor;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState;
import se.synenia.media.reader.reporting.Analytics;
import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenly.domain.model.ReplicaPage;
import se.synenia.prenly.domain.model.ReplicaPageBoxTO;
import android.text.TextUtils;
import app.cash.sqldelight.db.SqlPreparedStatement;
import app.cash.zipline.internal.bridge.PassByReference;
import app.cash.zipline.internal.bridge.ThrowableSerializer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ReflectionFactory;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.modules.SerializersModuleBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchLambda implements Function1 {
    /**
     * Selects the invoke branch; values 0 to 28 have their own case and any other value falls
     * through to the default instruction lookup.
     */
    public final int id;
    /**
     * The object the selected branch works on; its required type depends on id, for example a
     * ClosableChannel for 0 or a StringBuilder for 11.
     */
    public final Object captured;

    /**
     * Builds the row-mapping callback (id 10) over a RowSource.
     */
    public DispatchLambda(RowSource rowSource) {
        this.id = 10;
        RowMapper mapper = RowMapper.INSTANCE;
        this.captured = rowSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                Throwable th = (Throwable) obj;
                // A null cause means normal completion and leaves the channel alone; a non-null
                // cause closes it only if no close cause is recorded yet, so a later failure does
                // not replace the first one.
                if (th != null) {
                    ClosableChannel channel = (ClosableChannel) captured;
                    if (channel._closedCause == null) {
                        channel.close(th);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Renders an element for a collection's text form, printing a marker instead of
                // calling String.valueOf on the collection itself, so a collection that contains
                // itself is not rendered again inside its own text.
                return obj == ((CollectionSource) captured) ? "(this Collection)" : String.valueOf(obj);
            case 2:
                TreeNode node = (TreeNode) obj;
                Intrinsics.checkNotNullParameter(node, "node");
                NodeWalker walker = (NodeWalker) captured;
                // Visits the node under the walker's first name; CollectionsKt.first throws if
                // names is empty.
                walker.visit(node, CollectionsKt.first(walker.names));
                return Unit.INSTANCE;
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                MapSource mapSource = (MapSource) captured;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                // Key and value each get the same self-reference check as case 1, so an entry
                // mapping the map itself to 5 renders as (this Map)=5.
                sb.append(key == mapSource ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object value = entry.getValue();
                sb.append(value != mapSource ? String.valueOf(value) : "(this Map)");
                return sb.toString();
            case 4:
                return Analytics.logPublicationOpen((Issue) captured, (AnalyticsReporter) obj);
            case 5:
                return AudioMaxiPlayerView.updatePosition((AudioMaxiPlayerView) captured, ((Long) obj).longValue());
            case 6:
                IssueItem item = (IssueItem) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                // Predicate that is true only for an item whose issue id equals the captured
                // holder's id.
                return Boolean.valueOf(Intrinsics.areEqual(item.issue.getId(), ((IssueHolder) captured).getId()));
            case 7:
                String entryName = (String) obj;
                Intrinsics.checkNotNullParameter(entryName, "it");
                ((EntryList) captured).entries.add(entryName);
                return Unit.INSTANCE;
            case 8:
                String element = (String) obj;
                Intrinsics.checkNotNullParameter(element, "it");
                ((LinkedHashSet) captured).add(element);
                return Unit.INSTANCE;
            case 9:
                ConverterConfig converterConfig = (ConverterConfig) obj;
                Intrinsics.checkNotNullParameter(converterConfig, "$this$install");
                ActionLambda action = new ActionLambda(19);
                // Converter and matcher are built first, then added to the config's registrations.
                LazyBridge lazyBridge = Plugins.create((JsonHolder) captured, action);
                int version = SerializationDefaults.version;
                HttpContentType type = ContentTypes.JSON;
                Intrinsics.checkNotNullParameter(type, "contentType");
                SerializationConverter contentConverter = new SerializationConverter(lazyBridge);
                // When the type matches itself the shared default matcher is used; otherwise a
                // matcher bound to this type is built.
                ContentMatcher contentMatcher = type.matches(type) ? ContentMatchers.DEFAULT : new ContentTypeMatcher(type);
                ConverterRegistration registration = new ConverterRegistration(contentConverter, type, contentMatcher);
                // Appending leaves every earlier registration ahead of this one in the list.
                converterConfig.registrations.add(registration);
                return Unit.INSTANCE;
            case 10:
                RowCursor cursor = (RowCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                RowSource rowSource = (RowSource) captured;
                ((TimeFactory) rowSource.source).getClass();
                // Column 0 holds the id text, column 1 a time value and column 2 a count in
                // seconds; each must be non-null or checkNotNull throws.
                String string = cursor.getString(0);
                Intrinsics.checkNotNull(string);
                ItemId itemId = IdParser.parse(string);
                ((TimeFactory) rowSource.source).getClass();
                Number number = cursor.getNumber(1);
                Intrinsics.checkNotNull(number);
                long longValue = number.longValue();
                TimePoint timestamp = TimePoint.ZERO;
                // The column 1 value becomes a time point, passing 0 as the second argument.
                TimePoint timestamp2 = TimeFactory.create(longValue, 0L);
                Number number2 = cursor.getNumber(2);
                Intrinsics.checkNotNull(number2);
                // Column 2 is converted with the seconds scale before it becomes the Timeout.
                long convert = TimeUtils.convert(number2.longValue(), DurationScale.SECONDS);
                Timeout timeout = new Timeout(convert);
                // The shared RowMapper combines the parsed id, time point and timeout into the row
                // result.
                return RowMapper.INSTANCE.invoke(itemId, timestamp2, timeout);
            case 11:
                Byte boxedByte = (Byte) obj;
                byte byteValue = boxedByte;
                StringBuilder sb2 = (StringBuilder) captured;
                // Byte 32 is written as %20; a byte in either allowed set is appended as a single
                // char, and every other byte is written through UrlCharacters.encodeByte.
                if (byteValue == 32) {
                    sb2.append("%20");
                } else if (!UrlCharacters.SAFE_BYTES.contains(boxedByte) && !UrlCharacters.UNRESERVED_BYTES.contains(boxedByte)) {
                    sb2.append(UrlCharacters.encodeByte(byteValue));
                } else {
                    sb2.append((char) byteValue);
                }
                return Unit.INSTANCE;
            case 12:
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                List list = null;
                // Annotations come from the shared holder only when the captured serializer has a
                // descriptor; otherwise, or when that holder or its list is null, the empty
                // default is used.
                if ((SerialDescriptorInfo) ((SerializerHolder) captured).descriptor != null) {
                    AnnotationsHolder annotationsHolder = SerialDescriptorInfo.annotationsHolder;
                    if (annotationsHolder != null) {
                        list = annotationsHolder.getAnnotations();
                    }
                }
                serialDescriptorBuilder.annotations = list == null ? SecondaryTypes.EMPTY : list;
                return Unit.INSTANCE;
            case 13:
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "it");
                // Both marker lines return true and toggle inCertificate, and any other line is
                // kept only while inside a block, so lines before the first BEGIN line or after an
                // END line are dropped.
                boolean keepLine = true;
                CertificateMarker certificateMarker = (CertificateMarker) captured;
                if (line.equals("-----BEGIN CERTIFICATE-----")) {
                    certificateMarker.inCertificate = true;
                } else if (line.equals("-----END CERTIFICATE-----")) {
                    certificateMarker.inCertificate = false;
                } else {
                    keepLine = certificateMarker.inCertificate;
                }
                return Boolean.valueOf(keepLine);
            case 14:
                // Copies the captured source onto the request config; name and label must be
                // non-null, an empty or null path leaves description null, and both delays are
                // converted from milliseconds.
                RequestConfig config = (RequestConfig) obj;
                Intrinsics.checkNotNullParameter(config, "<this>");
                ConfigSource source = (ConfigSource) captured;
                String name = source.name;
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                config.name = name;
                String label = source.label;
                Intrinsics.checkNotNullParameter(label, "<set-?>");
                config.label = label;
                String path = source.path;
                config.description = !TextUtils.isEmpty(path) ? path : null;
                config.priority = source.priority;
                DurationScale timeUnit = DurationScale.MILLISECONDS;
                config.startDelay = TimeUtils.convert(source.startDelayMillis, timeUnit);
                config.endDelay = TimeUtils.convert(source.endDelayMillis, timeUnit);
                return Unit.INSTANCE;
            case 15:
                // Case 15 builds view events for one page box, and case 16 processes a loaded
                // replica screen state through the captured processor.
                return DefaultReplicaScreenActionProcessor.buildReplicaBoxViewEvents((ReplicaPage) captured, (ReplicaPageBoxTO) obj);
            case 16:
                return DefaultReplicaScreenActionProcessor.withProcessedState((DefaultReplicaScreenActionProcessor) captured, (ReplicaScreenState.Loaded) obj);
            case 17:
                ((CompletionTarget) captured).complete();
                return Unit.INSTANCE;
            case 18:
                DelayingSubscribedCounter delayingSubscribedCounter = (DelayingSubscribedCounter) captured;
                // Hands the emitted subscription to the captured counter through its static helper
                // and returns that helper's result.
                return DelayingSubscribedCounter.setSubscription(delayingSubscribedCounter, (Subscription) obj);
            case 19:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
                // These four flags let decoding tolerate non-strict syntax, unknown keys and
                // values that cannot be assigned as declared, and make encoding write default
                // values.
                jsonBuilder.setLenient(true);
                jsonBuilder.setIgnoreUnknownKeys(true);
                jsonBuilder.setEncodeDefaults(true);
                jsonBuilder.setCoerceInputValues(true);
                SerializersModuleBuilder moduleBuilder = new SerializersModuleBuilder();
                ReflectionFactory classes = new ReflectionFactory();
                ZiplineConnection connection = (ZiplineConnection) captured;
                // Contextual serializers for pass-by-reference objects (bound to this connection),
                // throwables, longs, Flow and StateFlow are added before the connection's own
                // module adds its entries to the same builder.
                moduleBuilder.contextual(classes.getOrCreateKotlinClass(PassByReference.class), new BoundSerializer(connection, 1));
                moduleBuilder.contextual(classes.getOrCreateKotlinClass(Throwable.class), ThrowableSerializer.INSTANCE);
                moduleBuilder.contextual(classes.getOrCreateKotlinClass(long.class), LongSerializer.INSTANCE);
                moduleBuilder.contextual(classes.getOrCreateKotlinClass(Flow.class), new LambdaSwitch(14));
                moduleBuilder.contextual(classes.getOrCreateKotlinClass(StateFlow.class), new LambdaSwitch(15));
                CallFactory module = connection.serializersModule;
                Intrinsics.checkNotNullParameter(module, "module");
                module.initialize(moduleBuilder);
                // build() runs last, so the built module carries both the entries above and those
                // added by initialize.
                jsonBuilder.setSerializersModule(moduleBuilder.build());
                return Unit.INSTANCE;
            case 20:
                SqlPreparedStatement statement = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "$this$execute");
                // Binds the captured Long as parameter 0; case 21 binds the captured args' id the
                // same way for a query.
                statement.bindLong(0, (Long) captured);
                return Unit.INSTANCE;
            case 21:
                SqlPreparedStatement statement2 = (SqlPreparedStatement) obj;
                Intrinsics.checkNotNullParameter(statement2, "$this$executeQuery");
                statement2.bindLong(0, ((QueryArgs) captured).id);
                return Unit.INSTANCE;
            case 22:
                RowCursor cursor2 = (RowCursor) obj;
                Intrinsics.checkNotNullParameter(cursor2, "cursor");
                ArrayList arrayList = new ArrayList();
                // Maps every row until advance reports false; a cursor with no rows yields an
                // empty CursorResult.
                while (cursor2.advance().value.booleanValue()) {
                    arrayList.add(((MapperHolder) captured).mapper.invoke(cursor2));
                }
                return new CursorResult(arrayList);
            case 23:
                return ForceLoginScreenKt.onScreenAction((ForceLoginViewModel) captured, (ForceLoginScreenAction) obj);
            case 24:
                Scope scope = (Scope) obj;
                Intrinsics.checkNotNullParameter(scope, "scope");
                // Gets the scope's instance store, creating it through ScopeFactory(27) if absent;
                // the factory registered under the binding's key must exist, or checkNotNull
                // throws.
                InstanceStore instances = (InstanceStore) scope.store.get(ScopeKeys.INSTANCE, new ScopeFactory(27));
                LinkedHashMap factories = scope.registry.factories;
                Binding binding = (Binding) captured;
                Object factory = factories.get(binding.getKey());
                Intrinsics.checkNotNull(factory);
                Object create = binding.create((Function1) factory);
                // Injection runs before the instance is stored, so if it throws nothing is stored
                // under the key.
                binding.inject(create, scope);
                instances.put(binding.getKey(), create);
                return Unit.INSTANCE;
            case 25:
                // Cancels the captured scope's jobs only when the completion carries an error;
                // normal completion does nothing.
                if (((Throwable) obj) != null) {
                    ((Scope) captured).jobs.cancel(CancellationCause.DEFAULT);
                }
                return Unit.INSTANCE;
            case 26:
                Throwable th2 = (Throwable) obj;
                Logger logger = EngineLog.LOG;
                RequestSink sink = (RequestSink) captured;
                // A failed engine job fails the request with the cause wrapped as an engine error,
                // while a normal finish completes the sink; both paths log a trace line first.
                if (th2 != null) {
                    logger.trace("Cancelling request because engine Job failed with error: " + th2);
                    sink.fail(Errors.create("Engine failed", th2));
                } else {
                    logger.trace("Cancelling request because engine Job completed");
                    sink.complete();
                }
                return Unit.INSTANCE;
            case 27:
                ((DisposableHandle) captured).dispose();
                return Unit.INSTANCE;
            case 28:
                ((ResponseHandler) captured).fail(null);
                return Unit.INSTANCE;
            default:
                // Every id outside 0 to 28 lands here and looks up the Integer argument in the
                // captured list through instructionAt.
                return InstructionsScreenKt.instructionAt((Integer) obj, (List) captured);
        }
    }

    /**
     * Builds the scope-cancelling callback (id 25) around the given scope.
     */
    public DispatchLambda(Scope scope, ScopeOwner owner) {
        this.id = 25;
        this.captured = scope;
    }

    /**
     * General constructor; the caller must pair id with a captured object of the type that branch
     * casts to.
     */
    public DispatchLambda(Object captured, int id) {
        this.id = id;
        this.captured = captured;
    }
}
