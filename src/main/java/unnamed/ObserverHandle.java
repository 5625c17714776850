/*
 * Handle for one text input session, tying the owning session service to the platform input
 * service that receives updates. Each dispatch method checks that the owner's current session is
 * this handle, forwards only then, and returns whether it forwarded, so a handle whose session was
 * replaced drops updates. release asks the owner to stop this session.
 */
package unnamed;

public final class ObserverHandle {
    public final InputSessionService owner;
    public final PlatformInputService observer;

    public ObserverHandle(InputSessionService service, PlatformInputService inputService) {
        this.owner = service;
        this.observer = inputService;
    }

    public final void release() {
        this.owner.stopSession(this);
    }

    public final boolean isAttached() {
        return ObjectsUtil.areEqual(this.owner.getCurrentSession(), this);
    }

    public final boolean dispatchChange(Bounds bounds) {
        boolean isAttached = isAttached();
        if (isAttached) {
            this.observer.notifyFocusedRect(bounds);
        }
        return isAttached;
    }

    public final boolean dispatchPair(FieldValue oldValue, FieldValue newValue) {
        boolean isAttached = isAttached();
        if (isAttached) {
            this.observer.updateState(oldValue, newValue);
        }
        return isAttached;
    }

    public final boolean dispatchAll(FieldValue value, OffsetMap offsetMap, TextLayoutState textLayoutState, Action action, Bounds bounds, Bounds bounds2) {
        boolean isAttached = isAttached();
        if (isAttached) {
            this.observer.updateTextLayoutResult(value, offsetMap, textLayoutState, action, bounds, bounds2);
        }
        return isAttached;
    }
}
