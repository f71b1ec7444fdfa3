/*
 * Compose lambda that renders one of two buttons from the same stored arguments. The constructor
 * used decides the mode: taking the label first sets mode 0, which renders the instructions pager
 * button, and taking the modifier first sets mode 1, which renders the media button. invoke
 * expects a Composer and a boxed Integer. It passes both on after the stored modifier, label,
 * enabled flag, callback, width and height.
 */
package unnamed;

import se.synenia.media.reader.instructions.InstructionsScreenKt;
import se.synenia.media.reader.ui.view.MediaButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    /**
     * Only the two constructors set this field. Any value other than 0 falls through to the media
     * button.
     */
    public final int mode;

    public final Modifier navigation;

    public final String label;

    public final boolean enabled;

    public final Function0 callback;

    public final int width;

    public final int height;

    public ScreenLambda(Modifier navigation, String label, boolean enabled, Function0 callback, int width, int height) {
        this.mode = 1;
        this.navigation = navigation;
        this.label = label;
        this.enabled = enabled;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int width = this.width;
                int height = this.height;
                return InstructionsScreenKt.renderPagerButton(this.navigation, this.label, this.enabled, this.callback, width, height, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return MediaButtonKt.renderMediaButton(this.navigation, this.label, this.enabled, this.callback, this.width, this.height, composer2, intValue2);
        }
    }

    public ScreenLambda(String label, Modifier navigation, boolean enabled, Function0 callback, int width, int height) {
        this.mode = 0;
        this.label = label;
        this.navigation = navigation;
        this.enabled = enabled;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }
}
