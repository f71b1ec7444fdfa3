/*
 * Bundles thirty one-argument Kotlin lambdas into one class, and invoke picks the body by kind;
 * each public constant is a shared instance for one kind. The bodies include constant results and
 * no-ops, a Compose content transition, TV detection, Map.Entry formatting, and reflection helpers
 * that build Kotlin types, maps and class wrappers from a Class. Callers must pass the argument
 * type the chosen kind casts to, or a ClassCastException follows.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.full.KClassifiers;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.DisposableHandle;

public final class SwitchFunction extends Lambda implements Function1 {
    public static final SwitchFunction CONFIGURATION_CHANGE = new SwitchFunction(1, 0);
    public static final SwitchFunction TRUE = new SwitchFunction(1, 1);
    public static final SwitchFunction FALSE = new SwitchFunction(1, 2);
    public static final SwitchFunction CREATE_STATE = new SwitchFunction(1, 3);
    public static final SwitchFunction IDENTITY = new SwitchFunction(1, 4);
    public static final SwitchFunction ENTRY_TO_STRING = new SwitchFunction(1, 5);
    public static final SwitchFunction DISPOSE = new SwitchFunction(1, 6);
    public static final SwitchFunction CLEANUP = new SwitchFunction(1, 7);
    public static final SwitchFunction NO_OP_FIRST = new SwitchFunction(1, 8);
    public static final SwitchFunction NO_OP_SECOND = new SwitchFunction(1, 9);
    public static final SwitchFunction IS_TELEVISION = new SwitchFunction(1, 10);
    public static final SwitchFunction FILTER_KNOWN = new SwitchFunction(1, 11);
    public static final SwitchFunction FILTER_KNOWN_INSTANCE = new SwitchFunction(1, 12);
    public static final SwitchFunction CLOSE_STREAM = new SwitchFunction(1, 13);
    public static final SwitchFunction NEW_CLASS_CACHE = new SwitchFunction(1, 14);
    public static final SwitchFunction NEW_MAP = new SwitchFunction(1, 15);
    public static final SwitchFunction NEW_CLASS_CACHE_WEAK = new SwitchFunction(1, 16);
    public static final SwitchFunction NEW_ADAPTER_A = new SwitchFunction(1, 17);
    public static final SwitchFunction NEW_ADAPTER_B = new SwitchFunction(1, 18);
    public static final SwitchFunction IS_OBJECT_TYPE = new SwitchFunction(1, 19);
    public static final SwitchFunction NULL_SCOPE_A = new SwitchFunction(1, 20);
    public static final SwitchFunction NULL_SCOPE_B = new SwitchFunction(1, 21);
    public static final SwitchFunction NULL_SCOPE_C = new SwitchFunction(1, 22);
    public static final SwitchFunction TO_LIST = new SwitchFunction(1, 23);
    public static final SwitchFunction TO_SIZE = new SwitchFunction(1, 24);
    public static final SwitchFunction IGNORE_LONG = new SwitchFunction(1, 25);
    public static final SwitchFunction IS_NOT_DETACHED = new SwitchFunction(1, 26);
    public static final SwitchFunction TO_LIST_SOURCE = new SwitchFunction(1, 27);
    public static final SwitchFunction IDENTITY_DEFAULT = new SwitchFunction(1, 28);
    public static final SwitchFunction ENTRY_DESTRUCTURE_STRING = new SwitchFunction(1, 29);
    /**
     * Selects the body in invoke; 29, and any value outside 0 to 28, falls to the default entry
     * formatter.
     */
    public final int kind;

    /**
     * arity goes to Lambda; every constant here uses 1.
     */
    public SwitchFunction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 14 and 16 pass this empty list both as the type-argument list and as the
        // annotation list.
        List emptyMarker = CollectionsKt.emptyList();
        boolean matches = false;
        Unit unit = Unit.INSTANCE;
        String v;
        switch (this.kind) {
            // Kind 0 returns Unit without reading the configuration; the cast still rejects other
            // argument types.
            case 0:
                Configuration configuration = (Configuration) obj;
                return unit;
            // Kinds 1 and 2 are constant predicates, true and false; their casts only check the
            // argument type.
            case 1:
                MatchCandidate candidate = (MatchCandidate) obj;
                return Boolean.TRUE;
            case 2:
                FilterCandidate filterCandidate = (FilterCandidate) obj;
                return Boolean.FALSE;
            // Kind 3 builds a content transition. Enter is a fade plus a scale about
            // PivotPoint.DEFAULT, both timed with animationSpec(220, ...). Exit is a fade timed
            // with animationSpec(90, ...).
            case 3:
                AnimatedContentTransitionScope animateTo = (AnimatedContentTransitionScope) obj;
                EnterTransitionSpec fade = EnterTransitions.fade(SupportFunctions.animationSpec(220, null, 4));
                TimingSpec scaleTiming = SupportFunctions.animationSpec(220, null, 4);
                long pivot = PivotPoint.DEFAULT;
                EnterTransitionSpec enter = fade.plus(new EnterTransitionSpec(new TransitionParts(null, new ScaleSpec(pivot, scaleTiming), null, 55)));
                TimingSpec fadeOutTiming = SupportFunctions.animationSpec(90, null, 6);
                ExitTransitionSpec exit = new ExitTransitionSpec(new TransitionParts(new FadeSpec(fadeOutTiming), null, null, 62));
                int animationFlags = 0;
                return new ContentTransitionSpec(enter, exit);
            // Kinds 4 and 28 both return the argument unchanged.
            case 4:
                return obj;
            // Kind 5 formats an entry as key=value, using Arrays.toString for each array type so
            // arrays print their contents. For example, key "ids" with int[]{1, 2} gives ids=[1,
            // 2]. Other values use toString, so a null value throws NullPointerException.
            case 5:
                Map.Entry entry = (Map.Entry) obj;
                SupportFunctions.requireParam(entry, "entry");
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                // No primitive array is an Object[], so the order of checks is safe. Nested arrays
                // inside an Object[] print by their own toString and are not expanded.
                if (value instanceof boolean[]) {
                    v = Arrays.toString((boolean[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof char[]) {
                    v = Arrays.toString((char[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof byte[]) {
                    v = Arrays.toString((byte[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof short[]) {
                    v = Arrays.toString((short[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof int[]) {
                    v = Arrays.toString((int[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof float[]) {
                    v = Arrays.toString((float[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof long[]) {
                    v = Arrays.toString((long[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof double[]) {
                    v = Arrays.toString((double[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else if (value instanceof Object[]) {
                    v = Arrays.toString((Object[]) value);
                    SupportFunctions.requireValue(v, "toString(this)");
                } else {
                    v = value.toString();
                }
                obj = key + "=" + v;
                return obj;
            // Kinds 6 and 7 release the argument, through dispose or cleanup, and return Unit.
            case 6:
                ((DisposableHandle) obj).dispose();
                return unit;
            case 7:
                ((CleanupTarget) obj).cleanup();
                return unit;
            // Kinds 8 and 9 accept a StateEvent and do nothing with it.
            case 8:
                StateEvent event = (StateEvent) obj;
                return unit;
            case 9:
                StateEvent event2 = (StateEvent) obj;
                return unit;
            // Kind 10 reads the current Context from the composition locals and picks TvBehavior
            // when the package manager reports the leanback feature, TouchBehavior otherwise. The
            // scope must be a LocalsScopeImpl or the cast fails.
            case 10:
                CompositionLocalAccessorScope accessorScope = (CompositionLocalAccessorScope) obj;
                ProvidableCompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();
                LocalsScopeImpl scope = (LocalsScopeImpl) accessorScope;
                BringIntoViewSpec behavior;
                if (!((Context) scope.getCurrentValue(contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    BringIntoViewSpec.Companion.getClass();
                    behavior = TouchBehavior.INSTANCE;
                } else {
                    behavior = TvBehavior.INSTANCE;
                }
                return behavior;
            // Kind 11 tests whether the node's name from NameResolver is in KnownNames.NAMES. Kind
            // 12 runs the same test only for CallableNode instances and returns false for any
            // other node.
            case 11:
                DeclarationNode message = (DeclarationNode) obj;
                SupportFunctions.requireParam(message, "it");
                int marker = KnownTypes.MARKER;
                return CollectionsKt.contains((Iterable) KnownNames.NAMES, NameResolver.nameOf(message));
            case 12:
                DeclarationNode message2 = (DeclarationNode) obj;
                SupportFunctions.requireParam(message2, "it");
                if (message2 instanceof CallableNode) {
                    int marker2 = KnownTypes.MARKER;
                    if (CollectionsKt.contains((Iterable) KnownNames.NAMES, NameResolver.nameOf(message2))) {
                        matches = true;
                    }
                }
                return matches;
            // Kind 13 closes the channel handle, passing 0, and returns Unit.
            case 13:
                ChannelOps.close((ChannelHandle) obj, 0);
                return unit;
            // Kinds 14 and 16 turn a Class into a KType with no type arguments or annotations; 14
            // makes it non-nullable and 16 nullable.
            case 14:
                Class javaClass = (Class) obj;
                SupportFunctions.requireParam(javaClass, "it");
                return KClassifiers.createType(JvmClassMappingKt.getKotlinClass(javaClass), emptyMarker, false, emptyMarker);
            // Kind 15 ignores the class and returns a new ConcurrentHashMap on every call.
            case 15:
                SupportFunctions.requireParam((Class) obj, "it");
                return new ConcurrentHashMap<>();
            case 16:
                Class javaClass2 = (Class) obj;
                SupportFunctions.requireParam(javaClass2, "it");
                return KClassifiers.createType(JvmClassMappingKt.getKotlinClass(javaClass2), emptyMarker, true, emptyMarker);
            // Kinds 17 and 18 wrap the class in a new ClassInfo or ClassMetadata.
            case 17:
                Class type = (Class) obj;
                SupportFunctions.requireParam(type, "it");
                return new ClassInfo(type);
            case 18:
                Class type2 = (Class) obj;
                SupportFunctions.requireParam(type2, "it");
                return new ClassMetadata(type2);
            // Kind 19 casts to TypeHolderImpl, not just TypeHolder, then reports whether its type
            // is an ObjectType.
            case 19:
                TypeHolder typeHolder = (TypeHolderImpl) obj;
                SupportFunctions.requireValue(typeHolder, "it");
                return typeHolder.getType() instanceof ObjectType;
            // Kinds 20 to 22 check the CallableNode argument and return null.
            case 20:
                SupportFunctions.requireParam((CallableNode) obj, "$this$null");
                return null;
            case 21:
                SupportFunctions.requireParam((CallableNode) obj, "$this$null");
                return null;
            case 22:
                SupportFunctions.requireParam((CallableNode) obj, "$this$null");
                return null;
            // Kind 23 resolves the node through TypeResolver.
            case 23:
                DeclarationNode message3 = (DeclarationNode) obj;
                SupportFunctions.requireParam(message3, "it");
                return TypeResolver.resolve(message3);
            // Kind 24 converts the color into ColorSpaceSet.TARGET and unpacks it into a four-part
            // vector in the order alpha, red, green, blue.
            case 24:
                long packedValue = ColorValue.convert(((ColorValue) obj).value, ColorSpaceSet.TARGET);
                float red = ColorValue.red(packedValue);
                float green = ColorValue.green(packedValue);
                float blue = ColorValue.blue(packedValue);
                float alpha = ColorValue.alpha(packedValue);
                return new AnimationVector4D(alpha, red, green, blue);
            // Kind 25 reads the number as a long, discards it and returns Unit; an argument that
            // is not a Number throws ClassCastException.
            case 25:
                ((Number) obj).longValue();
                return unit;
            // Kind 26 is true for any entry that is not a DetachedEntry.
            case 26:
                return Boolean.valueOf(!(((NodeEntry) obj) instanceof DetachedEntry));
            // Kind 27 collects the whole sequence into a list at once.
            case 27:
                Sequence sequence = (Sequence) obj;
                SupportFunctions.requireParam(sequence, "it");
                return SequencesKt.toList(sequence);
            case 28:
                return obj;
            // The default formats an entry as "key : value" and expands only Object[] values with
            // Arrays.toString. For example, key "a" with {"x", "y"} gives a : [x, y]. A primitive
            // array prints by its own toString, and a null value prints as null.
            default:
                Map.Entry entry2 = (Map.Entry) obj;
                SupportFunctions.requireParam(entry2, "<name for destructuring parameter 0>");
                String key2 = (String) entry2.getKey();
                Object value2 = entry2.getValue();
                StringBuilder sb = new StringBuilder().append(key2).append(" : ");
                if (value2 instanceof Object[]) {
                    value2 = Arrays.toString((Object[]) value2);
                    SupportFunctions.requireValue(value2, "toString(this)");
                }
                return sb.append(value2).toString();
        }
    }
}
