/*
 * Wires click, long-click and touch listeners onto RecyclerView item views for a list of event
 * hooks. attachAllListeners asks each hook for one view and a list of views. attachListeners picks
 * a single listener kind from the hook's type. When a listener fires, it reads the Host tagged on
 * the holder's itemView, the holder's position and its item, and hands them to the hook. The
 * lookup runs at event time, not at bind time, so the position reflects the adapter at the moment
 * of the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

public abstract class ItemEventBinder {
    /**
     * Returns false, leaving the long press unconsumed, when the itemView has no Host tag, the
     * position is -1, or the holder has no item; otherwise the hook's result decides.
     */
    public static boolean handleLongClick(final RecyclerView.ViewHolder holder, ItemEventHook eventHook, View v) {
        Object tag = holder.itemView.getTag(ViewIds2.fastadapter_item_adapter);
        Host host = tag instanceof Host ? (Host) tag : null;
        if (host != null) {
            int position = host.getHolderPosition(holder);
            if (position == -1) {
                return false;
            }
            AdapterItem item = Host.Companion.getHolderItem(holder);
            if (item == null) {
                return false;
            }
            // The cast holds because attachListeners routes only LongClickHook instances to this
            // method.
            LongClickHook castedBlock = (LongClickHook) eventHook;
            return castedBlock.onLongClick(v, position, host, item);
        }
        return false;
    }

    /**
     * Uses the same lookup as handleLongClick; if any piece is missing, the click is ignored with
     * no callback.
     */
    public static void handleClick(final RecyclerView.ViewHolder holder, ItemEventHook eventHook, View v) {
        Object tag = holder.itemView.getTag(ViewIds2.fastadapter_item_adapter);
        Host host = tag instanceof Host ? (Host) tag : null;
        if (host != null) {
            int position = host.getHolderPosition(holder);
            if (position == -1) {
                return;
            }
            AdapterItem item = Host.Companion.getHolderItem(holder);
            if (item == null) {
                return;
            }
            ClickHook castedBlock = (ClickHook) eventHook;
            castedBlock.onClick(v, position, host, item);
        }
    }

    /**
     * Uses the same lookup; returning false lets the touch pass to other handlers when host,
     * position or item is absent.
     */
    public static boolean handleTouch(final RecyclerView.ViewHolder holder, ItemEventHook eventHook, View v, MotionEvent event) {
        Object tag = holder.itemView.getTag(ViewIds2.fastadapter_item_adapter);
        Host host = tag instanceof Host ? (Host) tag : null;
        if (host != null) {
            int position = host.getHolderPosition(holder);
            if (position == -1) {
                return false;
            }
            AdapterItem item = Host.Companion.getHolderItem(holder);
            if (item == null) {
                return false;
            }
            TouchHook castedBlock = (TouchHook) eventHook;
            return castedBlock.onTouch(v, event, position, host, item);
        }
        return false;
    }

    /**
     * Tests ClickHook, then LongClickHook, then TouchHook and sets only the first match, so a hook
     * implementing several of these gets just one listener; a setter replaces any listener of that
     * kind already on the view.
     */
    public static final void attachListeners(ItemEventHook hook, RecyclerView.ViewHolder viewHolder, View v) {
        if (hook instanceof ClickHook) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ItemEventBinder.handleClick(viewHolder, hook, view);
                }
            });
            return;
        }
        if (hook instanceof LongClickHook) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view) {
                    boolean handled;
                    handled = ItemEventBinder.handleLongClick(viewHolder, hook, view);
                    return handled;
                }
            });
        } else if (hook instanceof TouchHook) {
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override // android.view.View.OnTouchListener
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    boolean handled;
                    handled = ItemEventBinder.handleTouch(viewHolder, hook, view, motionEvent);
                    return handled;
                }
            });
        }
    }

    /**
     * Processes hooks in list order, binding the bindView result and then each bindViews entry;
     * null results are skipped. When two hooks set the same listener kind on one view, the later
     * hook wins.
     */
    public static final void attachAllListeners(List list, RecyclerView.ViewHolder viewHolder) {
        // The unchecked cast means a non-hook element surfaces as ClassCastException when it is
        // read in the loop.
        Iterator<ItemEventHook> it = ((List<ItemEventHook>) list).iterator();
        while (it.hasNext()) {
            ItemEventHook hook = it.next();
            View view = hook.bindView(viewHolder);
            if (view != null) {
                attachListeners(hook, viewHolder, view);
            }
            List clickViews = hook.bindViews(viewHolder);
            if (clickViews != null) {
                Iterator it2 = clickViews.iterator();
                while (it2.hasNext()) {
                    View clickView = (View) it2.next();
                    attachListeners(hook, viewHolder, clickView);
                }
            }
        }
    }
}
