/*
 * Plays an AnimationDrawable by animating its currentIndex property with an ObjectAnimator, either
 * forwards or backwards. The start, reverse and cancel methods act on that animator. A
 * FrameInterpolator is filled with each frame's duration in play order, so animator time maps onto
 * the right frame.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationController extends AnimationController {
    public final ObjectAnimator animator;
    /**
     * Holds the constructor's spectating argument, which isReversed returns. Frame order is chosen
     * separately, by the reversed argument.
     */
    public final boolean reversed;

    public FrameAnimationController(AnimationDrawable drawable, boolean reversed, boolean spectating) {
        int numberOfFrames = drawable.getNumberOfFrames();
        int startFrame = reversed ? numberOfFrames - 1 : 0;
        int endFrame = reversed ? 0 : numberOfFrames - 1;
        FrameInterpolator frameInterpolator = new FrameInterpolator();
        int numberOfFrames2 = drawable.getNumberOfFrames();
        frameInterpolator.frameCount = numberOfFrames2;
        int[] iArr = frameInterpolator.durations;
        if (iArr == null || iArr.length < numberOfFrames2) {
            frameInterpolator.durations = new int[numberOfFrames2];
        }
        int[] iArr2 = frameInterpolator.durations;
        int totalDuration = 0;
        for (int index = 0; index < numberOfFrames2; index++) {
            // Durations are stored in play order. For example, three frames lasting 100, 50 and
            // 150 ms played reversed give the array 150, 50, 100 and a total of 300 ms, while the
            // index runs from 2 down to 0.
            iArr2[index] = drawable.getDuration(reversed ? (numberOfFrames2 - index) - 1 : index);
            totalDuration += iArr2[index];
        }
        frameInterpolator.totalDuration = totalDuration;
        ObjectAnimator ofInt = ObjectAnimator.ofInt(drawable, "currentIndex", startFrame, endFrame);
        // Starting this animator cancels any other ObjectAnimator already running on the same
        // drawable and property.
        ofInt.setAutoCancel(true);
        ofInt.setDuration(frameInterpolator.totalDuration);
        ofInt.setInterpolator(frameInterpolator);
        this.reversed = spectating;
        this.animator = ofInt;
    }

    @Override
    public final void cancel() {
        this.animator.cancel();
    }

    @Override
    public final boolean isReversed() {
        return this.reversed;
    }

    @Override
    public final void reverse() {
        this.animator.reverse();
    }

    @Override
    public final void start() {
        this.animator.start();
    }
}
