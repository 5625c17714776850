/*
 * Implements ClipboardProvider by forwarding each call to a ClipboardHolder; the cx1 arguments are
 * not used, and setClipEntry returns rob.a after the holder's write.
 */
package unnamed;

import android.content.ClipboardManager;

public final class ClipboardDelegate implements ClipboardProvider {
    public final ClipboardHolder delegate;

    public ClipboardDelegate(ClipboardHolder clipboard) {
        this.delegate = clipboard;
    }

    @Override
    public Object setClipEntry(Content clipEntry, cx1 cont) {
        delegate.setClipEntry(clipEntry);
        return rob.a;
    }

    @Override
    public Object getClipEntry(cx1 cont) {
        return delegate.getClipEntry();
    }

    @Override
    public ClipboardManager getClipboardManager() {
        return delegate.getClipboardManager();
    }
}
