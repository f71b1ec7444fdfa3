/*
 * Abstract action-bar contract: subclasses must supply the title, subtitle, home-button,
 * visibility, logo, display-option, collapse and shortcut behaviour, while a few optional
 * capabilities get fallback bodies here that report nothing supported.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBarBase {

   public abstract void setShowHideAnimationEnabled(boolean enabled);

   public abstract void setWindowTitle(CharSequence title);

   public abstract void setSubtitle(CharSequence subtitle);

   public abstract void setHomeAsUpEnabled(boolean enabled);

   public abstract void setHomeButtonEnabled(boolean enabled);

   public abstract Context getThemedContext();

   public abstract boolean isShowing();

   public abstract void hide();

   public abstract void show();

   public abstract void setLogoVisible(boolean visible);

   /**
    * The defaults here report no expanded view, no truncated title, no menu-key handling and an
    * empty menu, so subclasses override only what they support.
    */
   public boolean hasExpandedActionView() {
      return false;
   }

   public abstract void collapseActionView();

   public void dismissPopups() {
   }

   public boolean isTitleTruncated() {
      return false;
   }

   public abstract int getDisplayOptions();

   /**
    * Returns null unless overridden, so callers get no action mode from the base class.
    */
   public ActionMode startActionMode(ActionMode.Callback callback) {
      return null;
   }

   public boolean handleMenuKey(KeyEvent event) {
      return false;
   }

   public abstract boolean performShortcut(int keyCode, KeyEvent event);

   public boolean hasNonEmptyMenu() {
      return false;
   }
}
