/*
 * A text span that, when clicked, asks the host accessibility node to perform the action
 * actionArg, passing actionId in the bundle under ACCESSIBILITY_CLICKABLE_SPAN_ID.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibleClickSpan extends ClickableSpan {
    public final int actionArg;
    public final int actionId;
    public final AccessibilityNodeInfoCompat host;

    public AccessibleClickSpan(int actionId, AccessibilityNodeInfoCompat host, int actionArg) {
        this.actionId = actionId;
        this.host = host;
        this.actionArg = actionArg;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.actionId);
        AccessibilityNodeInfoCompat host = this.host;
        // The clicked view is ignored: the action goes to host, with the bundle built above as its
        // only argument.
        host.performAction(this.actionArg, bundle);
    }
}
