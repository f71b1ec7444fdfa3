/*
 * Points at one fragment of a Document; its level is that fragment's sentences, which
 * SentencePointer walks through. The casts in next and prev hold because create builds only
 * FragmentPointers.
 */
package se.synenia.media.reader.reader;

import se.synenia.media.reader.model.articlereader.DocumentFragment;
import se.synenia.media.reader.widget.ReaderTextView;

/**
 * Points at a fragment of a document; as a level pointer it points at the fragment's sentences.
 */
class FragmentPointer extends Pointer<DocumentLevel, DocumentNode, DocumentFragment> implements LevelPointer<DocumentLevel> {

    FragmentPointer(LevelPointer<DocumentLevel> document, int index) {
        super(document, index);
    }

    @Override
    public FragmentPointer create(LevelPointer<DocumentLevel> parentPointer, int index) {
        return new FragmentPointer(parentPointer, index);
    }

    @Override
    public DocumentLevel getLevel() {
        DocumentNode node = node();
        // Every fragment node is a Document.Node with a sentence level; a pointer past the ends
        // has no node and so no level.
        return node == null ? null : ((Document.Node) node).children;
    }

    @Override
    public FragmentPointer next() {
        return (FragmentPointer) super.next();
    }

    @Override
    public FragmentPointer prev() {
        return (FragmentPointer) super.prev();
    }

    DocumentFragment fragment() {
        return content();
    }

    ReaderTextView textView() {
        DocumentFragment fragment = fragment();
        // Null when the pointer is past the ends of the document.
        return fragment == null ? null : fragment.getTextView();
    }
}
