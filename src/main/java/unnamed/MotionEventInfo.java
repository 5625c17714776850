/*
 * Describes one pointer input frame: its pointer change entries plus, optionally, the Android
 * MotionEvent behind it. The constructor snapshots classification, button state and meta state
 * from that event, then derives the event kind with computeType. With an event, the kind comes
 * from the masked action and, on API 34 and above, the swipe or pinch classification. Without one,
 * the kind is inferred from the entries' press and release state. setCurrentType can overwrite the
 * stored kind later.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;

import java.util.List;

public final class MotionEventInfo {
    public final int buttonState;
    public final int classification;
    public int currentType;
    public final List<CacheEntry> items;
    public final int metaState;
    public final InputEventHolder source;

    public MotionEventInfo(List<CacheEntry> list) {
        this(list, null);
    }

    public MotionEventInfo(List<CacheEntry> list, InputEventHolder event) {
        this.items = list;
        this.source = event;
        MotionEvent motionEvent = null;
        // getClassification exists only from API 29, so older devices, and frames with no event,
        // store 0.
        this.classification = Build.VERSION.SDK_INT >= 29 ? (event == null || (motionEvent = event.getMotionEvent()) == null) ? 0 : motionEvent.getClassification() : 0;
        MotionEvent motionEvent2 = getEvent();
        this.buttonState = PointerButtons.of(motionEvent2 != null ? motionEvent2.getButtonState() : 0);
        MotionEvent motionEvent3 = getEvent();
        this.metaState = KeyboardModifiers.of(motionEvent3 != null ? motionEvent3.getMetaState() : 0);
        // computeType reads source and items, both assigned above; the result is stored once and
        // changes only through setCurrentType.
        this.currentType = computeType();
    }

    public final MotionEvent getEvent() {
        InputEventHolder holder = this.source;
        if (holder != null) {
            return holder.getMotionEvent();
        }
        return null;
    }

    public final int getButtonState() {
        return this.buttonState;
    }

    public final List<CacheEntry> getItems() {
        return this.items;
    }

    public final int getClassification() {
        return this.classification;
    }

    public final InputEventHolder getSource() {
        return this.source;
    }

    public final int getMetaState() {
        return this.metaState;
    }

    public final int computeType() {
        MotionEvent event = getEvent();
        if (event != null) {
            // Below API 34 both flags stay false, so no swipe or pinch kinds come out.
            int sdk = Build.VERSION.SDK_INT;
            // classification 3: two-finger swipe, classification 5: pinch
            boolean isSwipe = sdk >= 34 && event.getClassification() == 3;
            boolean isPinch = sdk >= 34 && event.getClassification() == 5;
            // With the pinch flag on, a pinch's first finger down and last finger up report Press
            // and Release, and PinchStart and PinchEnd come from the pointer down and up actions.
            // With the flag off, ACTION_DOWN gives PinchStart, ACTION_UP gives PinchEnd, and the
            // pointer actions between them give PinchMove.
            boolean pinchHandled = isPinch && UiFlags.pinchHandlingEnabled;
            // Cases are MotionEvent action constants: 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN, 6
            // POINTER_UP, 7 HOVER_MOVE, 8 SCROLL, 9 HOVER_ENTER, 10 HOVER_EXIT.
            switch (event.getActionMasked()) {
                case 0:
                    if (isSwipe) {
                        return PointerEventKind.Companion.getSwipeStart();
                    }
                    if (isPinch && !pinchHandled) {
                        return PointerEventKind.Companion.getPinchStart();
                    }
                    return PointerEventKind.Companion.getPress();
                case 1:
                    if (isSwipe) {
                        return PointerEventKind.Companion.getSwipeEnd();
                    }
                    if (isPinch && !pinchHandled) {
                        return PointerEventKind.Companion.getPinchEnd();
                    }
                    return PointerEventKind.Companion.getRelease();
                case 2:
                case 7:
                    if (isSwipe) {
                        return PointerEventKind.Companion.getSwipeMove();
                    }
                    if (isPinch) {
                        return PointerEventKind.Companion.getPinchMove();
                    }
                    return PointerEventKind.Companion.getMove();
                case 5:
                    if (isSwipe) {
                        return PointerEventKind.Companion.getSwipeStart();
                    }
                    if (pinchHandled) {
                        return PointerEventKind.Companion.getPinchStart();
                    }
                    if (isPinch) {
                        return PointerEventKind.Companion.getPinchMove();
                    }
                    return PointerEventKind.Companion.getPress();
                case 6:
                    if (isSwipe) {
                        return PointerEventKind.Companion.getSwipeEnd();
                    }
                    if (pinchHandled) {
                        return PointerEventKind.Companion.getPinchEnd();
                    }
                    if (isPinch) {
                        return PointerEventKind.Companion.getPinchMove();
                    }
                    return PointerEventKind.Companion.getRelease();
                case 8:
                    return PointerEventKind.Companion.getScroll();
                case 9:
                    return PointerEventKind.Companion.getEnter();
                case 10:
                    return PointerEventKind.Companion.getExit();
                default:
                    return PointerEventKind.Companion.getUnknown();
            }
        }
        List list = this.items;
        int size = list.size();
        // Without an event, entries are scanned in order and the first one that is released or
        // pressed decides, with release checked first for each entry; an empty list, or one with
        // neither, gives Move.
        for (int i = 0; i < size; i++) {
            CacheEntry cacheEntry = (CacheEntry) list.get(i);
            if (PointerChanges.isReleased(cacheEntry)) {
                return PointerEventKind.Companion.getRelease();
            }
            if (PointerChanges.isPressed(cacheEntry)) {
                return PointerEventKind.Companion.getPress();
            }
        }
        return PointerEventKind.Companion.getMove();
    }

    public final int getCurrentType() {
        return this.currentType;
    }

    public final void setCurrentType(int i) {
        this.currentType = i;
    }
}
