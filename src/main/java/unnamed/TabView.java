package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ScrollingTabContainerView;

/**
 * The view of one tab in a scrolling tab container.
 */
public final class TabView extends LinearLayout {
    public final ScrollingTabContainerView container;

    public TabView(ScrollingTabContainerView container, Context context) {
        super(context);
        this.container = container;
    }
}
