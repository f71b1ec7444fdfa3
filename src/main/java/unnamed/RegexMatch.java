package unnamed;

import java.util.regex.Matcher;

/**
 * One match of a regular expression in an input, from which the next match is searched.
 */
public final class RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
}
