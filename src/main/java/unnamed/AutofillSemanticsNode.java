package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

import androidx.compose.ui.platform.AndroidComposeView;

/**
 * An autofill node tied to a semantics node inside a Compose view; construction fails when the
 * view yields no autofill id.
 */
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
        ViewSetup.prepare(composeView);
        AutofillHolder holder = AutofillUtils.findAutofillHolder(composeView);
        AutofillId autofillId = null;
        if (holder != null) {
            autofillId = (AutofillId) holder.id;
        }
        // Both a missing holder and a holder with a null id end here and throw the result of
        // requiredValue.
        if (autofillId == null) {
            throw FactoryRegistrar.requiredValue("Required value was null.");
        } else {
            this.autofillId = autofillId;
            this.cache = new AutofillCache();
        }
    }
}
