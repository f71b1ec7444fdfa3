/*
 * Insets listener that sets the stored layout params' left and right margins to fixed base values
 * plus the system window inset on that side, then returns the insets unconsumed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

public final class MarginInsetListener implements OnApplyWindowInsetsListener {

  public final ViewGroup.MarginLayoutParams layoutParams;
  public final int insetLeft;
public final int insetRight;

  public MarginInsetListener(ViewGroup.MarginLayoutParams layoutParams, int insetLeft, int insetRight) {
    this.layoutParams = layoutParams;
    this.insetLeft = insetLeft;
    this.insetRight = insetRight;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
    int i = 0;
    // Each call recomputes the margins from the base values instead of adding to the current ones,
    // so repeated inset dispatches never pile up.
    layoutParams.leftMargin = insetLeft + windowInsets.getSystemWindowInsetLeft();
    layoutParams.rightMargin = insetRight + windowInsets.getSystemWindowInsetRight();
    return windowInsets;
  }
}
