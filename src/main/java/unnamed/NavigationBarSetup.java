/*
 * Links a Material NavigationBarView with a NavigationController in both directions. A tapped item
 * navigates to the destination whose id equals the item id, with single-top launch and restored
 * state. Animations are chosen by destination kind and, for primary items, the navigation pops
 * back to the graph's start. On each destination change, every bar item whose id occurs in the new
 * destination's hierarchy is checked. The view is held weakly, and the listener removes itself
 * once the view is gone.
 */
package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;

public final class NavigationBarSetup {
   public static final NavigationBarSetup INSTANCE = new NavigationBarSetup();

   public static boolean onMenuItemSelected(NavigationController navController, MenuItem item) {
      return navigateToMenuItem(item, navController);
   }

   /**
    * Returns true as soon as any node from getHierarchy(destination) has the item id, and false
    * when none does.
    */
   public static final boolean hasDestinationWithId(NavigationDestination destination, int menuItemId) {
      for (Iterator iterator = NavigationDestination.Companion.getHierarchy(destination).iterator(); iterator.hasNext();) {
         NavigationDestination current = (NavigationDestination)iterator.next();
         if (current.getId() == menuItemId) {
            return true;
         }
      }

      return false;
   }

   public static final boolean navigateToMenuItem(MenuItem item, NavigationController navController) {
      NavigationOptions.Builder builder = new NavigationOptions.Builder().setLaunchSingleTop(true).setRestoreState(true);
      NavigationDestination currentDestination = navController.getCurrentDestination();
      // The current destination and its parent are used without null checks, so a call needs a
      // current destination that sits inside a graph.
      NavigationGraph parent = currentDestination.getParent();
      // Activity destinations get view animation resources; every other kind gets animator
      // resources.
      if (parent.findNode(item.getItemId()) instanceof ActivityNavigation.ActivityDestination) {
         builder.setEnterAnim(AnimResources.nav_default_enter_anim).setExitAnim(AnimResources.nav_default_exit_anim).setPopEnterAnim(AnimResources.nav_default_pop_enter_anim).setPopExitAnim(AnimResources.nav_default_pop_exit_anim);
      } else {
         builder.setEnterAnim(AnimatorResources.nav_default_enter_anim).setExitAnim(AnimatorResources.nav_default_exit_anim).setPopEnterAnim(AnimatorResources.nav_default_pop_enter_anim).setPopExitAnim(AnimatorResources.nav_default_pop_exit_anim);
      }

      // Items outside the secondary menu category pop back to the graph's start destination.
      if ((item.getOrder() & 0x30000) == 0) {
         builder.setPopUpTo(NavigationGraph.Companion.findStartDestination(navController.getGraph()).getId(), false, true);
      }

      NavigationOptions options = builder.build();

      try {
         navController.navigate(item.getItemId(), null, options);
         NavigationDestination destination = navController.getCurrentDestination();
         // NavigationBarView marks the tapped item selected only when its listener returns true. A
         // navigation that lands somewhere else therefore leaves the old selection.
         return destination != null && hasDestinationWithId(destination, item.getItemId());
      } catch (IllegalArgumentException e) {
         // When navigate throws IllegalArgumentException, for example for an id the graph lacks,
         // the call ends here with false, and the bar keeps its current selection.
         NavigationDestination.Companion.getDisplayName(new NavigationContext(navController.getContext()), item.getItemId());
         Objects.toString(navController.getCurrentDestination());
         return false;
      }
   }

   public static final void connectNavHostController(NavigationBarView view, NavigationController navController) {
      view.setOnItemSelectedListener(item -> onMenuItemSelected(navController, item));
      // Held weakly so that the controller's listener list does not keep the view alive.
      WeakReference viewRef = new WeakReference<>(view);
      navController.addOnDestinationChangedListener(new NavigationController.DestinationChangeListener() {
         @Override
         public void onDestinationChanged(NavigationController controller, NavigationDestination destination, Bundle arguments) {
            NavigationBarView currentView = (NavigationBarView)viewRef.get();
            if (currentView == null) {
               // This cleanup runs on the first destination change after the view has been
               // collected.
               navController.removeOnDestinationChangedListener(this);
               return;
            }

            // Destinations of FloatingDestination type leave the bar's checked item as it was.
            if (!(destination instanceof FloatingDestination)) {
               Menu menu = currentView.getMenu();
               int size = menu.size();
               for (int index = 0; index < size; index++) {
                  MenuItem item = menu.getItem(index);
                  if (NavigationBarSetup.hasDestinationWithId(destination, item.getItemId())) {
                     item.setChecked(true);
                  }
               }
            }
         }
      });
   }
}
