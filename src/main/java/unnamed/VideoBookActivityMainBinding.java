/*
 * Binds the video_book_module_activity_main layout: inflate creates the view tree, and bind finds
 * the ad_layout and video_book_container children by id and keeps them with the root. The root
 * must be a LinearLayout, and a missing child fails with NullPointerException naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.module.languagevideobook.R;

public final class VideoBookActivityMainBinding implements ViewBinding {
     public final LinearLayout rootView;

     public final LinearLayout adLayout;

     public final FragmentContainerView videoBookContainer;

     public VideoBookActivityMainBinding(LinearLayout rootView,
             LinearLayout adLayout, FragmentContainerView videoBookContainer) {
          this.rootView = rootView;
          this.adLayout = adLayout;
          this.videoBookContainer = videoBookContainer;
     }

     @Override
     public LinearLayout getRoot() {
          return rootView;
     }

     public static VideoBookActivityMainBinding inflate(LayoutInflater inflater) {
          return inflate(inflater, null, false);
     }

     public static VideoBookActivityMainBinding inflate(LayoutInflater inflater,
             ViewGroup parent, boolean attachToParent) {
          // Inflated unattached and added by hand, so the returned root is the layout's own top
          // view even when attaching; attachToParent true needs a non-null parent.
          View root = inflater.inflate(R.layout.video_book_module_activity_main, parent, false);
          if (attachToParent) {
               parent.addView(root);
          }
          return bind(root);
     }

     public static VideoBookActivityMainBinding bind(View rootView) {
          int id;
          // Each lookup sets id before its check, so breaking out leaves the id of the first
          // missing view for the message below.
          missingId: {
               id = R.id.ad_layout;
               LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
               if (adLayout == null) {
                    break missingId;
               }

               id = R.id.video_book_container;
               FragmentContainerView videoBookContainer = ViewBindings.findChildViewById(rootView, id);
               if (videoBookContainer == null) {
                    break missingId;
               }

               // The cast fails with ClassCastException if the root is not a LinearLayout.
               return new VideoBookActivityMainBinding((LinearLayout) rootView, adLayout,
                       videoBookContainer);
          }
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
