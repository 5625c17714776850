/*
 * Gives typed access to the views of the books downloading popup layout. inflate loads the layout,
 * attaches it to a parent when asked, and hands the root to bind. bind looks up each required
 * child by id and builds the binding from them. If any child is missing, bind stops at the first
 * absent one and throws with that id's resource name, so no partly filled binding is ever
 * returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.module.languagereadingmodule.R;

/**
 * Class responsible to provide access to the Views for a given layout. Generated from
 * language_reading_module_books_downloading_popup.xml.
 */
public final class DownloadingPopupBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final MaterialButton btnDone;

    public final ImageView close;

    public final TextView desc;

    public final ImageView downloadingImg;

    public final LinearProgressIndicator loading;

    public final TextView title;

    public final TextView txtBookName;

    public DownloadingPopupBinding(LinearLayout rootView, MaterialButton btnDone, ImageView close,
            TextView desc, ImageView downloadingImg, LinearProgressIndicator loading, TextView title,
            TextView txtBookName) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.close = close;
        this.desc = desc;
        this.downloadingImg = downloadingImg;
        this.loading = loading;
        this.title = title;
        this.txtBookName = txtBookName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DownloadingPopupBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated on its own and is not added to any view.
        return inflate(inflater, null, false);
    }

    public static DownloadingPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflation always passes false for attach, and the view is added by hand below; when
        // attachToParent is true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.language_reading_module_books_downloading_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DownloadingPopupBinding bind(View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this block leaves id
        // holding the first missing view's id for the error message below.
        missingId: {
            id = ViewIds4.btn_done;
            MaterialButton btnDone = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = ViewIds4.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = ViewIds4.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = ViewIds4.downloading_img;
            ImageView downloadingImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadingImg == null) {
                break missingId;
            }

            id = ViewIds4.loading;
            LinearProgressIndicator loading = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = ViewIds4.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds4.txt_book_name;
            TextView txtBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtBookName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind needs a root of that type or the cast
            // fails.
            return new DownloadingPopupBinding((LinearLayout) rootView, btnDone, close, desc,
                    downloadingImg, loading, title, txtBookName);
        }
        // Reached only through a break; getResourceName turns the saved numeric id into a readable
        // name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
