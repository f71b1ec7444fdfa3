/*
 * Packages a deferred REST request as a one-argument function. The number and UUID list are fixed
 * at construction. invoke takes the API object, casts it to ContextTokenAwarePrenlyRestApi, and
 * forwards all three values to a companion request call chosen by variant.
 */
package unnamed;

import se.synenia.prenlyapi.api.ContextTokenAwarePrenlyRestApi;
import se.synenia.prenlyapi.api.PrenlyRestApiImpl;
import se.synenia.prenlyapi.api.model.request.CommaSeparatedList;
import kotlin.jvm.functions.Function1;

public final class ApiCallFunction implements Function1 {
    public final int variant;
    public final CommaSeparatedList uuids;
    public final int number;

    public ApiCallFunction(int number, CommaSeparatedList uuids, int variant) {
        this.variant = variant;
        this.number = number;
        this.uuids = uuids;
    }

    @Override
    public final Object invoke(Object restApi) {
        // Variant 0 requests issues, and every other value, not just 1, requests template info. An
        // argument of any other type fails with ClassCastException at the cast, before any request
        // is built.
        switch (this.variant) {
            case 0:
                CommaSeparatedList comsepUuids = this.uuids;
                ContextTokenAwarePrenlyRestApi api = (ContextTokenAwarePrenlyRestApi) restApi;
                return PrenlyRestApiImpl.Companion.requestIssuesCall(this.number, comsepUuids, api);
            default:
                CommaSeparatedList comsepUuids2 = this.uuids;
                ContextTokenAwarePrenlyRestApi api2 = (ContextTokenAwarePrenlyRestApi) restApi;
                return PrenlyRestApiImpl.Companion.requestTemplateInfoCall(this.number, comsepUuids2, api2);
        }
    }
}
