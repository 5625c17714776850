/*
 * Binds the loading overlay's views by hand in the ViewBinding shape. bind looks up the glow child
 * under the given root and fails at once if it is absent.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the loading overlay inside fragment_words_summary: its root and the pulsing glow. */
public final class OverlayBinding implements ViewBinding {
    public final View root;
    public final View glow;

    public OverlayBinding(View root, View glow) {
        this.root = root;
        this.glow = glow;
    }

    public static OverlayBinding bind(View view) {
        View glow = ViewBindings.findChildViewById(view, R.id.glow);
        if (glow == null) {
            // Fails here, naming the resource of the missing id, instead of failing later with a
            // bare null.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.glow)));
        }
        return new OverlayBinding(view, glow);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
