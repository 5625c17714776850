/*
 * Typed references to the language step's layout. inflate creates the layout and defers to bind.
 * bind finds the list, the native-language line and two buttons under the given root. It throws,
 * naming the id, when any of them is missing, so every field is non-null once built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for Welcome's language step (welcome_step_language). */
public final class WelcomeStepLanguageBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView languageList;
    public final TextView nativeLine;
    public final View sheetButton;
    public final View continueButton;

    public WelcomeStepLanguageBinding(LinearLayout root, RecyclerView languageList, TextView nativeLine, View sheetButton, View continueButton) {
        this.root = root;
        this.languageList = languageList;
        this.nativeLine = nativeLine;
        this.sheetButton = sheetButton;
        this.continueButton = continueButton;
    }

    public static WelcomeStepLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the layout's root, not parent, comes back for
        // bind.
        View root = inflater.inflate(AppResourceIds.welcome_step_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelcomeStepLanguageBinding bind(View view) {
        // The index order matches the casts below: 0 is the RecyclerView, 1 is the TextView, and 2
        // and 3 are plain views.
        int[] ids = {R.id.language_list, R.id.native_line, R.id.sheet_button, R.id.continue_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the views under view, so a required id has to sit on a
            // descendant, not on view itself.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root must be a LinearLayout, and language_list must be a RecyclerView; a different
        // view type there makes the cast throw.
        return new WelcomeStepLanguageBinding((LinearLayout) view, (RecyclerView) views[0], (TextView) views[1], (View) views[2], (View) views[3]);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
