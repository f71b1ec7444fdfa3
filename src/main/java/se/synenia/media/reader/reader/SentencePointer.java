package se.synenia.media.reader.reader;

/**
 * Points at a sentence of a fragment; next() and prev() go on into the neighbouring fragments.
 */
class SentencePointer extends Pointer<DocumentLevel, DocumentNode, String> {

    SentencePointer(LevelPointer<DocumentLevel> fragmentPointer, int index) {
        super(fragmentPointer, index);
    }

    @Override
    public SentencePointer create(LevelPointer<DocumentLevel> parentPointer, int index) {
        return new SentencePointer(parentPointer, index);
    }

    @Override
    public SentencePointer next() {
        return (SentencePointer) super.next();
    }

    @Override
    public SentencePointer prev() {
        return (SentencePointer) super.prev();
    }

    /**
     * Where the sentence stands in its fragment's text.
     */
    Range range() {
        int start = positionInParent();
        return new Range(start, start + length());
    }
}
