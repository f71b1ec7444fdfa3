package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

public final class MarginInsetListener implements InsetsListener {

  public final ViewGroup.MarginLayoutParams layoutParams;
  public final int insetLeft;
public final int insetRight;

  public MarginInsetListener(ViewGroup.MarginLayoutParams layoutParams, int insetLeft, int insetRight) {
    this.layoutParams = layoutParams;
    this.insetLeft = insetLeft;
    this.insetRight = insetRight;
  }

  @Override
  public final WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo windowInsets) {
    int i = SearchView.d0;
    layoutParams.leftMargin = insetLeft + windowInsets.getLeftInset();
    layoutParams.rightMargin = insetRight + windowInsets.getRightInset();
    return windowInsets;
  }
}
