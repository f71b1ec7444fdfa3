package se.synenia.media.reader.reader;

/**
 * Points at a level of a document: the document itself, or a fragment whose level is its sentences.
 */
interface LevelPointer<T extends DocumentLevel> {

    T getLevel();

    LevelPointer<T> next();

    LevelPointer<T> prev();
}
