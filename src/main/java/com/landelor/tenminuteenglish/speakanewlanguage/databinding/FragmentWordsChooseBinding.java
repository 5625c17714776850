/*
 * Holds the views of the choose-words screen under a FrameLayout root. inflate inflates the layout
 * detached and attaches it only when asked, then bind looks up every id in array order. bind
 * throws on the first id that is missing and passes the views to the constructor by position.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.landelor.tenminuteenglish.speakanewlanguage.R;
import unnamed.AppResourceIds;

/** View binding for choose-words (fragment_words_choose). */
public final class FragmentWordsChooseBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final View learnButton;
    public final View knowButton;
    public final View backButton;
    public final View startButton;
    public final View completeGroup;
    public final View progressGroup;
    public final View segment1;
    public final View segment2;
    public final View segment3;
    public final View segment4;
    public final View segment5;
    public final TextView pickedCount;

    public FragmentWordsChooseBinding(FrameLayout root, ViewPager2 viewPager, View learnButton, View knowButton, View backButton, View startButton, View completeGroup, View progressGroup, View segment1, View segment2, View segment3, View segment4, View segment5, TextView pickedCount) {
        this.root = root;
        this.viewPager = viewPager;
        this.learnButton = learnButton;
        this.knowButton = knowButton;
        this.backButton = backButton;
        this.startButton = startButton;
        this.completeGroup = completeGroup;
        this.progressGroup = progressGroup;
        this.segment1 = segment1;
        this.segment2 = segment2;
        this.segment3 = segment3;
        this.segment4 = segment4;
        this.segment5 = segment5;
        this.pickedCount = pickedCount;
    }

    /**
     * With attachToParent true the parent must not be null, since addView is called on it
     * directly.
     */
    public static FragmentWordsChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.fragment_words_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWordsChooseBinding bind(View view) {
        // Array position decides the constructor argument: index 0 is the ViewPager2, indexes 7 to
        // 11 are segment1 to segment5, and index 12 is picked_count. Reordering here requires the
        // same change in the constructor call.
        int[] ids = {R.id.view_pager, R.id.learn_button, R.id.know_button, R.id.back_button, R.id.start_button, R.id.complete_group, R.id.progress_group, R.id.segment1, R.id.segment2, R.id.segment3, R.id.segment4, R.id.segment5, R.id.picked_count};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Only descendants of view are searched, so the root itself never matches an id.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message names the missing id's resource, which makes a mismatch between
                // layout and binding easy to locate.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts must match the layout's view types, and the root passed in must be a
        // FrameLayout, or this line throws ClassCastException.
        return new FragmentWordsChooseBinding((FrameLayout) view, (ViewPager2) views[0], (View) views[1], (View) views[2], (View) views[3], (View) views[4], (View) views[5], (View) views[6], (View) views[7], (View) views[8], (View) views[9], (View) views[10], (View) views[11], (TextView) views[12]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
