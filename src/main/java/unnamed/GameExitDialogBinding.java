/*
 * Gives lang_bubble_dialog_game_exit's root and its back, exit and cancel buttons typed fields.
 * The private constructor resolves all three with requireViewById, so a layout missing any of them
 * throws IllegalArgumentException when the binding is built. inflate is the only way to create a
 * binding, and it optionally attaches the root.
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

/** The buttons of lang_bubble_dialog_game_exit that GameExitDialog binds. */
public final class GameExitDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View backButton;
    @NonNull
    public final View exitButton;
    @NonNull
    public final View cancelButton;

    /**
     * Private, so every binding comes from inflate and holds a freshly inflated view.
     */
    private GameExitDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        backButton = ViewCompat.requireViewById(rootView, R.id.back_button);
        exitButton = ViewCompat.requireViewById(rootView, R.id.exit_button);
        cancelButton = ViewCompat.requireViewById(rootView, R.id.cancel_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GameExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id comes from BubbleStringIds; the view is inflated unattached, so parent
        // only supplies layout params.
        View root = inflater.inflate(BubbleStringIds.lang_bubble_dialog_game_exit, parent, false);
        if (attachToParent) {
            // parent is marked Nullable, yet a null parent with attachToParent true throws
            // NullPointerException here.
            parent.addView(root);
        }
        return new GameExitDialogBinding(root);
    }
}
