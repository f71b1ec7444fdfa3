package unnamed;

/**
 * Puts the values of an event into its Firebase Analytics parameters.
 */
public final class AnalyticsEventSender {
	public static void putString(EventParams params, String key, String value) {
		params.bundle.putString(key, value);
	}

	/**
	 * A missing value leaves the key out.
	 */
	public static void putOptionalString(EventParams params, String key, String value) {
		if (value != null) params.bundle.putString(key, value);
	}

	/**
	 * An id that is a number goes in as a long under the key; any other id is left out.
	 */
	public static void putIdentifier(EventParams params, String key, String id) {
		Long number = id == null ? null : kotlin.text.StringsKt.toLongOrNull(id);
		if (number != null) params.bundle.putLong(key, number);
	}
}
