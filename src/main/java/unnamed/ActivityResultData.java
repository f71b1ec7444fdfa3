package unnamed;

import android.content.Intent;

/**
 * The result code and data an activity returned.
 */
public final class ActivityResultData {
    public final int resultCode;
    public final Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
