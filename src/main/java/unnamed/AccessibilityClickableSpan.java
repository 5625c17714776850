/*
 * Clickable text span that, when tapped, asks an accessibility node to perform a stored action. It
 * passes the span's id in the action arguments so the node can tell which span was clicked.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int action;
    public final int spanId;
    public final AccessibilityNodeInfoCompat viewNode;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat viewNode, int action) {
        this.spanId = spanId;
        this.viewNode = viewNode;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.viewNode.performAction(action, args);
    }
}
