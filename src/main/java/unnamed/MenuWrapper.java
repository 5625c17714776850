/*
 * Keeps lazily created caches of zna menu items and their on6 wrappers for one Context.
 * wrapMenuItem returns the cached wrapper or makes one, while other MenuItems and every SubMenu
 * pass through unchanged. clearCaches empties both caches, and the two remove methods scan the
 * item cache by position for a matching id or group.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public abstract class MenuWrapper {
   /**
    * Stays null until the first zna item is wrapped, so clearCaches and both remove methods check
    * for null first.
    */
   public i3a menuItemCache;
   public i3a subMenuCache;
   public final Context context;

   public MenuWrapper(Context context) {
      this.context = context;
   }

   public final MenuItem wrapMenuItem(MenuItem menuItem) {
      if (menuItem instanceof zna) {
         zna supportItem = (zna) menuItem;
         i3a cache = this.menuItemCache;
         if (cache == null) {
            cache = new i3a();
            this.menuItemCache = cache;
         }

         MenuItem wrapped = (MenuItem) cache.get(supportItem);
         // A miss builds one on6 and stores it, so later calls for the same item get the same
         // wrapper back.
         if (wrapped == null) {
            wrapped = new on6(this.context, supportItem);
            this.menuItemCache.put(supportItem, wrapped);
         }

         return wrapped;
      } else {
         return menuItem;
      }
   }

   public final SubMenu wrapSubMenu(SubMenu subMenu) {
      return subMenu;
   }

   public final void clearCaches() {
      if (this.menuItemCache != null) {
         this.menuItemCache.clear();
      }

      if (this.subMenuCache != null) {
         this.subMenuCache.clear();
      }
   }

   public final void removeItemById(int id) {
      if (this.menuItemCache != null) {
         int index = 0;

         while(index < this.menuItemCache.size()) {
            if (((zna)this.menuItemCache.g(index)).getItemId() == id) {
               this.menuItemCache.i(index);
               // Stops after the first match, so only one entry with that id is removed.
               break;
            }

            ++index;
         }
      }

   }

   public final void removeItemsByGroup(int groupId) {
      if (this.menuItemCache != null) {
         int index = 0;

         while(index < this.menuItemCache.size()) {
            if (((zna)this.menuItemCache.g(index)).getGroupId() == groupId) {
               this.menuItemCache.i(index);
               // The decrement cancels the ++ below, so after i(index) the same position is
               // checked again.
               index--;
            }

            ++index;
         }
      }

   }
}
