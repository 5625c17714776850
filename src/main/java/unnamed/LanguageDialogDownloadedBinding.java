/*
 * View binding for a dialog layout rooted in a LinearLayout, holding its close and done buttons,
 * an icon, and title and description text. inflate inflates the layout without attaching it, adds
 * it to the parent only when asked, then hands the root to bind. bind looks up each child by ID
 * and either builds the binding or throws, naming the first ID it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lib.module.languagereadingmodule.R;

public final class LanguageDialogDownloadedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public final MaterialButton closeButton;

    public final MaterialButton doneButton;

    public final ImageView downloadedIcon;

    public final TextView descriptionText;

    public final TextView titleText;

    public LanguageDialogDownloadedBinding(@NonNull LinearLayout rootView,
                                           MaterialButton btn_close, MaterialButton btn_done,
                                           ImageView imgDownloaded,
                                           TextView txtDesc, TextView txtTitle) {
        this.rootView = rootView;
        this.closeButton = btn_close;
        this.doneButton = btn_done;
        this.downloadedIcon = imgDownloaded;
        this.descriptionText = txtDesc;
        this.titleText = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageDialogDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the layout file are not applied, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageDialogDownloadedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here and addView is called separately. When attachToParent
        // is true, parent must be non-null or addView throws a NullPointerException.
        View view = inflater.inflate(R.layout.language_reading_module_dialog_downloaded, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LanguageDialogDownloadedBinding bind(@NonNull View rootView) {
        // IDs are checked in a fixed order, and id always holds the last one looked up, so the
        // exception names the first missing child. The lookup values come from ViewIds4.
        int id = ViewIds4.btn_close;
        MaterialButton btn_close = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btn_close != null) {
            id = ViewIds4.btn_done;
            MaterialButton btn_done = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btn_done != null) {
                id = ViewIds4.img_downloaded;
                ImageView imgDownloaded = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgDownloaded != null) {
                    id = ViewIds4.txt_desc;
                    TextView txtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtDesc != null) {
                        id = ViewIds4.txt_title;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // The cast requires the root to be a LinearLayout; any other root type
                            // throws ClassCastException here.
                            return new LanguageDialogDownloadedBinding((LinearLayout) rootView,
                                    btn_close, btn_done,
                                    imgDownloaded, txtDesc, txtTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
