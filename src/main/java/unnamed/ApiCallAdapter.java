/*
 * Wraps one of two deferred calls as a one-argument Kotlin function, chosen by kind. Kind 0
 * reports a replica page open to Analytics with the stored context, the two stored ints and the
 * Issue passed in. Any other kind requests podcast episodes with the stored string and ints
 * against the API passed in.
 */
package unnamed;

import se.synenia.media.reader.reporting.Analytics;
import se.synenia.media.reader.reporting.context.AnalyticContext;
import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenlyapi.api.ContextTokenAwarePrenlyRestApi;
import se.synenia.prenlyapi.api.PrenlyRestApiImpl;
import kotlin.jvm.functions.Function1;

public final class ApiCallAdapter implements Function1 {
    public final int kind;
    public final Object target;
    public final int first;
    public final int second;

    public ApiCallAdapter(Object target, int first, int second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any kind except 0 takes the podcast branch, so target must then be a String and obj the
        // API, or the casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                Issue payload = (Issue) obj;
                return Analytics.reportReplicaPageOpen((AnalyticContext) this.target, this.first, this.second, payload);
            default:
                return PrenlyRestApiImpl.Companion.requestPodcastEpisodesCall((String) this.target, this.first, this.second, (ContextTokenAwarePrenlyRestApi) obj);
        }
    }
}
