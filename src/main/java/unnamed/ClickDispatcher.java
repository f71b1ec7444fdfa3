/*
 * Sends a view click to one of many handlers, chosen by an integer kind fixed at construction, so
 * one listener class can serve many screens. The stored target is cast to the type the chosen
 * handler expects and is passed to it with the clicked view.
 */
package unnamed;

import android.view.View;

import se.synenia.media.reader.activity.SlideshowActivity;
import se.synenia.media.reader.dialog.SubscriptionModalDialog;
import se.synenia.media.reader.fragment.WebFragment;
import se.synenia.media.reader.screens.voiceselect.VoiceSelectFragment;
import se.synenia.media.reader.utils.SnackBarHelper;
import se.synenia.media.reader.widget.startpage.SingleIssueStartPageComponent;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 14 each map to a specific handler, and any other value
     * goes to the default.
     */
    public final int kind;
    /**
     * Must have the type that the chosen branch casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                SingleIssueStartPageComponent.handleClick((SingleIssueStartPageComponent)target, view);
                break;
            case 1:
                SlideshowActivity.handleClick((SlideshowActivity) target, view);
                break;
            case 2:
                // Kinds 2 and 3 both go through SnackBarHelper, kind 2 with a plain Runnable
                // target and kind 3 with a SnackBarAction target.
                SnackBarHelper.runActionOnClick((Runnable)target, view);
                break;
            case 3:
                SnackBarHelper.performActionOnClick((SnackBarAction)target, view);
                break;
            case 4:
                SubscriptionModalDialog.handleClick((SubscriptionModalDialog)target, view);
                break;
            case 5:
                io.didomi.sdk.U5.s((io.didomi.sdk.U5)target, view);
                break;
            case 6:
                io.didomi.sdk.V6.s((io.didomi.sdk.V6)target, view);
                break;
            case 7:
                VoiceSelectFragment.handleClick((VoiceSelectFragment)target, view);
                break;
            case 8:
                WebFragment.handleClick((WebFragment)target, view);
                break;
            case 9:
                io.didomi.sdk.Y7.c((io.didomi.sdk.a2)target, view);
                break;
            case 10:
                io.didomi.sdk.c7.b((io.didomi.sdk.c7)target, view);
                break;
            case 11:
                io.didomi.sdk.c8.s((io.didomi.sdk.c8)target, view);
                break;
            case 12:
                io.didomi.sdk.e.s((io.didomi.sdk.e)target, view);
                break;
            case 13:
                io.didomi.sdk.f5.c((io.didomi.sdk.f5)target, view);
                break;
            case 14:
                io.didomi.sdk.k5.s((io.didomi.sdk.k5)target, view);
                break;
            // Reached for any kind outside 0 to 14, negative values included.
            default:
                io.didomi.sdk.y9.u((io.didomi.sdk.y9)target, view);
        }
    }
}
