/*
 * Makes accessibility services announce a view as a checkable radio button whose checked state is
 * fixed when the delegate is built. AvatarPickerBottomSheet replaces the delegate each time the
 * selection changes.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.settings;

import android.view.View;
import android.widget.RadioButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CheckedAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final boolean isChecked;

    public CheckedAccessibilityDelegate(boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // The radio button class name makes screen readers announce the view as one choice in a
        // set.
        info.setClassName(RadioButton.class.getName());
        info.setCheckable(true);
        info.setChecked(this.isChecked);
    }
}
