/*
 * Coroutine body that edits one DataStore preference. It sets key to value, or removes key when
 * value is null, then passes the edited preferences and editAction to PreferenceEditor.applyEdit.
 * create makes a fresh copy that holds the preferences argument in scope, and invoke runs that
 * copy at once without suspending.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EditPreferenceSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the preferences passed to create. It stays null on an instance built only by the
     * constructor, and invokeSuspend reads it.
     */
    public Object scope;
    public final Object value;
    public final Preferences.Key key;
    public final PreferenceEditor editAction;

    public EditPreferenceSuspend(Object value, Preferences.Key key, PreferenceEditor editAction, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.key = key;
        this.editAction = editAction;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        Preferences.Key key = this.key;
        PreferenceEditor editAction = this.editAction;
        EditPreferenceSuspend editPreferenceSuspend = new EditPreferenceSuspend(this.value, key, editAction, continuation);
        editPreferenceSuspend.scope = preferences;
        return editPreferenceSuspend;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        // The first argument must be MutablePreferences or the cast throws. A new instance is
        // used, so this one is never edited.
        EditPreferenceSuspend editPreferenceSuspend = (EditPreferenceSuspend) create((MutablePreferences) preferences, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        editPreferenceSuspend.invokeSuspend(unitValue);
        // invokeSuspend always ends with Unit or throws, so Unit is returned directly.
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown before any edit is made.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.scope;
        Object value = this.value;
        Preferences.Key key = this.key;
        // Example: a value of "dark" is stored under key, while a null value deletes the key, so
        // null itself can never be stored.
        if (value != null) {
            preferences.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            preferences.set(key, value);
        } else {
            preferences.getClass();
            Intrinsics.checkNotNullParameter(key, "key");
            preferences.remove(key);
        }
        PreferenceEditor.applyEdit(this.editAction, preferences);
        return Unit.INSTANCE;
    }
}
