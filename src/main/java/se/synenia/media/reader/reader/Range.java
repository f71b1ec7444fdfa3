package se.synenia.media.reader.reader;

/**
 * A run of characters in a text: start inclusive, end exclusive.
 */
public class Range {

    public final int start;
    public final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
