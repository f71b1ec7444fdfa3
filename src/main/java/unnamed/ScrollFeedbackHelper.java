/*
 * Implements ScrollFeedbackListener by passing every scroll-limit and scroll-progress callback,
 * with its arguments unchanged, to a platform ScrollFeedbackProvider.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHelper implements ScrollFeedbackListener {
	public final ScrollFeedbackProvider provider;
	public ScrollFeedbackHelper(NestedScrollView view) {
		// One provider is created per helper, bound to the given view, and reused for every later
		// callback.
		provider = ScrollFeedbackProvider.createProvider(view);
	}
	@Override
	public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
		provider.onScrollLimit(inputDeviceId, source, axis, isStart);
	}
	@Override
	public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
		provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
	}
}
