/*
 * View binding for the video_book_module_item_book layout, whose root is a LinearLayout. bind
 * finds the image frame, book image, download image, languages layout, state text and title text
 * by ID and stops at the first one that is missing. inflate builds the layout without attaching it
 * and then binds it. The root LinearLayout is stored twice, as rootView and as container.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.module.languagevideobook.R;

public final class VideoBookItemBinding implements ViewBinding {

    @NonNull
    public final ImageView bookImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout imageFrame;

    @NonNull
    public final ImageView downloadImage;

    @NonNull
    public final LinearLayout languagesLayout;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final TextView titleText;

    public VideoBookItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout imageFrame, @NonNull ImageView bookImage, @NonNull ImageView downloadImage, @NonNull LinearLayout languagesLayout, @NonNull LinearLayout container, @NonNull TextView stateText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageFrame = imageFrame;
        this.bookImage = bookImage;
        this.downloadImage = downloadImage;
        this.languagesLayout = languagesLayout;
        this.container = container;
        this.stateText = stateText;
        this.titleText = titleText;
    }

    @NonNull
    public static VideoBookItemBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup fails it names the missing view
        // in the exception message.
        int id = ViewIds5.img_bg;
        FrameLayout imgBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (imgBg != null) {
            id = ViewIds5.img_book;
            ImageView imgBook = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBook != null) {
                id = ViewIds5.img_download;
                ImageView imgDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgDownload != null) {
                    id = ViewIds5.layout_languages;
                    LinearLayout layoutLanguages = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layoutLanguages != null) {
                        // container is the root itself cast to LinearLayout, not a child found by
                        // ID, so this step can never fail.
                        LinearLayout container = (LinearLayout) rootView;
                        id = ViewIds5.txt_state;
                        TextView txtState = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtState != null) {
                            id = ViewIds5.txt_title;
                            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtTitle != null) {
                                // The constructor maps img_bg to imageFrame, img_book to
                                // bookImage, img_download to downloadImage, txt_state to stateText
                                // and txt_title to titleText.
                                return new VideoBookItemBinding((LinearLayout) rootView, imgBg, imgBook, imgDownload, layoutLanguages, container, txtState, txtTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static VideoBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still uses parent to build layout params, and the
        // view is added by hand only when asked, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.video_book_module_item_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that container holds.
        return this.rootView;
    }
}
