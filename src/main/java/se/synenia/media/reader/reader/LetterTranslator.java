/*
 * Turns text into speakable form by mapping each character below 256 through a 256-entry table.
 * The constructor first maps each character to itself. It then replaces punctuation, space and
 * four accented letters with localized names from string resources, padded with a space on each
 * side. translate substitutes characters in place, while getSpelledString separates every
 * character with a comma. Characters at 256 or above pass through unchanged in both.
 */
package se.synenia.media.reader.reader;

import android.content.Context;

import se.synenia.media.reader.base.R;


public class LetterTranslator {

    private String[] charTranslation;
    private final Context context;

    /**
     * One-character buffer reused by the constructor and translate(char); String.valueOf copies
     * it, so returned strings do not change on later reuse.
     */
    private char[] ch = new char[1]; // used in translate()

    public LetterTranslator(Context context) {
        // The table index is the char value itself, covering codes 0 to 255.
        charTranslation = new String[256];
        this.context = context;
        for (int i = 0; i < 256; i++) {
            ch[0] = (char) i;
            charTranslation[i] = String.valueOf(ch);
        }

        setTranslation('.', R.string.translate_period);
        setTranslation(',', R.string.translate_comma);
        setTranslation(':', R.string.translate_colon);
        setTranslation(';', R.string.translate_semicolon);
        setTranslation('~', R.string.translate_tilde);
        setTranslation('*', R.string.translate_asterisk);
        setTranslation('_', R.string.translate_underscore);
        setTranslation('/', R.string.translate_slash);
        setTranslation('\\', R.string.translate_backslash);
        setTranslation('-', R.string.translate_minus);
        setTranslation('+', R.string.translate_plus);
        setTranslation('=', R.string.translate_equal);
        setTranslation('?', R.string.translate_question_mark);
        setTranslation('!', R.string.translate_exclamation_mark);
        setTranslation('\'', R.string.translate_single_quote);
        setTranslation('"', R.string.translate_double_quote);
        setTranslation('@', R.string.translate_at);
        setTranslation('#', R.string.translate_number);
        setTranslation('{', R.string.translate_left_brace);
        setTranslation('}', R.string.translate_right_brace);
        setTranslation('(', R.string.translate_left_parenthesis);
        setTranslation(')', R.string.translate_right_parenthesis);
        setTranslation('[', R.string.translate_left_bracket);
        setTranslation(']', R.string.translate_right_bracket);
        setTranslation('<', R.string.translate_less_than);
        setTranslation('>', R.string.translate_greater_than);
        setTranslation(' ', R.string.translate_space);
        setTranslation('\u00e9', R.string.translate_acute_e);
        setTranslation('\u00c9', R.string.translate_acute_E);
        setTranslation('\u00e8', R.string.translate_grave_e);
        setTranslation('\u00c8', R.string.translate_grave_E);
    }

    private String doTranslate(String s, String[] table){
        StringBuilder t = new StringBuilder();
        for (int i = 0, len = s.length(); i < len; i++) {
            char c = s.charAt(i);
            // Characters at 256 or above would index past the table, so they are appended as they
            // are.
            if (c >= 256) {
                t.append(c);
                continue;
            }
            t.append(table[c]);
        }
        return t.toString();
    }

    private void setTranslation(char ch, int id) {
        String translated = context.getString(id);
        // Padding keeps the name apart from neighbouring letters: translate("a.b") gives "a", then
        // the padded period name, then "b".
        charTranslation[ch] = " " + translated + " ";
    }

    /**
     * Spells out each character of the string, separated by commas.
     */
    public String getSpelledString(String s) {
        StringBuilder spelled = new StringBuilder();
        for (int i = 0, len = s.length(); i < len; i++) {
            // For "ab" the result is "a, b"; a mapped character such as a period adds its own
            // padding spaces after the comma.
            if (i > 0) {
                spelled.append(", ");
            }
            char ch = s.charAt(i);
            if (ch >= 256) {
                spelled.append(ch);
                continue;
            }
            spelled.append(charTranslation[ch]);
        }
        return spelled.toString();
    }

    public String translate(char ch) {
        if (ch >= 256) {
            this.ch[0] = ch;
            return String.valueOf(this.ch);
        }
        return charTranslation[ch];
    }

    public String translate(String in) {
        return doTranslate(in, charTranslation);
    }

}
