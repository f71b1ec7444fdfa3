package unnamed;

import android.content.Context;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * An activity chooser with its list popup: adapter is its adapter, isAttachedToWindow whether it is attached to a window.
 */
public class ActivityChooserView {
    public final Context context;
    public Object adapter;
    public boolean isAttachedToWindow;
    private ListPopupWindow listPopupWindow;

    public ActivityChooserView(Context context) {
        this.context = context;
    }

    public ListPopupWindow getListPopupWindow() {
        if (this.listPopupWindow == null) {
            this.listPopupWindow = new ListPopupWindow(this.context);
        }
        return this.listPopupWindow;
    }

    /**
     * Whether the list popup shows.
     */
    public boolean isShowingPopup() {
        return getListPopupWindow().isShowing();
    }

    /**
     * Dismisses the list popup if it shows.
     */
    public void dismissPopup() {
        if (isShowingPopup()) {
            getListPopupWindow().dismiss();
        }
    }
}
