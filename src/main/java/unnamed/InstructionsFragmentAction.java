/*
 * Adapts one of three InstructionsFragment content functions to a two-argument Kotlin function,
 * chosen by kind. The first argument is passed as the Composer and the second is unboxed to an
 * int.
 */
package unnamed;

import se.synenia.media.reader.instructions.InstructionsFragment;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class InstructionsFragmentAction implements Function2 {
     public final int kind;
     public final InstructionsFragment target;

    public InstructionsFragmentAction(InstructionsFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object index) {
        // Kind 0 gives the Koin content, 1 gives the instructions screen, and any other value
        // gives the themed content.
        switch (kind) {
            case 0: return InstructionsFragment.koinContent(
                    target, (Composer) scope, ((Integer)index).intValue());
            case 1: return InstructionsFragment.instructionsScreenContent(
                    target, (Composer) scope, ((Integer)index).intValue());
            default: return InstructionsFragment.themedContent(
                    target, (Composer) scope, ((Integer)index).intValue());
        }
    }
}
