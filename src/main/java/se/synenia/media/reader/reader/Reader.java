/*
 * Reads a document aloud one sentence at a time through TtsService and moves the highlight with
 * it. startReading registers this object for text-end and word-position events and calls setPos.
 * setPos stops current speech, speaks the pointer's sentence, records the speech id and stores the
 * next sentence's first character as nextPos. When onTextEnd arrives for that id, it calls setPos
 * with nextPos, or reports end of text on the main thread when nextPos equals pos. Selection
 * changes are posted to the main thread, and the public mutators are synchronized on this object.
 */
package se.synenia.media.reader.reader;

import android.text.style.URLSpan;

import java.util.Objects;

import java.util.Map;
import java.util.Set;

import se.synenia.media.reader.model.articlereader.DocumentFragment;
import se.synenia.media.reader.thread.Dispatch;
import se.synenia.media.reader.thread.EventBus;
import se.synenia.media.reader.widget.ReaderTextView;
import se.synenia.tts.TtsService;
import se.synenia.tts.TtsTextEndListener;
import se.synenia.tts.TtsWordPosListener;

import unnamed.DispatchRunnable;
import unnamed.CrashReporter;
import unnamed.ErrorLogger;
import unnamed.MultiplexAdapter;

public class Reader implements TtsTextEndListener, TtsWordPosListener {

    public static class UrlSpanClickedEvent { }

    private String currentUtterance = "";
    private int currentUtteranceId = 0;
    private boolean isReading = false;
    private boolean inSetPos = false;
    private CharacterPointer pos;
    /**
     * Both positions start at the same pointer, the beginning of a new Document.
     */
    private CharacterPointer nextPos = pos = new Document().beginningOfDocument();
    /**
     * No-op callback, so selection calls work before reset supplies one.
     */
    private TextSelectCallback textSelectCallback = new TextSelectCallback()
    {
        @Override
        public void select(CharacterPointer pointer) {
        }

        @Override
        public void clear() {}
    };

    public interface TextSelectCallback
    {
        void select(CharacterPointer pointer);

        void clear();

    }

    private EndOfTextListener endOfTextListener = new MultiplexAdapter(29);

    public interface EndOfTextListener
    {
        void onEndOfText();
    }

    private static void doNothing() {}
    public static void runNoOpLambda() { doNothing();

    }

    public static void ignoreEndOfText() {
        doNothing();
    }

    /**
     * Static wrappers around the private instance methods; the lambdas in setPos and onTextEnd
     * post them to the main thread.
     */
    public static void clearSelectionFromSetPos(Reader reader) { reader.clearSelectionFromSetPosInstance();

    }

    public static void selectFromSetPos(Reader reader, CharacterPointer pointer) { reader.selectFromSetPosInstance(pointer);

    }

    public static void notifyEndOfText(Reader reader) { reader.notifyEndOfTextInstance();

    }

    private void notifyEndOfTextInstance()
    {
        endOfTextListener.onEndOfText();
    }

    private void selectFromSetPosInstance(CharacterPointer pointer) {
        textSelectCallback.select(pointer);
    }

    private void clearSelectionFromSetPosInstance() {
        textSelectCallback.clear();
    }

    public synchronized void clearSelection()
    {
        textSelectCallback.clear();
    }

    /**
     * @param positionInView Index of the fragment in the document.
     * @param index          Index of the character within that fragment.
     */
    public synchronized void goToCharacter(int positionInView, int index)
    {
        Document doc = Document.documentOf(pos);
        FragmentPointer fp = doc.fragmentAtIndex(positionInView);
        int posInDoc = Document.positionInDocument(fp);

        // An index past the fragment is clamped to its last character: for a fragment of length
        // 10, index 14 becomes 9.
        if (index >= fp.length())
        {
            index = fp.length() - 1;
        }

        int posInDocTarget = posInDoc + index;

        // execute the urlspan if selected
        DocumentFragment docFrag = fp.fragment();
        if (docFrag != null)
        {

            Map<URLSpan, int[]> spanMap = docFrag.getUrlSpans();

            // loop through to check
            Set<URLSpan> urlSpans = spanMap.keySet();
            for (URLSpan urlSpan : urlSpans)
            {
                int[] urlPos = spanMap.get(urlSpan);

                if (urlPos != null)
                {
                    // Both span ends are inclusive: with span positions 4 and 9, indices 4 through
                    // 9 all open the link.
                    if (index >= urlPos[0] && index <= urlPos[1])
                    {
                            ReaderTextView textView = doc.textViewAtPositionInDocument(posInDocTarget).textView();
                            if (textView != null) {
                                // Reading stops before the link opens, and the position stays
                                // unchanged even when no text view is found.
                                stopReading();
                                urlSpan.onClick(textView);
                                EventBus.getDefault().post(new UrlSpanClickedEvent());
                            }

                        // inside a url span: do not move the reading position
                        return;
                    }
                }
            }
        }

        CharacterPointer characterTarget = doc.characterAtPositionInDocument(posInDocTarget);
        setPos(characterTarget, false);
    }

    public boolean isReading()
    {
        return isReading;
    }

    @Override
    public synchronized void onTextEnd(String msgUtteranceID, int textID, boolean endedBySentenceBreak)
    {
        // Ends from an earlier utterance carry an old id and are ignored.
        if (currentUtteranceId != textID) {
            return;
        }

        // inSetPos can only be seen here by the thread already inside setPos, since both methods
        // hold this object's lock.
        if (endedBySentenceBreak || !isReading || inSetPos) return;

        if (nextPos.equals(pos)) {
            Dispatch.async.main(() -> notifyEndOfText(this));
        } else {
            setPos(nextPos, false);
        }
    }

    public synchronized void reset(CharacterPointer pointer, TextSelectCallback callback, EndOfTextListener endListener)
    {
        currentUtterance = "";
        // The old callback clears its highlight before it is replaced.
        textSelectCallback.clear();
        textSelectCallback = callback;
        endOfTextListener = endListener;
        Objects.toString(pointer);
        CrashReporter.INSTANCE.getClass();
        ErrorLogger.debug(new Object[] {});
        setPos(pointer, true);
    }

    /**
     * Re-applies the current position, speaking the current sentence again when reading.
     */
    public synchronized void resetPos(){
        final CharacterPointer pointer = this.pos;
        CrashReporter.INSTANCE.getClass();
        ErrorLogger.debug(new Object[] {});
        setPos(pointer, false);
    }

    public synchronized void setPos(CharacterPointer pointer, boolean clearFirst)
    {
        inSetPos = true;
        try
        {
            pos = pointer;

            // Only a stopped reader with clearFirst set clears the selection; otherwise the
            // pointer is passed on to the main thread.
            if (!isReading && clearFirst) {
                Dispatch.async.main(() -> clearSelectionFromSetPos(this));
            } else {
                Dispatch.async.main(new DispatchRunnable(2, this, pointer));
            }

            if (!isReading) {
                return;
            }

            TtsService.stopTtsOnly();

            SentencePointer sentence = Document.sentenceOf(pointer);

            // The whole sentence is spoken, not just from the pointer's character onward.
            currentUtterance = sentence.textInRange(0, sentence.length());
            // This is where onTextEnd continues once this utterance finishes; after the last
            // sentence it is the pointer itself, which ends the text.
            SentencePointer next = sentence.next();
            nextPos = next.equals(sentence) ? pointer : Document.firstCharacterOf(next);
            boolean cancelOldUtterances = false;
            currentUtteranceId = TtsService.speak(currentUtterance, cancelOldUtterances);
        }
        finally
        {
            // Cleared in finally so an exception from TtsService cannot leave later onTextEnd
            // calls ignored.
            inSetPos = false;
        }
    }

    public synchronized void startReading()
    {
        isReading = true;
        TtsService.addTextEndListener(this);
        TtsService.addWordPosListener(this);
        setPos(pos, false);
    }

    public synchronized void stopReading()
    {
        TtsService.stopTtsOnly();
        isReading = false;
        TtsService.removeTextEndListener(this);
        TtsService.removeWordPosListener(this);
        // pos is kept, so startReading() resumes at the same sentence.
        currentUtterance = "";
    }

    public synchronized void startReading(int positionInDocument)
    {
        currentUtterance = "";
        textSelectCallback.clear();
        isReading = true;
        TtsService.addTextEndListener(this);
        TtsService.addWordPosListener(this);
        CrashReporter.INSTANCE.getClass();
        ErrorLogger.debug(new Object[] {});


        // The absolute position is resolved in the document of the current position.
        Document d = Document.documentOf(pos);
        CharacterPointer docPointer = d.characterAtPositionInDocument(positionInDocument);
        setPos(docPointer, false);
    }

    @Override
    public void onWordPos(int start, int end) {
    }

}
