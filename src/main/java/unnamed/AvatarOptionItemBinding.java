/*
 * Holds the picture and the selection mark of one avatar picker row, each found once, so the row
 * can be filled and marked without further lookups. inflate builds the row and hands it to bind,
 * which checks that both ids exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for an avatar of the picker (item_avatar_option). */
public final class AvatarOptionItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView avatarImage;
    public final View selectedIndicator;

    public AvatarOptionItemBinding(FrameLayout root, ImageView avatarImage, View selectedIndicator) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.selectedIndicator = selectedIndicator;
    }

    public static AvatarOptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root the parent's layout
        // params; addView then attaches it only when asked.
        View root = inflater.inflate(AppResourceIds.item_avatar_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarOptionItemBinding bind(View view) {
        // Ids are checked in array order, so the exception names the first one missing; views[i]
        // lines up with the constructor arguments below.
        int[] ids = {R.id.avatar_image, R.id.selected_indicator};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts expect a FrameLayout root and an ImageView avatar_image; any other type throws
        // ClassCastException here.
        return new AvatarOptionItemBinding((FrameLayout) view, (ImageView) views[0], (View) views[1]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
