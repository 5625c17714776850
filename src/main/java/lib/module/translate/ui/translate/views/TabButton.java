/*
 * A compound view made of an image button and a title text view, inflated from one layout into
 * this FrameLayout. Both constructors run initViews, which fills the two view fields, and the
 * getters hand them out afterwards.
 */
package lib.module.translate.ui.translate.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.landelor.tenminuteenglish.speakanewlanguage.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LayoutIds;

public final class TabButton extends FrameLayout implements Checkable {
    /**
     * Set only through initViews or the setters; reading it through its getter while it is still
     * null throws.
     */
    public ImageButton tabButton;
    public TextView tabTitle;

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // Passing this as root attaches the inflated layout to this view and returns this view, so
        // the lookups below search this view's own subtree.
        View view = View.inflate(getContext(), LayoutIds.image_button_with_text, this);
        View titleView = view.findViewById(R.id.tv_tab_title);
        // If the layout has no tv_tab_title, findViewById gives null, and the failure appears
        // later in getTabTitle rather than on this line.
        setTabTitle((TextView) titleView);
        View buttonView = view.findViewById(R.id.ib_tab_btn);
        setTabButton((ImageButton) buttonView);
    }

    public final ImageButton getTabButton() {
        ImageButton imageButton = this.tabButton;
        if (imageButton != null) {
            return imageButton;
        }
        // Throws UninitializedPropertyAccessException naming the field, so the return null after
        // it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("tabButton");
        return null;
    }

    public final TextView getTabTitle() {
        TextView textView = this.tabTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabTitle");
        return null;
    }

    @Override
    public boolean isChecked() {
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setChecked(boolean checked) {
    }

    public final void setTabButton(ImageButton imageButton) {
        this.tabButton = imageButton;
    }

    public final void setTabTitle(TextView textView) {
        this.tabTitle = textView;
    }

    @Override
    public void toggle() {
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
