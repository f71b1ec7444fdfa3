/*
 * Points at one character inside a sentence and finds the word around it. The constructor wraps
 * any index into the sentence length. offsetBy moves by absolute document position through
 * Document. getWordRange scans the sentence text with the whitespace conditions via findFirst.
 * Equality and hash both use the sentence pointer and wrapped index.
 */
package se.synenia.media.reader.reader;

import unnamed.Condition;

public class CharacterPointer {

    final int index;
    final SentencePointer sentencePointer;

    private static final Condition isWhitespace = new Condition() {
        @Override
        public boolean apply(Object o) {
            return apply((Character) o);
        }

        public boolean apply(Character ch) {
            return Character.isWhitespace(ch);
        }
    };

    private static final Condition isNotWhitespace = new Condition() {
        @Override
        public boolean apply(Object o) {
            return apply((Character) o);
        }

        public boolean apply(Character ch) {
            return !Character.isWhitespace(ch);
        }
    };


    public CharacterPointer(SentencePointer sentencePointer, int index)
    {
        this.sentencePointer = sentencePointer;

        int len = sentencePointer.length();
        if (len > 0)
        {
            // Wraps both ways: with length 5, index 7 gives 2, -1 gives (5 - 1) % 5 = 4 and -5
            // gives (5 - 0) % 5 = 0; an empty sentence always gets 0.
            this.index = index >= 0 ? index % len : (len - -index % len) % len;
        }
        else
        {
            this.index = 0;
        }
    }

    public CharacterPointer offsetBy(int offset)
    {
        Document doc = Document.documentOf(this);
        int posInDoc = Document.positionInDocument(this);

        return doc.characterAtPositionInDocument(posInDoc + offset);
    }

    public Range getWordRange()
    {
        return getWordRange(index, sentencePointer.text());
    }

    public static Range getWordRange(int txtIndex, String txt)
    {
        if (txtIndex < 0) return new Range(0, 0);

        // Out-of-range indices give an empty range at the matching end instead of throwing.
        if (txtIndex >= txt.length()) return new Range(txt.length(), txt.length());

        // check if we hit whitespace
        if (Character.isWhitespace(txt.charAt(txtIndex)))
        {
            // the range is the next word after the whitespace
            int startIndex = findFirstAfter(txtIndex, txt, isNotWhitespace);
            // For "ab cd" at index 2 the start is 3, and the end search from 4 finds nothing, so
            // the end is the length: Range(3, 5). Trailing whitespace gives an empty range at the
            // length.
            int endIndex = findFirstAfter(startIndex, txt, isWhitespace);

            return new Range(startIndex, endIndex);
        }
        else
        {
            int startIndex = findFirstBefore(txtIndex, txt, isWhitespace);
            // With no whitespace before, findFirstBefore returns -1 and this makes the start 0:
            // for "ab cd" at index 1, start 0 and end 2.
            startIndex += 1; // move start index past the hit index of whitespace.

            int endIndex = findFirstAfter(txtIndex, txt, isWhitespace);

            return new Range(startIndex, endIndex);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CharacterPointer that = (CharacterPointer) o;

        if (index != that.index) return false;
        return sentencePointer.equals(that.sentencePointer);
    }

    @Override
    public int hashCode()
    {
        int result = sentencePointer.hashCode();
        result = 31 * result + index;
        return result;
    }

    /**
     * Steps backwards for a negative direction and forwards otherwise; returns -1 when no character
     * matches.
     */
    private static int findFirst(int start, int direction, String s, Condition condition)
    {
        int inc = direction < 0 ? -1 : 1;
        int i = start;

        while (i >= 0 && i < s.length())
        {
            char ch = s.charAt(i);
            if (condition.apply(ch)) return i;

            i += inc;
        }

        return -1;
    }

    private static int findFirstAfter(int start, String s, Condition condition)
    {
        // Searching starts one past start, and a miss maps to the string length so it works as an
        // exclusive end.
        int index = findFirst(start + 1, 1, s, condition);
        if (index == -1) index = s.length();
        return index;
    }

    private static int findFirstBefore(int start, String s, Condition condition)
    {
        // A miss returns -1, which the caller turns into start 0 by adding one.
        return findFirst(start - 1, -1, s, condition);
    }

    public int positionInSentence()
    {
        return index;
    }
}
