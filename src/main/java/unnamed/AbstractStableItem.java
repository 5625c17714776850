/*
 * Base RecyclerView list item identified by a long id. Equality and hash code depend only on that
 * id, once the runtime classes pass the ObjectsUtil.c check. Binding copies the item's selected
 * flag onto the holder's view. The holder lifecycle hooks are empty and onFailedToRecycle returns
 * false, so subclasses override only what they need.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractStableItem implements mr4 {
   public long itemId;
   public or4 owner;
   public boolean selected;
   public boolean enabled;
   public boolean stableIds;

   public AbstractStableItem() {
      // Starts at -1 until setItemId runs; two items of one class both left at -1 compare equal
      // once the class check passes, since only ids are compared.
      this.itemId = -1L;
      this.enabled = true;
      this.stableIds = true;
   }

   @Override
   public void onHolderAttached(RecyclerView.ViewHolder holder) {
   }

   @Override
   public long getItemId() {
      return this.itemId;
   }

   @Override
   public void setItemId(long itemId) {
      this.itemId = itemId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other != null && ObjectsUtil.c(this.getClass(), other.getClass())) {
         AbstractStableItem item;
         if (other instanceof AbstractStableItem) {
            item = (AbstractStableItem) other;
         } else {
            item = null;
         }
         if (item != null && this.getItemId() == item.getItemId()) {
            return true;
         }
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Uses only the id, matching equals, so equal items hash alike; e.g. id 5 gives
      // Long.hashCode(5) = 5.
      return Long.hashCode(this.getItemId());
   }

   public boolean isSelected() {
      return this.selected;
   }

   @Override
   public boolean onFailedToRecycle(RecyclerView.ViewHolder holder) {
      return false;
   }

   @Override
   public void onHolderDetached(RecyclerView.ViewHolder holder) {
   }

   @Override
   public void onHolderUnbound(RecyclerView.ViewHolder holder) {
   }

   @Override
   public void bindView(RecyclerView.ViewHolder holder, List list) {
      // The payload list is ignored; only the selected state is pushed to itemView.
      holder.itemView.setSelected(this.isSelected());
   }

   @Override
   public or4 getOwner() {
      return this.owner;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }
}
