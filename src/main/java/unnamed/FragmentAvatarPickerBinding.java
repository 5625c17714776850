/*
 * Gives sheet_avatar_picker's root LinearLayout and six of its child views typed fields, so
 * callers need no findViewById. inflate inflates without attaching, adds the root when asked and
 * then calls bind. bind looks each id up in a fixed order and casts the results by position into
 * the constructor, so the id array and the constructor's parameter order must change together.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the avatar picker (sheet_avatar_picker). */
public final class FragmentAvatarPickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView previewImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout optionsContainer;
    public final LinearLayout noneOption;
    public final View confirmButton;

    public FragmentAvatarPickerBinding(LinearLayout root, ImageView previewImage, TextView titleText, TextView subtitleText, LinearLayout optionsContainer, LinearLayout noneOption, View confirmButton) {
        this.root = root;
        this.previewImage = previewImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.optionsContainer = optionsContainer;
        this.noneOption = noneOption;
        this.confirmButton = confirmButton;
    }

    public static FragmentAvatarPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout's own top view rather than the parent,
        // which is what bind then treats as the root.
        View root = inflater.inflate(AppResourceIds.sheet_avatar_picker, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAvatarPickerBinding bind(View view) {
        // Position ties each id to a constructor argument: views[0] is the preview image and
        // views[5] the confirm button. A new id has to be added here and as a constructor
        // parameter at the same index.
        int[] ids = {R.id.preview_image, R.id.title_text, R.id.subtitle_text, R.id.options_container, R.id.none_option, R.id.confirm_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Fails at once and names the missing id, for example when confirm_button is
                // absent, instead of leaving a null field to fail later.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself is cast to LinearLayout, so changing the layout's top element to another
        // type throws ClassCastException here.
        return new FragmentAvatarPickerBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (LinearLayout) views[3], (LinearLayout) views[4], (View) views[5]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
