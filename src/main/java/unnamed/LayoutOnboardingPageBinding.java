/*
 * Binds one onboarding page's views. inflate builds the layout and passes its root to bind, which
 * checks for the picture, title and description in that order. It builds the binding only once all
 * three exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for one onboarding page: picture, title and description. */
public final class LayoutOnboardingPageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView image;
    public final TextView title;
    public final TextView desc;

    public static LayoutOnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResourceIds.layout_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutOnboardingPageBinding bind(View view) {
        // Each nested step first moves id to the view about to be looked up, so a failed lookup
        // leaves id on that view's ID.
        int id = ResourceIds2.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ResourceIds2.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ResourceIds2.desc;
                TextView desc = ViewBindings.findChildViewById(view, id);
                if (desc != null) {
                    return new LayoutOnboardingPageBinding((FrameLayout) view, image, title, desc);
                }
            }
        }
        // Example: if image and title are found but desc is missing, id is left at desc, so the
        // message names desc. The root must also be a FrameLayout, or the cast above fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LayoutOnboardingPageBinding(FrameLayout root, ImageView image, TextView title, TextView desc) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
