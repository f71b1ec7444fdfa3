/*
 * Compose helpers: a scroll friction constant read once from ViewConfiguration when the class
 * loads, and a function that returns a spline-based decay animation spec for the current screen
 * density. That spec is kept across recompositions.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class ViewDensityUtils {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final DecayAnimationSpec rememberDensity(Composer composer) {
        ProvidableCompositionLocal local = CompositionLocalsKt.getLocalDensity();
        Composer composerImpl = composer;
        Density density = (Density) composerImpl.consume(local);
        // changed compares the density value with the one stored at this slot in the previous
        // composition, then records the new value. The call must therefore run at the same
        // position in every composition.
        boolean shouldExecute = composerImpl.changed(density.getDensity());
        Object remembered = composerImpl.rememberedValue();
        // Recreated whenever the density changes or nothing has been remembered yet.
        if (shouldExecute || remembered == Composer.Companion.getEmpty()) {
            remembered = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineBasedFloatDecayAnimationSpec(density));
            composerImpl.updateRememberedValue(remembered);
        }
        return (DecayAnimationSpec) remembered;
    }
}
