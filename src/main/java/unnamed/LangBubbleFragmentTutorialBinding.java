/*
 * Looks up the tutorial screen's back, swap and start controls and its two language labels in the
 * private constructor, and fails there if any of them is absent. Callers obtain the binding only
 * through inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.library.ads.langaugebubble.R;

/** The views of lang_bubble_fragment_tutorial that TutorialFragment binds. */
public final class LangBubbleFragmentTutorialBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View btnBack;
    @NonNull
    public final View btnSwap;
    @NonNull
    public final View btnStart;
    @NonNull
    public final AppCompatTextView tvFromLanguage;
    @NonNull
    public final AppCompatTextView tvToLanguage;

    private LangBubbleFragmentTutorialBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup throws IllegalArgumentException for an id the inflated layout lacks, so the
        // fields are never null after construction.
        btnBack = ViewCompat.requireViewById(rootView, R.id.btn_back);
        btnSwap = ViewCompat.requireViewById(rootView, R.id.btn_swap);
        btnStart = ViewCompat.requireViewById(rootView, R.id.btn_start);
        // The language labels must be AppCompatTextView, or a subclass of it, in the layout, or
        // the implicit cast throws.
        tvFromLanguage = ViewCompat.requireViewById(rootView, R.id.tv_from_language);
        tvToLanguage = ViewCompat.requireViewById(rootView, R.id.tv_to_language);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LangBubbleFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The nullable parent gives layout params when it is present; attaching happens only on
        // request, and then parent must be non-null.
        View root = inflater.inflate(BubbleStringIds.lang_bubble_fragment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LangBubbleFragmentTutorialBinding(root);
    }
}
