package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickSpan extends ClickableSpan {
    public final int actionArg;
    public final int actionId;
    public final p1 host;

    public AccessibleClickSpan(int actionId, p1 host, int actionArg) {
        this.actionId = actionId;
        this.host = host;
        this.actionArg = actionArg;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.actionId);
        p1 host = this.host;
        host.a.performAction(this.actionArg, bundle);
    }
}
