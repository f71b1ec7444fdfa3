package unnamed;

import android.view.View;

/**
 * A test applied to a view; implementations return true to accept it.
 */
public interface ViewPredicate {
    boolean accepts(View view);
}
