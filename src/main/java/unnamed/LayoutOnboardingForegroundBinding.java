/*
 * Binds the onboarding's bottom bar. inflate builds the layout and hands its root to bind, which
 * finds the dot row and the next button and wraps them together with the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for the onboarding's bottom bar: the page dots and the next button. */
public final class LayoutOnboardingForegroundBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout indicator;
    public final Button next;

    public static LayoutOnboardingForegroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResourceIds.layout_onboarding_foreground, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutOnboardingForegroundBinding bind(View view) {
        // id always holds the ID being looked up, so the single throw below names whichever view
        // was missing first.
        int id = ResourceIds2.indicator;
        LinearLayout indicator = ViewBindings.findChildViewById(view, id);
        if (indicator != null) {
            id = ResourceIds2.next;
            Button next = ViewBindings.findChildViewById(view, id);
            if (next != null) {
                return new LayoutOnboardingForegroundBinding((LinearLayout) view, indicator, next);
            }
        }
        // Reached when either lookup returned null. If indicator is absent, id is still indicator;
        // if only next is absent, id was already moved to next.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LayoutOnboardingForegroundBinding(LinearLayout root, LinearLayout indicator, Button next) {
        this.root = root;
        this.indicator = indicator;
        this.next = next;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
