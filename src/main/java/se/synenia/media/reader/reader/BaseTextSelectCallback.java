/*
 * Highlights the sentence at a character pointer by adding color spans to its text view, and
 * removes them again. select always clears the previous highlight, finds the view and sentence
 * range through Document, and remembers the view. It adds the spans only when the subclass reports
 * enabled. clear acts only on that remembered view.
 */
package se.synenia.media.reader.reader;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import unnamed.CrashReporter;
import unnamed.ErrorLogger;

public abstract class BaseTextSelectCallback implements Reader.TextSelectCallback
{

    private final ForegroundColorSpan span1Fg = new ForegroundColorSpan(Color.rgb(255, 255, 255));
    private final BackgroundColorSpan span1Bg = new BackgroundColorSpan(Color.rgb(0, 128, 255));
    private final ForegroundColorSpan span2Fg = new ForegroundColorSpan(Color.rgb(255, 255, 0));
    private final BackgroundColorSpan span2Bg = new BackgroundColorSpan(Color.rgb(0, 64, 192));
    private TextView currentTextView = null;

    /**
     * The view's text is copied into a new builder, the view is emptied, and the copy is set back,
     * so the text returns even when the range is empty.
     */
    private void setSpan(Object span, Range range)
    {
        SpannableStringBuilder spannables = new SpannableStringBuilder(currentTextView.getText());
        currentTextView.setText("");

        if (range.start != range.end)
        {
            spannables.setSpan(span, range.start, range.end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Always restore the text, also when there is nothing to highlight
        currentTextView.setText(spannables);

    }

    /**
     * An out-of-range index from either span is logged and swallowed, keeping any span already
     * set.
     */
    private void setSpans(BackgroundColorSpan backgroundSpan, ForegroundColorSpan foregroundSpan, Range range)
    {
        try
        {
            setSpan(backgroundSpan, range);
            setSpan(foregroundSpan, range);
        }
        catch (IndexOutOfBoundsException e)
        {
            CrashReporter.INSTANCE.getClass();
            ErrorLogger.error(new Object[] {e});

        }
    }

    public abstract boolean isEnabled();

    @Override
    public void clear()
    {
        if (currentTextView == null) {
            return;
        }
        final SpannableStringBuilder spannables = new SpannableStringBuilder(currentTextView.getText());

        // Each field holds one span object reused across calls, so removing those same instances
        // undoes what select added.
        if (spannables.length() > 0)
        {
            spannables.removeSpan(span1Bg);
            spannables.removeSpan(span1Fg);
            spannables.removeSpan(span2Bg);
            spannables.removeSpan(span2Fg);
        }

        currentTextView.setText("");
        currentTextView.setText(spannables);

    }

    @Override
    public void select(CharacterPointer pointer)
    {
        clear();

        // The view is stored even when null, so a later clear returns early instead of touching
        // the previous view.
        if ((currentTextView = Document.textViewOf(pointer).textView()) == null) {
            return;
        }

        final Range range = Document.sentenceOf(pointer).range();
        if (isEnabled()) {
            // Only the end is checked against the text length; a range past it is skipped
            // silently.
            if (range.end <= currentTextView.getText().length()) {
                setSpans(span1Bg, span1Fg, range);
            }
        }

    }
}
