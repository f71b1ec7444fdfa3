package se.synenia.media.reader.reader;

/**
 * One node of a document level: a fragment of the document or a sentence of a fragment.
 */
interface DocumentNode {

    Object content();

    int length();

    String text();
}
