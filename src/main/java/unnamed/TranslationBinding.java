/*
 * Binds the views of a translation screen layout. inflate creates the layout from R.layout and
 * hands its root to bind, which looks up six required children by ID and wraps two of them in
 * their own nested bindings. The root is inflated without attaching and is added to the parent
 * afterward only on request. A missing child stops binding with an exception naming that child's
 * resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lib.module.languagereadingmodule.R;

public final class TranslationBinding implements ViewBinding {
    public final FrameLayout root;

    public final MaterialButton backButton;

    public final MaterialButton doneButton;

    public final LinearLayout toolbarLayout;

    public final RecContainerBinding recContainer;

    public final TranslationPanelBinding translationPanel;

    public final EditText searchInput;

    public TranslationBinding(FrameLayout rootView, MaterialButton doneButton, MaterialButton backButton, LinearLayout toolbarLayout, TranslationPanelBinding translationPanel, RecContainerBinding recContainer, EditText searchInput) {
        this.root = rootView;
        this.doneButton = doneButton;
        this.backButton = backButton;
        this.toolbarLayout = toolbarLayout;
        this.translationPanel = translationPanel;
        this.recContainer = recContainer;
        this.searchInput = searchInput;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static TranslationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static TranslationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater size the root from the parent's layout
        // params without adding it yet.
        var root = inflater.inflate(R.layout.language_reading_module_fragment_translation, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or addView fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TranslationBinding bind(View rootView) {
        int viewId;
        // viewId always holds the last ID looked up, so when a lookup fails it identifies the
        // missing view. Lookups run in the order done, back, toolbar, translation panel, list
        // container, search.
        viewId = ViewIds4.btn_done;
        var doneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
        if (doneButton != null) {
            viewId = ViewIds4.img_back;
            var backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, viewId);
            if (backButton != null) {
                viewId = ViewIds4.layout_toolbar;
                var toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (toolbarLayout != null) {
                    viewId = ViewIds4.layout_translation;
                    var translationPanelView = ViewBindings.findChildViewById(rootView, viewId);
                    if (translationPanelView != null) {
                        // The found container view is passed to the nested binding's own bind,
                        // which builds the panel's child references.
                        TranslationPanelBinding translationPanel = TranslationPanelBinding.bind(translationPanelView);
                        viewId = ViewIds4.m_rec_container;
                        var recContainerView = ViewBindings.findChildViewById(rootView, viewId);
                        if (recContainerView != null) {
                            RecContainerBinding recContainer = RecContainerBinding.bind(recContainerView);
                            viewId = ViewIds4.search;
                            var searchInput = (EditText) ViewBindings.findChildViewById(rootView, viewId);
                            if (searchInput != null) {
                                // The root is cast to FrameLayout, so a root of another type
                                // raises ClassCastException here.
                                return new TranslationBinding((FrameLayout) rootView, doneButton, backButton, toolbarLayout, translationPanel, recContainer, searchInput);
                            }
                        }
                    }
                }
            }
        }
        // If the done button is found but the back button is missing, viewId holds the back
        // button's ID and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
