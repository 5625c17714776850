/*
 * View binding for the downloaded dialog layout: it inflates that layout, finds its two buttons,
 * image and two text views by ID, and keeps typed references to them with the root LinearLayout.
 * Every inflate ends in bind, which either returns a complete binding or throws.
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

import com.google.android.material.button.MaterialButton;

import lib.module.languagevideobook.R;

public final class VideoBookDownloadedDialogBinding implements ViewBinding {

    public final LinearLayout root;

    public final MaterialButton closeButton;

    public final MaterialButton doneButton;

    public final ImageView downloadedImage;

    public final TextView descriptionText;

    public final TextView titleText;

    public VideoBookDownloadedDialogBinding(
            LinearLayout rootView,
            MaterialButton closeButton,
            MaterialButton doneButton,
            ImageView downloadedImage,
            TextView descriptionText,
            TextView titleText
    ) {
        super();
        this.root = rootView;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.downloadedImage = downloadedImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public static VideoBookDownloadedDialogBinding inflate(
            LayoutInflater inflater
    ) {
        // Inflates with no parent and does not attach the result anywhere.
        return inflate(inflater, null, false);
    }

    public static VideoBookDownloadedDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup viewGroup,
            boolean z
    ) {
        // Inflated with attachToRoot false so bind receives the layout's own root rather than the
        // parent; when z is set the view is then added by hand, which needs a non-null viewGroup.
        View view = inflater.inflate(
                R.layout.video_book_module_dialog_downloaded,
                viewGroup,
                false);
        if (z) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    public static VideoBookDownloadedDialogBinding bind(View view) {
        // i always holds the ID being looked up, so when a lookup fails the exception below names
        // exactly the missing view; lookups run close button, done button, image, description,
        // title, and stop at the first missing one.
        int i = ViewIds5.btn_close;

        MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (closeButton != null) {
            i = ViewIds5.btn_done;

            MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (doneButton != null) {
                i = ViewIds5.img_downloaded;

                ImageView downloadedImage = (ImageView) ViewBindings.findChildViewById(view, i);
                if (downloadedImage != null) {
                    i = ViewIds5.txt_desc;

                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, i);
                    if (descriptionText != null) {
                        i = ViewIds5.txt_title;

                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                        if (titleText != null) {
                            // The root is cast to LinearLayout, so a layout with another root view
                            // type fails with ClassCastException.
                            return new VideoBookDownloadedDialogBinding(
                                    (LinearLayout) view,
                                    closeButton, doneButton,
                                    downloadedImage,
                                    descriptionText,
                                    titleText
                            );
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(i))
        );
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
