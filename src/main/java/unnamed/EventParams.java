package unnamed;

import android.os.Bundle;

/**
 * The parameters of one Firebase Analytics event as they are put together: its bundle.
 */
public final class EventParams {
	public final Bundle bundle = new Bundle();
}
