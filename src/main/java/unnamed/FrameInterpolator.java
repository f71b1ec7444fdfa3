package unnamed;

import android.animation.TimeInterpolator;

/**
 * Maps the elapsed part of an animation to the frame it is in, given the duration of each frame.
 */
public final class FrameInterpolator implements TimeInterpolator {
    public int frameCount;
    public int[] durations;
    public int totalDuration;

    @Override
    public float getInterpolation(float input) {
        int remaining = (int) (input * this.totalDuration + 0.5f);
        int frame = 0;
        while (frame < this.frameCount && remaining >= this.durations[frame]) {
            remaining -= this.durations[frame];
            frame++;
        }
        float inFrame = frame < this.frameCount ? remaining / (float) this.totalDuration : 0.0f;
        return frame / (float) this.frameCount + inFrame;
    }
}
