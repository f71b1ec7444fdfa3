/*
 * List adapter over the tab views of a scrolling tab container; it reads them from the container's
 * first child, which must be a ViewGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.ScrollingTabContainerView;

public final class TabAdapter extends BaseAdapter {

   public final ScrollingTabContainerView tabContainer;

   public TabAdapter(ScrollingTabContainerView container) {
      this.tabContainer = container;
   }

   @Override
   public final int getCount() {
      // The count is taken from that first child on every call, so it follows tabs being added or
      // removed without any cached size.
      return ((ViewGroup) this.tabContainer.getChildAt(0)).getChildCount();
   }

   @Override
   public final Object getItem(int position) {
      ((TabView) ((ViewGroup) this.tabContainer.getChildAt(0)).getChildAt(position)).getClass();
      return null;
   }

   @Override
   public final long getItemId(int position) {
      // Ids are the positions themselves, so an id stays tied to a tab only while the tab order
      // does not change.
      return (long) position;
   }

   // Both branches always end in a NullPointerException.
   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         this.getItem(position);
         ScrollingTabContainerView container = this.tabContainer;
         new TabView(container, container.getContext());
         throw null;
      } else {
         ((TabView) convertView).getClass();
         this.getItem(position);
         throw null;
      }
   }
}
