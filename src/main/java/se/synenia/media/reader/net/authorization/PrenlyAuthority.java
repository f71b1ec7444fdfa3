/*
 * Signs the user in by showing a modal login dialog over the current activity. The dialog's result
 * goes to the base class through loginSuccess or loginFailure. Logout reports success at once,
 * with no further step. Login codes from redirects and activity results are ignored.
 */
package se.synenia.media.reader.net.authorization;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import se.synenia.media.reader.activity.SyneniaReaderApplication;
import se.synenia.media.reader.dialog.LoginModalDialog;
import se.synenia.prenly.domain.model.UserPass;

class PrenlyAuthority extends BaseAuthority {

    public PrenlyAuthority(UserPass userPass) {
        super(userPass);
    }

    @Override
    public void loginInternal() {
        // The dialog tag is looked up so that a second login dialog is not opened while one is
        // already attached.
        String tag = LoginModalDialog.Companion.getTAG();
        // Assumes the current activity is a FragmentActivity; any other activity throws
        // ClassCastException, and a null one throws NullPointerException.
        FragmentActivity activity = (FragmentActivity) SyneniaReaderApplication.getCurrentActivity();
        if(activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
            // The callback only forwards the dialog's outcome to this authority's base class
            // methods.
            LoginModalDialog.newInstance(new BaseAuthority.Callback() {
                @Override
                public void failure(BaseAuthority.FailureReason reason) {
                    PrenlyAuthority.this.loginFailure(reason);
                }

                @Override
                public void success() {
                    PrenlyAuthority.this.loginSuccess();
                }
            }).show(activity);
        }
    }

    @Override
    public void logoutInternal() {
        logoutSuccess();
    }

    @Override
    public void handleLoginCodeFromRedirect(@Nullable String code, @Nullable String clubName) {

    }

    @Override
    public void onResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

}
