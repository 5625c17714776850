/*
 * Builds each fragment's view through the given binding factory and wires window-inset handling
 * onto the root before returning it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;

/**
 * Inflates its binding through the factory (e.g. FooBinding::inflate) and clears it with the view.
 * Under a MainHost activity the root's top padding follows the status bar, or, when a subclass turns
 * isPaddingEnabled off, the top inset goes to onInsetsChanged.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    public final boolean paddingEnabled;
    public final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingFactory;
    private VB binding;

    /**
     * Padding is rebuilt from the top padding captured at view creation, not from the view's
     * current value, so repeated inset passes never stack: with 16 px of original padding and a 24
     * px status bar, the top padding stays 40 px on every pass.
     */
    public static final WindowInsetsCompat applyInsets(BaseBindingFragment<?> fragment, int paddingTop, View v, WindowInsetsCompat insets) {
        int systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        if (fragment.isPaddingEnabled()) {
            v.setPadding(v.getPaddingLeft(), paddingTop + systemBars, v.getPaddingRight(), v.getPaddingBottom());
        } else {
            fragment.onInsetsChanged(systemBars);
        }
        return insets;
    }

    public void onInsetsChanged(int topInset) {}

    public final void setBinding(VB binding) {
        this.binding = binding;
    }

    /**
     * requireActivity throws if the fragment is not attached. Whether and when action runs is
     * decided by showInterstitialBeforeAction, which also receives the fixed flag key and
     * countKey.
     */
    public final void runIfEnabled(String countKey, Runnable action) {
        countKey.getClass();
        action.getClass();
        com.helper.ads.library.core.utils.AdManager.AdDisplayController.showInterstitialBeforeAction(requireActivity(), "app_lovin_interstitial_enable", countKey, action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // The last argument false keeps the inflated root out of container, because the fragment
        // manager attaches it itself.
        binding = bindingFactory.invoke(inflater, container, false);
        VB vb = binding;
        View root = vb != null ? vb.getRoot() : null;
        if (root != null) {
            Activity activity = getActivity();

            if (activity instanceof MainHost) {
                int origTop = root.getPaddingTop();
                ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> applyInsets(this, origTop, view, insets));
                // If the root is not attached yet, the one-shot AttachListener requests the insets
                // pass once it is.
                if (root.isAttachedToWindow())
                    ViewCompat.requestApplyInsets(root);
                else
                    root.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)(new AttachListener(root)));
            }
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be freed; getBinding returns null
        // from here until the next onCreateView.
        binding = null;
        super.onDestroyView();
    }

    public final VB getBinding() {
        return this.binding;
    }

    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public BaseBindingFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingFactory) {
        super();
        bindingFactory.getClass();
        this.bindingFactory = bindingFactory;
        // Fixed to true, so only an override of isPaddingEnabled switches a subclass over to
        // onInsetsChanged.
        paddingEnabled = true;
    }
}
