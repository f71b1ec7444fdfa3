/*
 * A function reference to RegexMatch.next. Given a match, it finds the following match of the same
 * pattern in the same input, or returns null when there is none.
 */
package unnamed;

import java.util.regex.Matcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MatcherNextFunction extends FunctionReferenceImpl implements Function1 {
    public static final MatcherNextFunction NEXT = new MatcherNextFunction(1, RegexMatch.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    public MatcherNextFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        RegexMatch match = (RegexMatch) obj;
        Intrinsics.checkNotNullParameter(match, "p0");
        Matcher matcher = match.matcher;
        // An empty match advances one character so the search does not find the same spot again:
        // an empty match at 3 resumes at 4.
        int end = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        CharSequence charSequence = match.input;
        // Past the input end no search can start. An end equal to the length still searches, which
        // can find an empty match there.
        if (end > charSequence.length()) {
            return null;
        }
        // A fresh matcher is used, so the given match keeps its own state.
        Matcher matcher2 = matcher.pattern().matcher(charSequence);
        Intrinsics.checkNotNullExpressionValue(matcher2, "matcher(...)");
        if (matcher2.find(end)) {
            return new RegexMatch(matcher2, charSequence);
        }
        return null;
    }
}
