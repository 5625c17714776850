/*
 * Wraps the bubble game's activity root and resolves no child views, so getRoot is all the binding
 * offers.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.library.ads.langaugebubble.R;

/** The views of lang_bubble_activity_main: the nav host of the language bubble game. */
public final class LanguageBubbleMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;


    private LanguageBubbleMainBinding(@NonNull View rootView) {
        this.rootView = rootView;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageBubbleMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must attach the returned
        // root itself, and the layout root's layout_ attributes are not applied.
        return new LanguageBubbleMainBinding(inflater.inflate(BubbleStringIds.lang_bubble_activity_main, null, false));
    }
}
