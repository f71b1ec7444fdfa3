/*
 * Holds nine one-argument callbacks in one Function1, chosen by caseIndex, each using up to three
 * captured values plus the call argument cast per branch. Cases 0 to 2 and 6 forward to a static
 * helper, case 4 null-checks a Zipline callback call and its instance, and case 5 configures a
 * Koin application. Cases 3 and 7 and the default run inside a transaction with a result. Each of
 * them inserts a row through the driver, then queries the matching id from a view, using the
 * captured third value as the cursor mapper. The second constructor fixes caseIndex at 6.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinConfiguration;
import org.koin.dsl.KoinConfigurationKt;

import app.cash.sqldelight.TransactionWithReturn;
import app.cash.zipline.Zipline;
import app.cash.zipline.Call;

import se.synenia.media.reader.databinding.StartPageComponentArticlesBinding;
import se.synenia.media.reader.replica.screens.state.DefaultReplicaScreenActionProcessor;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenData;
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState;
import se.synenia.media.reader.reporting.Analytics;
import se.synenia.media.reader.widget.startpage.ArticlesStartPageComponent;
import se.synenia.media.reader.widget.startpage.ArticlesStartPageComponentAdapter;
import se.synenia.media.reader.widget.startpage.ArticlesStartPageComponentUiState;
import se.synenia.prenly.domain.model.Article;
import se.synenia.prenly.domain.model.Issue;
import se.synenia.prenlyapi.api.PrenlyRestApi;
import se.synenia.prenlyapi.api.PrenlyRestApiImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class DispatchFunction implements Function1 {
	public final int caseIndex;
	public final Object first;
	public final Object second;
	public final Object third;

	public DispatchFunction(int caseIndex, Object first, Object second, Object third) {
		this.caseIndex = caseIndex;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final Object invoke(Object o) {
		switch (caseIndex) {
			case 0:
				// The call argument is the reporter; issue, article and the string come from the
				// captured values.
				return Analytics.logArticleOpen((Issue) first, (Article) second, (String) third, (AnalyticsReporter) o);
			case 1:
				return ArticlesStartPageComponent.bindUiState((StartPageComponentArticlesBinding) first, (ArticlesStartPageComponent) second, (ArticlesStartPageComponentAdapter) third, (ArticlesStartPageComponentUiState) o);
			case 2:
				return DefaultReplicaScreenActionProcessor.updateLoadedWithPublication((DefaultReplicaScreenActionProcessor) first, (ReplicaScreenState.Loaded) second, (ReplicaScreenData.PublicationData) third, (ReplicaScreenState.Loaded) o);
			case 3: {
				TransactionWithReturn transaction = (TransactionWithReturn) o;
				// The transaction itself is only null-checked; both statements run on the captured
				// queries' driver.
				Intrinsics.checkNotNullParameter(transaction, "$this$transactionWithResult");
				DatabaseQueries queries = (DatabaseQueries) first;
				EnvironmentArgs env = (EnvironmentArgs) second;
				// The integer is the statement identifier passed to the driver, and the seven
				// parameters are bound by an EnvironmentBinder in mode 0.
				queries.driver.execute(-1560793836, "INSERT INTO environment(id, screen_width, screen_height, viewport_width, viewport_height, os_version, app_version) VALUES (?, ?, ?, IFNULL(?, NULL), IFNULL(?, NULL),  ?, ?)", 7, new EnvironmentBinder(queries, env, 0));
				// Nullable viewport columns switch to IS so that a null value can match a null
				// column, since == with NULL is never true in SQL; for example, a null
				// viewportWidth yields viewport_width IS ?.
				String sql = StringsKt.trimMargin("\n          |SELECT id FROM environment_view\n          |        WHERE\n          |            screen_width == ?\n          |            AND screen_height == ?\n          |            AND viewport_width " + (env.viewportWidth == null ? "IS" : "==") + " ?\n          |            AND viewport_height " + (env.viewportHeight == null ? "IS" : "==") + " ?\n          |            AND os_version == ?\n          |            AND app_version == ?\n          ", "|");
				Function1 cursorMapper = (Function1) third;
				// Six parameters rather than seven, because the lookup does not match on id; the
				// binder runs in mode 1.
				return queries.driver.executeQuery(null, sql, cursorMapper, 6, new EnvironmentBinder(queries, env, 1));
			}
			case 4: {
				Call call = (Call) o;
				Intrinsics.checkNotNullParameter(call, "callbackCall");
				// The Zipline holder is reached through the session's endpoint, both cast from the
				// captured first value.
				ZiplineHolder bc = ((ZiplineConnection) ((InboundSession) first).endpoint).zipline;
				List names = call.getServiceNames();
				Intrinsics.checkNotNullParameter(names, "serviceNames");
				CollectionsKt.toList(names);
				Intrinsics.checkNotNullParameter((Call) second, "call");
				Intrinsics.checkNotNullParameter((Zipline) bc.instance, "zipline");
				return Unit.INSTANCE;
			}
			case 5:
				// Sets the Android context, then the logger at the captured level, then includes
				// the captured configuration, each step applied to the result of the previous one.
				KoinConfigurationKt.includes(KoinExtKt.androidLogger(KoinExtKt.androidContext((KoinApplication) o, (Context) first), (Level) second), (KoinConfiguration) third);
				return Unit.INSTANCE;
			case 6:
				// Captured values are passed in the order third, first, second, matching the
				// parameter order of the second constructor.
				return PrenlyRestApiImpl.Companion.authenticateUsernameCall((String) third, (String) first, (Boolean) second, (PrenlyRestApi) o);
			case 7: {
				TransactionWithReturn transaction = (TransactionWithReturn) o;
				Intrinsics.checkNotNullParameter(transaction, "$this$transactionWithResult");
				DatabaseQueries queries = (DatabaseQueries) first;
				UserConsentData consent = (UserConsentData) second;
				// Six parameters, and the four IFNULL-wrapped grant and string columns may be
				// null.
				queries.driver.execute(757341685, "INSERT INTO user_consent(id, cmp, prenly_purpose_grants, cmp_purpose_grants, cmp_vendor_grants, tc_string) VALUES (?, ?, IFNULL(?, NULL ), IFNULL(?, NULL), IFNULL(?, NULL), IFNULL(?, NULL))", 6, new UserConsentBinder(queries, consent));
				String purposeOp = consent.prenlyPurposeGrants == null ? "IS" : "==";
				String cmpPurposeOp = consent.cmpPurposeGrants == null ? "IS" : "==";
				String vendorOp = consent.cmpVendorGrants == null ? "IS" : "==";
				String tcOp = consent.tcString == null ? "IS" : "==";
				// Each nullable column uses IS when its value is null, so nulls compare equal;
				// five parameters because id is not matched.
				String sql = "SELECT id FROM user_consent_view WHERE cmp == ? AND prenly_purpose_grants " + purposeOp + " ? AND cmp_purpose_grants " + cmpPurposeOp + " ? AND cmp_vendor_grants " + vendorOp + " ? AND tc_string " + tcOp + " ?";
				Function1 cursorMapper = (Function1) third;
				return queries.driver.executeQuery(null, sql, cursorMapper, 5, new UserConsentBinder(consent, queries));
			}
			default:
				TransactionWithReturn transaction = (TransactionWithReturn) o;
				Intrinsics.checkNotNullParameter(transaction, "$this$transactionWithResult");
				DatabaseQueries queries = (DatabaseQueries) first;
				UserDataRecord userData = (UserDataRecord) second;
				queries.driver.execute(1489632351, "INSERT INTO user_data(id, user_id, customer_number) VALUES (?, IFNULL(?, NULL), IFNULL(?, NULL))", 3, (Function1) new SwitchLambda(16, queries, userData));
				// Same IS/== choice: a null userId gives user_id IS ?, otherwise user_id == ?, and
				// likewise for customer_number.
				String sql = "SELECT id FROM user_data_view WHERE user_id " + (userData.userId == null ? "IS" : "==") + " ? AND customer_number " + (userData.customerNumber == null ? "IS" : "==") + " ?";
				Function1 cursorMapper = (Function1) third;
				// Two parameters, one per matched column.
				return queries.driver.executeQuery(null, sql, cursorMapper, 2, new ArgBinder(userData, 4));
		}
	}

	/**
	 * Builds the authenticate callback; the parameter order matches the argument order of the call
	 * in case 6.
	 */
	public DispatchFunction(String third, String first, Boolean second) {
		this.caseIndex = 6;
		this.third = third;
		this.first = first;
		this.second = second;
	}
}
