package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewDensityUtils {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final ND rememberDensity(fw composer) {
        rb1 local = Hw.h;
        mw composerImpl = (mw) composer;
        IG density = (IG) composerImpl.k(local);
        boolean shouldExecute = composerImpl.d(density.getDensity());
        Object remembered = composerImpl.H();
        // Recreated whenever the density changes or nothing has been remembered yet.
        if (shouldExecute || remembered == ew.a) {
            remembered = new ND(new cY0(density));
            composerImpl.d0(remembered);
        }
        return (ND) remembered;
    }
}
