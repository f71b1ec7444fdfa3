/*
 * Builds a two-level tree for reading aloud: one node per fragment, holding the text of its text
 * view, with a child level of sentences found by the platform's sentence BreakIterator.
 * DocumentLevel keeps each node's start offset, so FragmentPointer, SentencePointer and
 * CharacterPointer can move through it. The static helpers turn a document position into a
 * character pointer and back. The Document is also the top LevelPointer; with only one document,
 * next and prev return itself.
 */
package se.synenia.media.reader.reader;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.synenia.media.reader.model.articlereader.DocumentFragment;

/**
 * The text that is read aloud: the text views of an article's fragments, in order, each split into
 * sentences. Positions in the document count the characters of the fragments before.
 */
public class Document implements LevelPointer<DocumentLevel> {

    private final DocumentLevel fragments;

    public Document() {
        this(Collections.emptyList());
    }

    /**
     * @param documentFragments fragments that each show their text in a text view
     */
    public Document(List<DocumentFragment> documentFragments) {
        DocumentNode[] nodes = new DocumentNode[documentFragments.size()];
        for (int i = 0; i < nodes.length; i++) {
            DocumentFragment fragment = documentFragments.get(i);
            // The text is read once, here; later edits to the text view are not reflected in the
            // tree.
            String text = fragment.getTextView().getText().toString();
            nodes[i] = new Node(fragment, text, new DocumentLevel(sentencesOf(text)));
        }
        fragments = new DocumentLevel(nodes);
    }

    private static DocumentNode[] sentencesOf(String text) {
        List<DocumentNode> sentences = new ArrayList<>();
        BreakIterator iterator = BreakIterator.getSentenceInstance();
        iterator.setText(text);
        // Each pair of adjacent boundaries is one sentence, so the sentences cover the whole text
        // with no gaps; an empty text gives no sentences.
        for (int start = iterator.first(), end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String sentence = text.substring(start, end);
            // A sentence node has no children, which ends the tree at this level.
            sentences.add(new Node(sentence, sentence, null));
        }
        return sentences.toArray(new DocumentNode[0]);
    }

    static final class Node implements DocumentNode {
        private final Object content;
        private final String text;
        final DocumentLevel children;

        Node(Object content, String text, DocumentLevel children) {
            this.content = content;
            this.text = text;
            this.children = children;
        }

        @Override
        public Object content() {
            return content;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public String text() {
            return text;
        }
    }

    @Override
    public DocumentLevel getLevel() {
        return fragments;
    }

    @Override
    public Document next() {
        // A document has no neighbours, so moving past its ends stays on it.
        return this;
    }

    @Override
    public Document prev() {
        return this;
    }

    public CharacterPointer beginningOfDocument() {
        return firstCharacterOf(new SentencePointer(fragmentAtIndex(0), 0));
    }

    FragmentPointer fragmentAtIndex(int index) {
        return new FragmentPointer(this, index);
    }

    /**
     * Example: fragments of 10 and 20 characters, position 15 and fragment 1 split as "Hi. " plus
     * the rest. indexAt gives fragment 1, which starts at 10, so the position in the fragment is
     * 5. Sentence 1 starts at 4, so the pointer is character 1 of that sentence.
     */
    CharacterPointer characterAtPositionInDocument(int position) {
        FragmentPointer fragment = textViewAtPositionInDocument(position);
        int positionInFragment = position - fragment.positionInParent();
        DocumentLevel sentences = fragment.getLevel();
        // A fragment pointer with no node has no sentence level; sentence 0 is used then.
        SentencePointer sentence = new SentencePointer(fragment, sentences == null ? 0 : sentences.indexAt(positionInFragment));
        return new CharacterPointer(sentence, positionInFragment - sentence.positionInParent());
    }

    FragmentPointer textViewAtPositionInDocument(int position) {
        return fragmentAtIndex(fragments.indexAt(position));
    }

    private static FragmentPointer fragmentOf(CharacterPointer pointer) {
        return (FragmentPointer) pointer.sentencePointer.parentPointer;
    }

    static Document documentOf(CharacterPointer pointer) {
        return (Document) fragmentOf(pointer).parentPointer;
    }

    static int positionInDocument(FragmentPointer pointer) {
        return pointer.positionInParent();
    }

    static int positionInDocument(CharacterPointer pointer) {
        // Adds the fragment's offset in the document, the sentence's offset in the fragment and
        // the character's index in the sentence, which undoes characterAtPositionInDocument.
        return positionInDocument(fragmentOf(pointer)) + pointer.sentencePointer.positionInParent() + pointer.index;
    }

    static SentencePointer sentenceOf(CharacterPointer pointer) {
        return pointer.sentencePointer;
    }

    static FragmentPointer textViewOf(CharacterPointer pointer) {
        return fragmentOf(pointer);
    }

    static CharacterPointer firstCharacterOf(SentencePointer sentence) {
        return new CharacterPointer(sentence, 0);
    }
}
