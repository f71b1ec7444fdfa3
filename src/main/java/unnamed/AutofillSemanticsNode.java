/*
 * Binds one semantics node to its host compose view for autofill, keeping the node's layout info,
 * position provider and tag together with the host view's autofill id and a new cache.
 * Construction marks the host view as important for autofill and stops at once if the view has no
 * autofill id.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillId;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.core.view.ViewCompat;
import androidx.core.view.autofill.AutofillIdCompat;

public final class AutofillSemanticsNode extends AutofillNodeBase {
    public boolean attached;
    public final AutofillCache cache;
    public final AutofillId autofillId;
    public final AndroidComposeView composeView;
    public final LayoutInfo layoutInfo;
    public final String nodeTag;
    public final PositionProvider positionProvider;
    public final SemanticsNode semanticsNode;

    public AutofillSemanticsNode(
            SemanticsNode semanticsNode,
            LayoutInfo layoutInfo,
            AndroidComposeView composeView,
            PositionProvider positionProvider,
            String nodeTag) {
        this.semanticsNode = semanticsNode;
        this.layoutInfo = layoutInfo;
        this.composeView = composeView;
        this.positionProvider = positionProvider;
        this.nodeTag = nodeTag;
        new Rect();
        composeView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        AutofillIdCompat holder = ViewCompat.getAutofillId(composeView);
        AutofillId autofillId = null;
        if (holder != null) {
            autofillId = holder.toAutofillId();
        }
        // Construction fails with IllegalStateException if either the compat holder or its
        // converted id is null, so a built instance always has a non-null autofillId.
        if (autofillId == null) {
            throw new IllegalStateException("Required value was null.");
        } else {
            this.autofillId = autofillId;
            this.cache = new AutofillCache();
        }
    }
}
