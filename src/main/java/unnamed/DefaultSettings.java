/*
 * Singleton settings value that holds no fields, so every instance equals every other and all
 * share one constant hash code.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class DefaultSettings {
	public static final DefaultSettings instance = new DefaultSettings();

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof DefaultSettings)) {
			return false;
		}
		// Each comparison is between two nulls, so any DefaultSettings passed in compares equal.
		return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
	}
}
