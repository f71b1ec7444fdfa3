package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimationController extends AnimationController {
    public final ObjectAnimator animator;
    public final boolean reversed;

    public FrameAnimationController(AnimationDrawable drawable, boolean reversed, boolean spectating) {
        int numberOfFrames = drawable.getNumberOfFrames();
        int i = reversed ? numberOfFrames - 1 : 0;
        int i2 = reversed ? 0 : numberOfFrames - 1;
        FrameInterpolator frameInterpolator = new FrameInterpolator();
        int numberOfFrames2 = drawable.getNumberOfFrames();
        frameInterpolator.frameCount = numberOfFrames2;
        int[] iArr = frameInterpolator.durations;
        if (iArr == null || iArr.length < numberOfFrames2) {
            frameInterpolator.durations = new int[numberOfFrames2];
        }
        int[] iArr2 = frameInterpolator.durations;
        int i3 = 0;
        for (int i4 = 0; i4 < numberOfFrames2; i4++) {
            iArr2[i4] = drawable.getDuration(reversed ? (numberOfFrames2 - i4) - 1 : i4);
            i3 += iArr2[i4];
        }
        frameInterpolator.totalDuration = i3;
        ObjectAnimator ofInt = ObjectAnimator.ofInt(drawable, "currentIndex", i, i2);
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
