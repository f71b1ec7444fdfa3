/*
 * One Function1 class that stands in for many single-argument lambdas, each picked by the kind
 * number fixed at construction. The cases cover replica page text, dependency-injection
 * declarations, upgrade-result mapping, HTTP client plugin setup (hooks, timeouts, response
 * validation, header handling), JSON configuration, case-insensitive header-entry conversion and
 * replica screen state helpers. invoke casts its argument to the type the chosen case expects, so
 * pairing a kind with the wrong argument type fails with a ClassCastException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.koin.core.definition.BeanDefinition;
import org.koin.ext.KClassExtKt;
import org.koin.dsl.ScopeDSL;
import org.koin.ksp.generated.ApiKoinModuleGense_synenia_prenlyapi_di_moduleKt;
import org.koin.ksp.generated.AppKoinModuleGense_synenia_media_reader_di_moduleKt;
import org.orbitmvi.orbit.CoroutineScopeExtensionsKt;
import org.orbitmvi.orbit.SettingsBuilder;

import se.synenia.media.reader.app.upgrade.AppUpgradeManager;
import se.synenia.media.reader.app.upgrade.AppUpgradeManagerKt;
import se.synenia.media.reader.app.upgrade.BaseAppUpgradeManager;
import se.synenia.media.reader.forcelogin.ForceLoginPreviewActions;
import se.synenia.media.reader.forcelogin.ForceLoginScreenAction;
import se.synenia.media.reader.replica.screens.state.DefaultReplicaScreenActionProcessor;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenData;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState;
import se.synenia.media.reader.reporting.Analytics;
import io.ktor.client.plugins.HttpCallValidatorConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.RequestHook;
import io.ktor.client.plugins.api.ResponseHook;
import io.ktor.http.HeaderValue;
import io.ktor.util.CaseInsensitiveString;
import io.ktor.util.TextKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuilder;
import kotlinx.serialization.modules.SerializersModuleKt;
import se.synenia.prenly.domain.model.ReplicaPage;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ActionLambda implements Function1 {
   /**
    * Values 0 to 28 pick a named case; any other value, negatives included, runs the default
    * branch.
    */
   public final int kind;

   public ActionLambda(int kindIndex) {
      this.kind = kindIndex;
   }

   @Override
   public final Object invoke(Object input) {
      Object receiver = input;
      // kind selects which of the bundled lambdas runs
      switch (this.kind) {
         case 0 -> {
            return Analytics.pageNumberText((ReplicaPage) receiver);
         }
         case 1 -> {
            // Returns whatever the scope's perform call yields.
            ActionScope action = (ActionScope) receiver;
            return action.perform();
         }
         case 2 -> {
            // Cases 2 to 4 register generated dependency-injection declarations on the given
            // module or scope builder.
            return ApiKoinModuleGense_synenia_prenlyapi_di_moduleKt.declareApiModule((org.koin.core.module.Module) receiver);
         }
         case 3 -> {
            return AppKoinModuleGense_synenia_media_reader_di_moduleKt.declareAppModule((org.koin.core.module.Module) receiver);
         }
         case 4 -> {
            return AppKoinModuleGense_synenia_media_reader_di_moduleKt.declareAnalyticsContextScope((ScopeDSL) receiver);
         }
         case 5 -> {
            // Cases 5, 6, 7 and 9 each take an upgrade-manager result and hand it to a different
            // static mapper.
            return UpgradeResultMapper.describeResult((AppUpgradeManager.Result) receiver);
         }
         case 6 -> {
            return UpgradeResultMapper.convertResult((AppUpgradeManager.Result) receiver);
         }
         case 7 -> {
            return AppUpgradeManagerKt.mapResult((AppUpgradeManager.Result) receiver);
         }
         case 8 -> {
            CharSequence it = (CharSequence) receiver;
            // The character count comes back boxed as an Integer, e.g. "abc" gives 3.
            return it.length();
         }
         case 9 -> {
            return BaseAppUpgradeManager.handleResult((AppUpgradeManager.Result) receiver);
         }
         case 10 -> {
            return KClassExtKt.getFullName((KClass) receiver);
         }
         case 11 -> {
            ClientPluginBuilder plugin = (ClientPluginBuilder) receiver;
            // Installs two hooks on the plugin builder, one at setup and one at transform, each
            // with a fresh suspend lambda that has no continuation yet.
            plugin.on(SetupHook.INSTANCE, new PluginSuspendLambda(3, null, 0));
            plugin.on(TransformHook.INSTANCE, new HookSuspendLambda(2, null));
            return Unit.INSTANCE;
         }
         case 12 -> {
            Map.Entry entry = (Map.Entry) receiver;
            // Cases 12 and 13 convert header-map entries between key forms while keeping the
            // value: 12 unwraps a CaseInsensitiveString to its text, 13 wraps a String.
            return new AbstractMap.SimpleEntry(((CaseInsensitiveString) entry.getKey()).getContent(), entry.getValue());
         }
         case 13 -> {
            Map.Entry entry = (Map.Entry) receiver;
            return new AbstractMap.SimpleEntry(TextKt.caseInsensitive((String) entry.getKey()), entry.getValue());
         }
         case 14 -> {
            CaseInsensitiveString key = (CaseInsensitiveString) receiver;
            // Cases 14 and 15 do the same conversion for a bare key.
            return key.getContent();
         }
         case 15 -> {
            String name = (String) receiver;
            return TextKt.caseInsensitive(name);
         }
         case 16 -> {
            HeaderValue header = (HeaderValue) receiver;
            // Yields the length of the header value's text, not of its name.
            return header.getValue().length();
         }
         case 17 -> {
            HttpTimeoutConfig config = (HttpTimeoutConfig) receiver;
            // The same 15000 ms, i.e. 15 seconds, is applied to both the request and the connect
            // timeout.
            Long len = 15000L;
            config.setRequestTimeoutMillis(len);
            config.setConnectTimeoutMillis(len);
            return Unit.INSTANCE;
         }
         case 18 -> {
            HttpCallValidatorConfig validator = (HttpCallValidatorConfig) receiver;
            PluginSuspendLambda validation = new PluginSuspendLambda(3, null, 1);
            // Registers a suspend handler that the validator calls with a failing exception and
            // its request.
            validator.handleResponseExceptionWithRequest((Function3) validation);
            return Unit.INSTANCE;
         }
         case 19 -> {
            JsonBuilder json = (JsonBuilder) receiver;
            // Properties holding their default values are left out of encoded output.
            json.setEncodeDefaults(false);
            SerializersModule maps = json.getSerializersModule();
            KSerializer contextualFn = JsonElement.Companion.serializer();
            KClass key = Reflection.getOrCreateKotlinClass(JsonElement.class);
            // Builds a module that registers JsonElement's own serializer contextually for the
            // JsonElement class.
            SerializersModuleBuilder mapBuilderIn = new SerializersModuleBuilder();
            mapBuilderIn.contextual(key, contextualFn);
            SerializersModule contextualRes = mapBuilderIn.build();
            SerializersModule defaults = SerializersModuleKt.getEmptySerializersModule();
            SerializersModuleBuilder maps2 = new SerializersModuleBuilder();
            // Copies the builder's current module first, so overwriteWith keeps existing
            // registrations and lets the JsonElement one replace any earlier entry for that class.
            maps.dumpTo(maps2);
            json.setSerializersModule(SerializersModuleKt.overwriteWith(maps2.build(), contextualRes));
            return Unit.INSTANCE;
         }
         case 20 -> {
            Function1 emit = (Function1) receiver;
            // Emits names in a fixed order, "client" then "event"; case 21 emits only "client".
            emit.invoke("client");
            emit.invoke("event");
            return Unit.INSTANCE;
         }
         case 21 -> {
            Function1 emit = (Function1) receiver;
            emit.invoke("client");
            return Unit.INSTANCE;
         }
         case 22 -> {
            return ForceLoginPreviewActions.ignoreAction((ForceLoginScreenAction) receiver);
         }
         case 23 -> {
            JsonBuilder json = (JsonBuilder) receiver;
            // Unknown JSON keys are skipped during decoding instead of raising an error.
            json.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
         }
         case 24 -> {
            ClientPluginBuilder plugin = (ClientPluginBuilder) receiver;
            HeaderPluginConfig pluginConfig = (HeaderPluginConfig) plugin.getPluginConfig();
            ArrayList headers = pluginConfig.headers;
            Set names = pluginConfig.names;
            // The request and response handlers get the same header list and name set from the
            // plugin config, so both work from one configuration.
            RequestHeaderHandler requestHandler = new RequestHeaderHandler(plugin, null, headers, names);
            plugin.on(RequestHook.INSTANCE, requestHandler);
            ResponseHeaderHandler responseHandler = new ResponseHeaderHandler(plugin, null, headers, names);
            plugin.on(ResponseHook.INSTANCE, responseHandler);
            return Unit.INSTANCE;
         }
         case 25 -> {
            NamedItem it = (NamedItem) receiver;
            // Returns the item's name as a String via toString.
            return it.name.toString();
         }
         case 26 -> {
            Command command = (Command) receiver;
            // Narrows a Command to TargetCommand, giving null for any other command and for null
            // input, since instanceof is false for null.
            return command instanceof TargetCommand ? (TargetCommand) command : null;
         }
         case 27 -> {
            // A no-op callback that only returns Unit.
            return Unit.INSTANCE;
         }
         case 28 -> {
            ReplicaScreenData.PublicationData data = (ReplicaScreenData.PublicationData) receiver;
            return DefaultReplicaScreenActionProcessor.describePublication(data);
         }
         default -> {
            ReplicaScreenState.Loaded state = (ReplicaScreenState.Loaded) receiver;
            // Hands the loaded screen state to the processor's reset helper and returns its
            // result.
            return DefaultReplicaScreenActionProcessor.resetLoaded(state);
         }
      }
   }
}
