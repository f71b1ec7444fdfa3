/*
 * Holds one side of a Zipline bridge: services bound locally by name, plus descriptors listing,
 * per service type, the functions that can cross the bridge. bindService and createClient both go
 * through getOrCreateBridge, which builds a descriptor the first time a serial name is seen and
 * then serves it from bridgeCache. Bound services and client proxies of one type therefore share a
 * descriptor. createClient also drains the shared reference queue, attaches each new handler to
 * its session and tracks the returned proxy in a global reference set. The constructor wires the
 * Json configuration and the inbound and outbound sessions back to this connection.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import app.cash.zipline.Zipline;
import app.cash.zipline.ZiplineService;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.modules.SerializersModule;

public final class ZiplineConnection implements ZiplineApi, AutoCloseable {
   public PendingSession pendingSession;
   public final ZiplineContext hostContext;
   public final CallFactory serializersModule;
   /**
    * Its instance field is cast to Zipline and must be non-null whenever services are bound or
    * clients created.
    */
   public final ZiplineHolder zipline;
   public final ChannelFactory channelFactory;
   public final CallbackFactory callbackFactory;
   /**
    * Keyed by service name in insertion order, so getServiceNames follows bind order. Rebinding a
    * name replaces its binding but keeps the name's original position.
    */
   public final LinkedHashMap services;
   public int nextId;
   public final LinkedHashSet liveReferences;
   /**
    * Json built from the defaults plus this connection's configuration; getOrCreateBridge reads
    * its serializers module to find the contextual Throwable serializer.
    */
   public final Json bridgeLazy;
   public final InboundSession inboundChannel;
   public final OutboundSession outboundChannel;
   /**
    * Maps a service type's serial name to its descriptor. Entries are only ever added, so the
    * first descriptor built for a name is reused from then on.
    */
   public final LinkedHashMap bridgeCache;

   public ZiplineConnection(
           ZiplineContext hostContext,
           CallFactory userSerializersModule,
           ZiplineHolder zipline,
           ChannelFactory channelFactory,
           CallbackFactory callbackFactory) {
      // Only the serializers module is null-checked; the other constructor arguments are stored as
      // given.
      Intrinsics.checkNotNullParameter(userSerializersModule, "userSerializersModule");
      this.hostContext = hostContext;
      this.serializersModule = userSerializersModule;
      this.zipline = zipline;
      this.channelFactory = channelFactory;
      this.callbackFactory = callbackFactory;
      this.services = new LinkedHashMap();
      this.nextId = 1;
      this.liveReferences = new LinkedHashSet();
      // Json(...) runs the configure block right away with this connection in reach. That happens
      // before inboundChannel, outboundChannel and bridgeCache are assigned, so those fields are
      // still null while it runs.
      DispatchLambda configure = new DispatchLambda(this, 19);
      this.bridgeLazy = JsonKt.Json(Json.Default, configure);
      Intrinsics.checkNotNullParameter(this, "endpoint");
      // The inbound session is filled field by field: its endpoint and its handler both point back
      // to this connection, and its inbox and outbox start as empty lists.
      InboundSession inboundSession = new InboundSession(0);
      inboundSession.endpoint = this;
      inboundSession.handler = new EndpointHandler(this, 2);
      inboundSession.inbox = new ArrayList();
      inboundSession.outbox = new ArrayList();
      this.inboundChannel = inboundSession;
      this.outboundChannel = new OutboundSession(this);
      this.bridgeCache = new LinkedHashMap();
   }

   @Override
   public NamedList getServiceHandle(String name) {
      // Returns null for an unknown name; otherwise it returns a new NamedList around the bound
      // service's descriptor on every call.
      ServiceBinding serviceBinding = (ServiceBinding) this.services.get(name);
      if(serviceBinding != null) {
         BridgeDescriptor bridgeDescriptor = serviceBinding.descriptor;
         return new NamedList(bridgeDescriptor);
      }
      return null;
   }

   public void bindService(String name, ZiplineService service, ServiceType type) {
      Intrinsics.checkNotNullParameter(service, "service");
      // The connection's Zipline instance must already be set; a null instance throws here before
      // anything is bound.
      Intrinsics.checkNotNullParameter((Zipline)this.zipline.instance, "zipline");
      // Two services of the same type share one cached descriptor.
      BridgeDescriptor descriptor = this.getOrCreateBridge(type);
      LinkedHashMap services = this.services;
      ServiceBinding binding = new ServiceBinding(descriptor, service, this);
      // A second bind under the same name overwrites the earlier binding, which this method does
      // not close.
      services.put(name, binding);
   }

   public ServiceBinding removeService(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // Returns the removed binding, or null when nothing was bound under that name.
      return (ServiceBinding)this.services.remove(name);
   }

   @Override
   public Set getServiceNames() {
      // Copies the keys into a new set, so later binds or removals do not change the returned set.
      return CollectionsKt.toSet((Iterable)this.services.keySet());
   }

   @Override
   public void close() {
   }

   /**
    * Returns the descriptor cached under the type's serial name, building it on a miss according
    * to type.kind. Each kind yields a fixed list of function specs, each pairing an identifier
    * string and a signature with parameter and result serializers. Generic kinds take those
    * serializers from the type's first type argument.
    */
   public final BridgeDescriptor getOrCreateBridge(ServiceType type) {
      // This empty type-argument list is passed when asking the serializers module for the
      // contextual Throwable serializer, in kind 4 and in the default branch.
      List defaultListener = CollectionsKt.emptyList();
      LinkedHashMap bridgeCache = this.bridgeCache;
      // The cache key is the serial name alone, so two types reporting the same name get the same
      // descriptor even if their kinds differ.
      String instanceName = (type.serialName());
      Object cached = bridgeCache.get(instanceName);
      if(cached == null) {
         String name = (type.serialName());
         String name_ = name;
         SerializersModule module = this.bridgeLazy.getSerializersModule();
         // The branches differ only in which specs they list and which serializers feed them.
         int kind = type.kind;
         Intrinsics.checkNotNullParameter(module, "serializersModule");
         List list;
         switch(kind) {
            // Kind 0 exposes only cancel and close; neither takes arguments and both return Unit.
            case 0:
               Intrinsics.checkNotNullParameter(BuiltinSerializersKt.serializer(Unit.INSTANCE), "resultSerializer");
               list = CollectionsKt.listOf(
                       new FunctionSpecBase[]{
                               new FunctionSpec(
                                       "EhTc1FUm",
                                       "fun cancel(): kotlin.Unit",
                                       CollectionsKt.listOf(new KSerializer[0]),
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       0
                               ),
                               new FunctionSpec(
                                       "moYx+T3e",
                                       "fun close(): kotlin.Unit",
                                       CollectionsKt.listOf(new KSerializer[0]),
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       1
                               )
                       }
               );
               break;
            case 1: {
               // Kind 1 reads the element serializer from the first type argument, so the type
               // needs at least one. A type argument of Int, for example, makes emit take one Int.
               KSerializer elementSerializer = (KSerializer)type.typeArguments.get(0);
               List callbackTypes = CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(Unit.INSTANCE)});
               // Suspending calls carry a callback type of kind 6, named from SuspendCallback over
               // Unit. If that callback type needs a descriptor of its own, the default branch
               // below builds it.
               ServiceType callbackType = new ServiceType(
                       6,
                       SerialNames.serialName("app.cash.zipline.internal.bridge.SuspendCallback", callbackTypes),
                       callbackTypes
               );
               List params = CollectionsKt.listOf(new KSerializer[]{elementSerializer});
               Intrinsics.checkNotNullParameter(BuiltinSerializersKt.serializer(Unit.INSTANCE), "resultSerializer");
               list = CollectionsKt.listOf(
                       new FunctionSpecBase[]{
                               new SuspendFunctionSpec(
                                       "onkYO9kU",
                                       "suspend fun emit(T): kotlin.Unit",
                                       params,
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       callbackType,
                                       0
                               ),
                               new FunctionSpec(
                                       "moYx+T3e", "fun close(): kotlin.Unit", CollectionsKt.listOf(new KSerializer[0]), BuiltinSerializersKt.serializer(Unit.INSTANCE), 2
                               )
                       }
               );
               break;
            }
            case 2: {
               // Kind 2's collect takes a collector typed over the first type argument. That
               // collector type has kind 1, the emit-and-close shape described in case 1.
               List collectorTypes = CollectionsKt.listOf(new KSerializer[]{(KSerializer) type.typeArguments.get(0)});
               ServiceType collectorType = new ServiceType(
                       1,
                       SerialNames.serialName("app.cash.zipline.internal.bridge.FlowZiplineCollector", collectorTypes),
                       collectorTypes
               );
               List callbackTypes = CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(Unit.INSTANCE)});
               ServiceType callbackType = new ServiceType(
                       6,
                       SerialNames.serialName("app.cash.zipline.internal.bridge.SuspendCallback", callbackTypes),
                       callbackTypes
               );
               List params = CollectionsKt.listOf(new KSerializer[]{collectorType});
               Intrinsics.checkNotNullParameter(BuiltinSerializersKt.serializer(Unit.INSTANCE), "resultSerializer");
               list = CollectionsKt.listOf(
                       new FunctionSpecBase[]{
                               new SuspendFunctionSpec(
                                       "cdZduhGd",
                                       "suspend fun collect(app.cash.zipline.internal.bridge.FlowZiplineCollector<T>): kotlin.Unit",
                                       params,
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       callbackType,
                                       1
                               ),
                               new FunctionSpec(
                                       "moYx+T3e", "fun close(): kotlin.Unit", CollectionsKt.listOf(new KSerializer[0]), BuiltinSerializersKt.serializer(Unit.INSTANCE), 3
                               )
                       }
               );
               break;
            }
            case 3: {
               // Kind 3 lists runJob(Int), serviceType(String) returning a nullable NamedList,
               // close, and the serviceNames property read as a Set of strings.
               KSerializer serviceTypeSerializer = BuiltinSerializersKt.getNullable(NamedList.Companion.serializer());
               KSerializer namesSerializer = BuiltinSerializersKt.SetSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
               List params = CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE)});
               Intrinsics.checkNotNullParameter(BuiltinSerializersKt.serializer(Unit.INSTANCE), "resultSerializer");
               list = CollectionsKt.listOf(
                       new FunctionSpecBase[]{
                               new FunctionSpec(
                                       "UdeailsI",
                                       "fun runJob(kotlin.Int): kotlin.Unit",
                                       params,
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       4
                               ),
                               new FunctionSpec(
                                       "lT3a9OTc",
                                       "fun serviceType(kotlin.String): app.cash.zipline.internal.bridge.SerializableZiplineServiceType?",
                                       CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)}),
                                       serviceTypeSerializer,
                                       5
                               ),
                               new FunctionSpec(
                                       "moYx+T3e", "fun close(): kotlin.Unit", CollectionsKt.listOf(new KSerializer[0]), BuiltinSerializersKt.serializer(Unit.INSTANCE), 6
                               ),
                               new FunctionSpec(
                                       "YUpf59K9",
                                       "val serviceNames: kotlin.collections.Set<kotlin.String>",
                                       CollectionsKt.listOf(new KSerializer[0]),
                                       namesSerializer,
                                       7
                               )
                       }
               );
               break;
            }
            case 4: {
               KClass throwableClass = Reflection.getOrCreateKotlinClass(Throwable.class);
               // Kind 4 and the default branch need a Throwable serializer registered contextually
               // in the Json module. When none is registered, the lookup helper is called and no
               // descriptor is built or cached.
               KSerializer throwableSerializer = module.getContextual(throwableClass, defaultListener);
               if(throwableSerializer == null) {
                  SerializerLookups.serializerNotRegistered(throwableClass);
                  throw null;
               }
               // Made nullable so the log function's third argument may be null.
               KSerializer errorSerializer = BuiltinSerializersKt.getNullable(throwableSerializer);
               KSerializer serviceTypeSerializer = BuiltinSerializersKt.getNullable(NamedList.Companion.serializer());
               KSerializer namesSerializer = BuiltinSerializersKt.SetSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
               // setTimeout takes two Int parameters; clearTimeout takes one.
               List params = CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE)});
               Intrinsics.checkNotNullParameter(BuiltinSerializersKt.serializer(Unit.INSTANCE), "resultSerializer");
               // Kind 4 lists seven functions: setTimeout, clearTimeout, log, serviceLeaked,
               // serviceType, close and serviceNames.
               list = CollectionsKt.listOf(
                       new FunctionSpecBase[]{
                               new FunctionSpec(
                                       "aj52KUj/",
                                       "fun setTimeout(kotlin.Int, kotlin.Int): kotlin.Unit",
                                       params,
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       8
                               ),
                               new FunctionSpec(
                                       "oO0TiwLK",
                                       "fun clearTimeout(kotlin.Int): kotlin.Unit",
                                       CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE)}),
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       9
                               ),
                               new FunctionSpec(
                                       "Lu6/DTqp",
                                       "fun log(kotlin.String, kotlin.String, kotlin.Throwable?): kotlin.Unit",
                                       CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), errorSerializer}),
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       10
                               ),
                               new FunctionSpec(
                                       "Mx/W/Edd",
                                       "fun serviceLeaked(kotlin.String): kotlin.Unit",
                                       CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)}),
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       11
                               ),
                               new FunctionSpec(
                                       "lT3a9OTc",
                                       "fun serviceType(kotlin.String): app.cash.zipline.internal.bridge.SerializableZiplineServiceType?",
                                       CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)}),
                                       serviceTypeSerializer,
                                       12
                               ),
                               new FunctionSpec(
                                       "moYx+T3e", "fun close(): kotlin.Unit", CollectionsKt.listOf(new KSerializer[0]), BuiltinSerializersKt.serializer(Unit.INSTANCE), 13
                               ),
                               new FunctionSpec(
                                       "YUpf59K9",
                                       "val serviceNames: kotlin.collections.Set<kotlin.String>",
                                       CollectionsKt.listOf(new KSerializer[0]),
                                       namesSerializer,
                                       14
                               )
                       }
               );
               break;
            }
            case 5: {
               List typeArguments = type.typeArguments;
               // Kind 5 repeats kind 2's collect and close and adds a value property.
               List collectorTypes = CollectionsKt.listOf(new KSerializer[]{(KSerializer) typeArguments.get(0)});
               ServiceType collectorType = new ServiceType(
                       1,
                       SerialNames.serialName("app.cash.zipline.internal.bridge.FlowZiplineCollector", collectorTypes),
                       collectorTypes
               );
               List callbackTypes = CollectionsKt.listOf(new KSerializer[]{BuiltinSerializersKt.serializer(Unit.INSTANCE)});
               ServiceType callbackType = new ServiceType(
                       6,
                       SerialNames.serialName("app.cash.zipline.internal.bridge.SuspendCallback", callbackTypes),
                       callbackTypes
               );
               // The same first type argument serves as the collector's element and as the value
               // property's result serializer.
               KSerializer valueSerializer = (KSerializer) typeArguments.get(0);
               List params = CollectionsKt.listOf(new KSerializer[]{collectorType});
               Intrinsics.checkNotNullParameter(BuiltinSerializersKt.serializer(Unit.INSTANCE), "resultSerializer");
               SuspendFunctionSpec collect = new SuspendFunctionSpec(
                       "cdZduhGd",
                       "suspend fun collect(app.cash.zipline.internal.bridge.FlowZiplineCollector<T>): kotlin.Unit",
                       params,
                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                       callbackType,
                       2
               );
               FunctionSpec close = new FunctionSpec("moYx+T3e", "fun close(): kotlin.Unit", CollectionsKt.listOf(new KSerializer[0]), BuiltinSerializersKt.serializer(Unit.INSTANCE), 15);
               List valueParams = CollectionsKt.listOf(new KSerializer[0]);
               Intrinsics.checkNotNullParameter(valueSerializer, "resultSerializer");
               list = CollectionsKt.listOf(
                       new FunctionSpecBase[]{
                               collect,
                               close,
                               new FunctionSpec(
                                       "+2qMKzhx", "val value: T", valueParams, valueSerializer, 16
                               )
                       }
               );
               break;
            }
            default: {
               // Every kind outside 0 to 5, including the kind 6 callback types built above, gets
               // success(T), failure(Throwable) and close.
               KSerializer elementSerializer = (KSerializer)type.typeArguments.get(0);
               KClass throwableClass = Reflection.getOrCreateKotlinClass(Throwable.class);
               KSerializer errorSerializer = module.getContextual(throwableClass, defaultListener);
               if(errorSerializer == null) {
                  SerializerLookups.serializerNotRegistered(throwableClass);
                  throw null;
               }
               List params = CollectionsKt.listOf(new KSerializer[]{elementSerializer});
               Intrinsics.checkNotNullParameter(BuiltinSerializersKt.serializer(Unit.INSTANCE), "resultSerializer");
               list = CollectionsKt.listOf(
                       new FunctionSpecBase[]{
                               new FunctionSpec(
                                       "uCBo/XOg",
                                       "fun success(T): kotlin.Unit",
                                       params,
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       17
                               ),
                               new FunctionSpec(
                                       "tNUxxzEe",
                                       "fun failure(kotlin.Throwable): kotlin.Unit",
                                       CollectionsKt.listOf(new KSerializer[]{errorSerializer}),
                                       BuiltinSerializersKt.serializer(Unit.INSTANCE),
                                       18
                               ),
                               new FunctionSpec(
                                       "moYx+T3e", "fun close(): kotlin.Unit", CollectionsKt.listOf(new KSerializer[0]), BuiltinSerializersKt.serializer(Unit.INSTANCE), 19
                               )
                       }
               );
               break;
            }
         }

         // Stored under the serial name read before the switch. A build that throws above leaves
         // the cache unchanged, so the next call tries again.
         BridgeDescriptor desc = new BridgeDescriptor(name_, list);
         bridgeCache.put(instanceName, desc);
         cached = desc;
      }

      return (BridgeDescriptor)cached;
   }

   /**
    * Creates a client proxy for the named remote service. It first drains every reference waiting
    * in the queue, then builds the outbound handler over the cached descriptor and lets the type
    * create the proxy. Unless the proxy is internal or a callback, it registers the handler with
    * the session. It records a tracking reference before returning the proxy.
    */
   public final ZiplineService createClient(String name, PendingSession session, ServiceType type) {
      while(true) {
         // The loop keeps polling until the queue is empty; each reference found is handled below
         // before the next poll, so creation only proceeds once the queue has been drained.
         Reference ref = ReferenceTracker.referenceQueue.poll();
         if(ref == null) {
            BridgeDescriptor descriptor = this.getOrCreateBridge(type);
            OutboundHandler endpoint = new OutboundHandler(descriptor, name, this, type, session);
            ZiplineService pipePresenter = type.createService(endpoint);
            if(!(pipePresenter instanceof InternalServiceProxy) && !(pipePresenter instanceof CallbackServiceProxy)) {
               // A closed session rejects user-facing proxies with IllegalStateException. The
               // proxy already exists at this point, but its handler is not added.
               if(session.closed) {
                  throw new IllegalStateException("Check failed.");
               }

               session.handlers.add(endpoint);
            }

            // The Zipline instance must be set before the proxy is tracked.
            Intrinsics.checkNotNullParameter((Zipline)this.zipline.instance, "zipline");
            // The tracking reference pairs this connection, the name, the handler and the proxy;
            // objects later polled from referenceQueue are cast back to this type.
            Set allReferences = ReferenceTracker.allReferencesSet;
            Intrinsics.checkNotNullExpressionValue(allReferences, "allReferencesSet");
            ((Collection)allReferences).add(new ZiplineServiceReference(this, name, endpoint, pipePresenter));

            return pipePresenter;
         }

         // A tracked service was garbage collected; drop its reference.
         ZiplineServiceReference liveRef = (ZiplineServiceReference)ref;
         // Every polled reference is removed from the global set, whether or not its handler's
         // scope is closed.
         ReferenceTracker.allReferencesSet.remove(liveRef);
         // For an open scope, the only further work is null checks on the reference's name and on
         // its connection's Zipline instance.
         if(!liveRef.handler.scope.closed) {
            // The reference set is shared, so the owning connection comes from the reference and
            // may differ from this one.
            ZiplineHolder binding = ((ZiplineConnection) liveRef.connection).zipline;
            Intrinsics.checkNotNullParameter(liveRef.name, "name");
            Intrinsics.checkNotNullParameter((Zipline)binding.instance, "zipline");
         }
      }
   }
}
