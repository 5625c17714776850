/*
 * Shows a bottom sheet where the user picks one avatar or "none", and on confirm saves the choice
 * and returns it to the caller. onViewCreated loads the starting selection, builds one item
 * binding per repository option in rows, and wires the click handlers. Every click changes only
 * selectedIndex and then calls updateSelection, which redraws the highlight, accessibility state,
 * subtitle and preview from that single field. Confirming writes the index through
 * AvatarRepository, posts it as a fragment result under "avatar_picker" with key "index", and
 * dismisses the sheet.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.AvatarRepository;
import unnamed.StringResources;
import unnamed.FragmentAvatarPickerBinding;
import unnamed.AvatarOptionItemBinding;

public final class AvatarPickerBottomSheet extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that runs while the view is gone
     * sees null and returns early.
     */
    public FragmentAvatarPickerBinding binding;
    /**
     * Item bindings in the same order as AvatarRepository.getAll(), so list position i is
     * repository index i. updateSelection depends on this when it compares positions with
     * selectedIndex.
     */
    public final List avatarOptions = new ArrayList();
    /**
     * Holds -1 for "none", otherwise a position in AvatarRepository.getAll().
     */
    public int selectedIndex;

    public static final void onOptionClick(AvatarPickerBottomSheet avatarPickerBottomSheet, int i, View view) {
        avatarPickerBottomSheet.selectedIndex = i;
        avatarPickerBottomSheet.updateSelection();
    }

    public static void onNoneClick(AvatarPickerBottomSheet avatarPickerBottomSheet, View view) {
        avatarPickerBottomSheet.selectedIndex = -1;
        avatarPickerBottomSheet.updateSelection();
    }

    /**
     * Saves the index first, then posts the result and dismisses. A value of -1 is saved and
     * returned unchanged.
     */
    public static void onConfirmClick(AvatarPickerBottomSheet avatarPickerBottomSheet, View view) {
        AvatarRepository avatarRepository = AvatarRepository.INSTANCE;
        Context context = view.getContext();
        avatarRepository.saveIndex(context, avatarPickerBottomSheet.selectedIndex);
        FragmentKt.setFragmentResult(avatarPickerBottomSheet, "avatar_picker", BundleKt.bundleOf(TuplesKt.to("index", avatarPickerBottomSheet.selectedIndex)));
        avatarPickerBottomSheet.dismiss();
    }

    /**
     * Compares each item's position with selectedIndex to set its highlight, indicator and checked
     * state. The none row and subtitle are shown as selected only for -1. The preview changes only
     * when getOrNull finds an option, so for -1 it keeps its previous image.
     */
    private final void updateSelection() {
        FragmentAvatarPickerBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        int i = 0;
        for (Object obj : this.avatarOptions) {
            int i2 = i + 1;
            // Guards the hand-kept counter against int overflow while iterating.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            AvatarOptionItemBinding avatarOptionItemBinding = (AvatarOptionItemBinding) obj;
            boolean selected = i == this.selectedIndex;
            avatarOptionItemBinding.avatarImage.setSelected(selected);
            View selectedIndicator = avatarOptionItemBinding.selectedIndicator;
            selectedIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
            ImageView avatarImage = avatarOptionItemBinding.avatarImage;
            applyCheckedAccessibility(avatarImage, selected);
            i = i2;
        }
        LinearLayout noneOption = binding.noneOption;
        boolean noneSelected = this.selectedIndex == -1;
        noneOption.setSelected(noneSelected);
        applyCheckedAccessibility(noneOption, noneSelected);
        View subtitleText = binding.subtitleText;
        subtitleText.setVisibility(this.selectedIndex == -1 ? View.VISIBLE : View.GONE);
        AvatarRepository.AvatarOption avatarOption = (AvatarRepository.AvatarOption) CollectionsKt.getOrNull(AvatarRepository.INSTANCE.getAll(), this.selectedIndex);
        if (avatarOption != null) {
            binding.previewImage.setImageResource(avatarOption.getIconRes());
        }
    }

    /**
     * Installs a new delegate on every redraw because each delegate holds a fixed checked value.
     */
    private final void applyCheckedAccessibility(View view, boolean checked) {
        ViewCompat.setAccessibilityDelegate(view, new CheckedAccessibilityDelegate(checked));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog fragment adds the returned root itself.
        FragmentAvatarPickerBinding inflate = FragmentAvatarPickerBinding.inflate(inflater, container, false);
        binding = inflate;
        if (inflate != null) {
            return inflate.getRoot();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // Drops item bindings from the destroyed view so later redraws cannot touch stale views.
        this.avatarOptions.clear();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps an unconfirmed choice across recreation. onViewCreated reads it back before the
        // stored value.
        outState.putInt("index", this.selectedIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Opens the sheet fully expanded and skips the collapsed state when it is dragged down.
        BottomSheetBehavior bottomSheetBehavior = getDialog() instanceof BottomSheetDialog ? ((BottomSheetDialog) getDialog()).getBehavior() : null;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Saved state takes priority, so after rotation the in-progress choice wins over the last
        // confirmed one.
        this.selectedIndex = savedInstanceState != null ? savedInstanceState.getInt("index") : AvatarRepository.INSTANCE.loadIndex(view.getContext());
        FragmentAvatarPickerBinding binding = this.binding;
        if (binding == null) {
            return;
        }
        // The "code" argument set by Companion.show fills both title and subtitle. A missing value
        // becomes an empty string.
        String string = requireArguments().getString("code");
        if (string == null) {
            string = "";
        }
        binding.titleText.setText(string);
        binding.subtitleText.setText(string);
        this.avatarOptions.clear();
        // Options are laid out in rows of five
        List rows = CollectionsKt.chunked(AvatarRepository.INSTANCE.getAll(), 5);
        // For example, 12 options give three rows of 5, 5 and 2 items.
        int size = rows.size();
        for (int i = 0; i < size; i++) {
            LinearLayout linearLayout = new LinearLayout(view.getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (Object obj : (List) rows.get(i)) {
                AvatarRepository.AvatarOption avatarOption = (AvatarRepository.AvatarOption) obj;
                // Looks up the option's position in the full list, not within its row. The second
                // item of the second row gets index 6.
                int indexOf = AvatarRepository.INSTANCE.getAll().indexOf(avatarOption);
                AvatarOptionItemBinding inflate = AvatarOptionItemBinding.inflate(getLayoutInflater(), linearLayout, false);
                inflate.avatarImage.setImageResource(avatarOption.getIconRes());
                // The spoken label uses the 1-based position, so index 6 is read as option 7,
                // followed by the option's label.
                inflate.avatarImage.setContentDescription(getString(StringResources.avatar_option_cd, indexOf + 1, getString(avatarOption.getLabelRes())));
                inflate.avatarImage.setOnClickListener(v -> onOptionClick(this, indexOf, v));
                linearLayout.addView(inflate.getRoot());
                ((Collection) this.avatarOptions).add(inflate);
            }
            binding.optionsContainer.addView(linearLayout);
        }
        binding.noneOption.setOnClickListener(v -> onNoneClick(this, v));
        // Runs after all items exist so the loaded or restored selection is drawn at once.
        updateSelection();
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(this, v));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns without showing when the manager has saved its state or a fragment tagged
         * "avatar_picker" already exists, so only one sheet is added.
         */
        public final void show(FragmentManager fragmentManager, String str) {
            if (fragmentManager.isStateSaved() || fragmentManager.findFragmentByTag("avatar_picker") != null) {
                return;
            }
            AvatarPickerBottomSheet avatarPickerBottomSheet = new AvatarPickerBottomSheet();
            avatarPickerBottomSheet.setArguments(BundleKt.bundleOf(TuplesKt.to("code", str)));
            avatarPickerBottomSheet.show(fragmentManager, "avatar_picker");
        }
    }
}
