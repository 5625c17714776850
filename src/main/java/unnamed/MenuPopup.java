/*
 * Wraps an AppCompat menu and a popup helper anchored to one view. Callers fill the menu returned
 * by getMenu, optionally force icons, then call show. The menu callback reports no item as handled
 * and the dismiss listener does nothing, so any reaction to a choice must be attached to the menu
 * items themselves.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

public class MenuPopup {
   public final View anchor;
   public final Context context;
   public final MenuBuilder menuBuilder;
   public final MenuPopupHelper popupHelper;

   public MenuPopup(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
      this.context = context;
      this.anchor = anchor;
      this.menuBuilder = new MenuBuilder(context);
      this.menuBuilder.setCallback(new MenuBuilder.Callback() {
         @Override
         public void onMenuModeChange(MenuBuilder menu) {
         }

         @Override
         public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            // Returning false marks the selection as not handled at menu level.
            return false;
         }
      });
      this.popupHelper = new MenuPopupHelper(context, this.menuBuilder, anchor, false, popupStyleAttr, popupStyleRes);
      this.popupHelper.setGravity(gravity);
      this.popupHelper.setOnDismissListener(new PopupWindow.OnDismissListener() {
         @Override
         public void onDismiss() {
         }
      });
   }

   public Menu getMenu() {
      return this.menuBuilder;
   }

   public void setForceShowIcon(boolean forceShow) {
      this.popupHelper.setForceShowIcon(forceShow);
   }

   public void show() {
      this.popupHelper.show();
   }
}
