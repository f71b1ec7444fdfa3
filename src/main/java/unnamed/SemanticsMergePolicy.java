/*
 * Provides merge functions for semantics properties, each a two-argument function that picks or
 * combines a child value and a parent value according to mergeKind. Several policies just keep the
 * child value. The list policy concatenates, the text policy falls back field by field, and the
 * non-null policy prefers a child that is present. The pane-title policy refuses to merge, and the
 * matrix policy copies a view's matrix. Kinds from 10 up return half of an integer size, rounded.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SemanticsMergePolicy extends Lambda implements Function2 {
    public static final SemanticsMergePolicy BOOLEAN_FIRST = new SemanticsMergePolicy(2, 6);
    public static final SemanticsMergePolicy FIRST_VALUE = new SemanticsMergePolicy(2, 0);
    public static final SemanticsMergePolicy FLOAT_FIRST = new SemanticsMergePolicy(2, 5);
    public static final SemanticsMergePolicy KEEP_FIRST_ROLE = new SemanticsMergePolicy(2, 2);
    public static final SemanticsMergePolicy KEEP_FIRST_STRING = new SemanticsMergePolicy(2, 3);
    public static final SemanticsMergePolicy LIST_CONCAT = new SemanticsMergePolicy(2, 4);
    public static final SemanticsMergePolicy MATRIX_COPY = new SemanticsMergePolicy(2, 9);
    public static final SemanticsMergePolicy NON_NULL_FIRST = new SemanticsMergePolicy(2, 8);
    public static final SemanticsMergePolicy PANE_TITLE = new SemanticsMergePolicy(2, 1);
    public static final SemanticsMergePolicy TEXT_MERGE = new SemanticsMergePolicy(2, 7);
    /**
     * Chooses the branch in invoke; the shared constants use 0 to 9, and 10, larger values and
     * negatives reach the half-size branches.
     */
    public final int mergeKind;

    public SemanticsMergePolicy(int arity, int index) {
        super(arity);
        this.mergeKind = index;
    }

    @Override
    public final Object invoke(Object child, Object parent) {
        switch (this.mergeKind) {
            case 0:
                Unit c = (Unit) child;
                Unit p = (Unit) parent;
                return c;
            // Pane titles cannot be merged, so reaching this branch always throws.
            case 1:
                String pId = (String) child;
                String cId = (String) parent;
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            case 2:
                Role rc = (Role) child;
                int pv = ((Role) parent).value;
                return rc;
            case 3:
                String cs = (String) child;
                String sp = (String) parent;
                return cs;
            case 4:
                List cl = (List) child;
                List pl = (List) parent;
                // A null child list returns the parent list itself; otherwise a new list holds the
                // child's items followed by the parent's, and neither input is changed.
                if (cl != null) {
                    List newList = CollectionsKt.toMutableList((Collection) cl);
                    newList.addAll(pl);
                    return newList;
                }
                return pl;
            case 5:
                Float cf = (Float) child;
                float pf = ((Number) parent).floatValue();
                return cf;
            case 6:
                Boolean cb = (Boolean) child;
                boolean pb = ((Boolean) parent).booleanValue();
                return cb;
            case 7:
                AnnotatedText ct = (AnnotatedText) child;
                AnnotatedText cp = (AnnotatedText) parent;
                // Text and style are chosen separately, each taken from the child when present and
                // from the parent otherwise, so a child with text but no style keeps the parent's
                // style.
                String childText = ct == null ? null : ct.text;
                String cstr = childText != null ? childText : cp.text;
                StyleSpec ctstyle = ct == null ? null : ct.style;
                return new AnnotatedText(cstr, ctstyle != null ? ctstyle : cp.style);
            case 8:
                if (child != null) {
                    return child;
                }
                return parent;
            case 9:
                View cv = (View) child;
                Matrix pm = (Matrix) parent;
                // Writes the view's matrix into the parent matrix in place and returns Unit, so
                // the side effect is the result.
                pm.set(cv.getMatrix());
                return Unit.INSTANCE;
            case 10: {
                int size = ((Number) child).intValue();
                // Both layout directions give a zero bias, so the result is half the size rounded;
                // for example, size 7 gives 3.5, which rounds to 4.
                float bias = (LayoutDirection) parent != LayoutDirection.Ltr ? 0.0f * -1 : 0.0f;
                return Math.round((1 + bias) * ((size + 0) / 2.0f));
            }
            default: {
                int size = ((Number) child).intValue();
                LayoutDirection direction = (LayoutDirection) parent;
                return Math.round((1 + 0.0f) * ((size + 0) / 2.0f));
            }
        }
    }
}
