package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * This suspend lambda sets or removes one key and then runs the edit action on the same
 * preferences.
 */
public final class EditPreferenceSuspend extends SuspendLambda implements Function2 {
    public Object scope;
    public final Object value;
    public final PreferenceKey key;
    public final PreferenceEditor editAction;

    public EditPreferenceSuspend(Object value, PreferenceKey key, PreferenceEditor editAction, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.key = key;
        this.editAction = editAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreferenceKey key = this.key;
        PreferenceEditor editAction = this.editAction;
        EditPreferenceSuspend editPreferenceSuspend = new EditPreferenceSuspend(this.value, key, editAction, continuation);
        // scope carries the receiving preferences into invokeSuspend.
        editPreferenceSuspend.scope = obj;
        return editPreferenceSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditPreferenceSuspend editPreferenceSuspend = (EditPreferenceSuspend) create((EditablePreferences) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // invokeSuspend always returns Unit here, so its result is ignored and Unit is returned
        // directly.
        editPreferenceSuspend.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsicsKt coroutineSuspended = CoroutineIntrinsicsKt.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.scope;
        Object value = this.value;
        PreferenceKey key = this.key;
        // A null value removes the key instead of storing null.
        if (value != null) {
            preferences.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            preferences.set(key, value);
        } else {
            preferences.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            // Removal throws IllegalStateException on frozen preferences before values is touched.
            if (preferences.frozen.get()) {
                throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
            }
            preferences.values.remove(key);
        }
        // The edit action runs after the key change, so it sees the updated preferences.
        PreferenceEditor.applyEdit(this.editAction, preferences);
        return Unit.INSTANCE;
    }
}
