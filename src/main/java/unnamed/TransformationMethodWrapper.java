/*
 * Layers emoji processing over another TransformationMethod. Text goes first through the wrapped
 * method, when there is one, and then through EmojiCompat; focus changes are forwarded unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps an optional TransformationMethod and runs its result through the emoji processor once that is loaded.
 */
public final class TransformationMethodWrapper implements TransformationMethod {
    /**
     * An instance of a wrapped TransformationMethod
     */
    public final TransformationMethod wrapped;

    public TransformationMethodWrapper(TransformationMethod wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor, text comes back untouched, skipping both the wrapped method and
        // EmojiCompat.
        if (view.isInEditMode()) return source;
        if (wrapped != null) source = wrapped.getTransformation(source, view);
        // A null result from the wrapped method is returned as null. Otherwise, when the load
        // state matches, the whole text from 0 to its length is processed.
        if (source != null && EmojiCompat.get().getLoadState() == 1) {
            EmojiCompat instance = EmojiCompat.get();
            return instance.process(source, 0, source.length());
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) wrapped.onFocusChanged(view, source, focused, direction, previouslyFocusedRect);
    }
}
