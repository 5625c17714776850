/*
 * Inflates the helper library's onboarding layout and resolves its five required children in a
 * fixed order: pager, back button, tap area, top container, bottom container. Each lookup runs
 * only after the previous one succeeded. So inflate either returns a binding with every field
 * non-null or throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.helper.ads.library.core.R;

/**
 * View binding for the onboarding screen of the helper library: the page pager, the back button,
 * the hidden tap area, and the top and bottom containers that a subclass fills.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final ImageView btnBack;
    public final View hiddenTapArea;
    public final FrameLayout topContainer;
    public final FrameLayout bottomContainer;

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_onboarding, null, false));
    }

    public static ActivityOnboardingBinding bind(View view) {
        // id is reassigned before each lookup and stays at the first one that returns null, which
        // the thrown message then names. For example, a layout without the back button reports
        // btn_back even if later views are missing too.
        int id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager != null) {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack != null) {
                id = R.id.hidden_tap_area;
                View hiddenTapArea = ViewBindings.findChildViewById(view, id);
                if (hiddenTapArea != null) {
                    id = R.id.top_container;
                    FrameLayout topContainer = ViewBindings.findChildViewById(view, id);
                    if (topContainer != null) {
                        id = R.id.bottom_container;
                        FrameLayout bottomContainer = ViewBindings.findChildViewById(view, id);
                        if (bottomContainer != null) {
                            // The root is cast without a check to FrameLayout; any other root type
                            // throws ClassCastException.
                            return new ActivityOnboardingBinding((FrameLayout) view, viewPager, btnBack, hiddenTapArea, topContainer, bottomContainer);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into the
        // package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ActivityOnboardingBinding(FrameLayout root, ViewPager2 viewPager, ImageView btnBack, View hiddenTapArea, FrameLayout topContainer, FrameLayout bottomContainer) {
        this.root = root;
        this.viewPager = viewPager;
        this.btnBack = btnBack;
        this.hiddenTapArea = hiddenTapArea;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
