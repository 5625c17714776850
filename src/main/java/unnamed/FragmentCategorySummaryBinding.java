/*
 * Gives the category summary layout's root FrameLayout and sixteen child views typed fields: the
 * header and its buttons, the hero image and its placeholder, the topic texts, the progress ring,
 * and a three-entry legend. inflate inflates unattached, adds the root to the parent on request
 * and calls bind. bind fetches the ids in one fixed order and hands the results to the constructor
 * by index, so reordering the id array without the constructor's parameters would put views in the
 * wrong fields or fail a cast. Any absent id stops binding with an exception.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the category summary (fragment_category_summary). */
public final class FragmentCategorySummaryBinding implements ViewBinding {
    public final FrameLayout root;
    public final View header;
    public final View backButton;
    public final View wordListButton;
    /**
     * The only button held as MaterialButton, so callers can use its Material API rather than
     * plain View methods.
     */
    public final MaterialButton startButton;
    public final ImageView categoryIcon;
    public final ImageView heroImage;
    public final View heroPlaceholder;
    public final TextView topicName;
    public final TextView wordsInTopic;
    public final TextView wordsProgress;
    public final TextView percentText;
    /**
     * Typed as CircularProgressIndicator, the only non-text indicator this binding holds.
     */
    public final CircularProgressIndicator progressRing;
    public final View legend;
    public final TextView legendKnown;
    public final TextView legendLearned;
    public final TextView legendTricky;

    public FragmentCategorySummaryBinding(FrameLayout root, View header, View backButton, View wordListButton, MaterialButton startButton, ImageView categoryIcon, ImageView heroImage, View heroPlaceholder, TextView topicName, TextView wordsInTopic, TextView wordsProgress, TextView percentText, CircularProgressIndicator progressRing, View legend, TextView legendKnown, TextView legendLearned, TextView legendTricky) {
        this.root = root;
        this.header = header;
        this.backButton = backButton;
        this.wordListButton = wordListButton;
        this.startButton = startButton;
        this.categoryIcon = categoryIcon;
        this.heroImage = heroImage;
        this.heroPlaceholder = heroPlaceholder;
        this.topicName = topicName;
        this.wordsInTopic = wordsInTopic;
        this.wordsProgress = wordsProgress;
        this.percentText = percentText;
        this.progressRing = progressRing;
        this.legend = legend;
        this.legendKnown = legendKnown;
        this.legendLearned = legendLearned;
        this.legendTricky = legendTricky;
    }

    public static FragmentCategorySummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the returned view is the layout's own top view, later cast
        // to FrameLayout.
        View root = inflater.inflate(AppResourceIds.fragment_category_summary, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCategorySummaryBinding bind(View view) {
        // Sixteen ids in constructor order: header at index 0, start_button at 3, progress_ring at
        // 11 and legend_tricky at 15. A new view has to take the same index in this array and in
        // the constructor.
        int[] ids = {R.id.header, R.id.back_button, R.id.word_list_button, R.id.start_button, R.id.category_icon, R.id.hero_image, R.id.hero_placeholder, R.id.topic_name, R.id.words_in_topic, R.id.words_progress, R.id.percent_text, R.id.progress_ring, R.id.legend, R.id.legend_known, R.id.legend_learned, R.id.legend_tricky};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Throws with the resource name of the first id not found under the root, so the
                // failure points at the exact view.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Each element is cast to its field's type; a layout that turns start_button into a plain
        // Button, or changes the root away from FrameLayout, throws ClassCastException here.
        return new FragmentCategorySummaryBinding((FrameLayout) view, (View) views[0], (View) views[1], (View) views[2], (MaterialButton) views[3], (ImageView) views[4], (ImageView) views[5], (View) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (TextView) views[10], (CircularProgressIndicator) views[11], (View) views[12], (TextView) views[13], (TextView) views[14], (TextView) views[15]);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
