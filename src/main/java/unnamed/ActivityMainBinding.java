/*
 * Inflates the main screen's layout and checks that the nav host and bottom bar exist before
 * exposing them as final fields. The root view itself serves as the content field and getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding for the main screen: the nav host above the bottom bar. */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout content;
    public final FragmentContainerView navHostContainer;
    public final BottomNavigationView bottomNavigation;

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view whose root layout params are
        // not resolved against any parent; attaching it is left to the caller.
        return bind(inflater.inflate(AppResourceIds.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View view) {
        // id always holds the view currently being looked up, so when a lookup fails, the
        // exception below names that view's resource.
        int id = ResourceIds2.nav_host_fragment_container;
        FragmentContainerView navHostContainer = ViewBindings.findChildViewById(view, id);
        if (navHostContainer != null) {
            id = ResourceIds2.bottom_nav;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, id);
            if (bottomNavigation != null) {
                // The root is cast without a check, so a layout whose root is not a LinearLayout
                // fails here with ClassCastException.
                return new ActivityMainBinding((LinearLayout) view, navHostContainer, bottomNavigation);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ActivityMainBinding(LinearLayout content, FragmentContainerView navHostContainer, BottomNavigationView bottomNavigation) {
        this.content = content;
        this.navHostContainer = navHostContainer;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public LinearLayout getRoot() {
        return content;
    }
}
