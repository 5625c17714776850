/*
 * Creates view holders by passing the parent to the given creator, ignoring the host and view
 * type. On bind, it passes the host's items and the holder to ItemEventBinder.attachAllListeners
 * and returns the same holder.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderFactory implements ViewHolderCallbacks {

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItem(
        @NonNull Host host,
        @NonNull ViewGroup parent,
        int viewType,
        @NonNull ViewHolderCreator creator
    ) {
        return creator.create(parent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder bindItem(
        @NonNull Host host,
        @NonNull RecyclerView.ViewHolder holder,
        @NonNull ViewHolderCreator creator
    ) {

        ItemEventBinder.attachAllListeners(host.getItems(), holder);

        return holder;
    }
}
