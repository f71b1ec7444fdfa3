package se.synenia.media.reader.forcelogin;

import kotlin.Unit;

/**
 * The no-op action handler of the force-login preview.
 */
public final class ForceLoginPreviewActions {
    private ForceLoginPreviewActions() {
    }

    public static Unit ignoreAction(ForceLoginScreenAction action) {
        return Unit.INSTANCE;
    }
}
