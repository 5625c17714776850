/*
 * Binds one page of choose-words. inflate builds the layout and passes its root to bind, which
 * finds the word, translation and two speak views by ID. It stops at the first missing one and
 * stores the views through the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for one page of choose-words (list_item_words_choose). */
public final class ListItemWordsChooseBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView word;
    public final TextView translated;
    public final View ttsNormal;
    public final View ttsSlow;

    public ListItemWordsChooseBinding(LinearLayout root, TextView word, TextView translated, View ttsNormal, View ttsSlow) {
        this.root = root;
        this.word = word;
        this.translated = translated;
        this.ttsNormal = ttsNormal;
        this.ttsSlow = ttsSlow;
    }

    public static ListItemWordsChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.list_item_words_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemWordsChooseBinding bind(View view) {
        // The two speak views come from tts_normal and tts_slow. Their positions, 2 and 3, fix
        // which becomes ttsNormal and which becomes ttsSlow below.
        int[] ids = {R.id.word, R.id.translated, R.id.tts_normal, R.id.tts_slow};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The message gives the resource name of the first ID that found nothing; later
                // IDs are not checked.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ListItemWordsChooseBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1], (View) views[2], (View) views[3]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
