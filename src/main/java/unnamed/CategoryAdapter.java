/*
 * Shows category items in a RecyclerView. ListAdapter diffs submitted lists with diffCallback,
 * onCreateViewHolder inflates one CategoryItemBinding per row, and onBindViewHolder passes the
 * item at the position to the holder's bind. bind fills the icon, tints, title, percent text,
 * progress bar and content description, switching to the success colour once all words are
 * learned. A row tap runs the callback given at construction, then logs the item's analytics event
 * to Firebase Analytics.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CategoryAdapter extends ListAdapter {
    /**
     * Callback run with the tapped row's item, before the analytics event is logged.
     */
    public final Function1<CategoryItem, Unit> onItemClick;
    public static final Companion companion = new Companion(null);
    /**
     * areContentsTheSame compares completed counts and areItemsTheSame compares category ids.
     * Together they decide which rows count as matching.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return areIdsEqual((CategoryItem) oldItem, (CategoryItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return areContentsEqual((CategoryItem) oldItem, (CategoryItem) newItem);
        }

        // Backs areContentsTheSame: a row whose learned-word count is unchanged is treated as
        // unchanged, so a change in other fields alone does not rebind it. The getClass calls
        // throw NullPointerException on a null item.
        public boolean areIdsEqual(CategoryItem oldItem, CategoryItem newItem) {
            oldItem.getClass();
            newItem.getClass();
            return oldItem.getLearnedWords() == newItem.getLearnedWords();
        }

        // Backs areItemsTheSame: rows are matched across lists by category id, so an id present in
        // both lists is kept and updated in place rather than removed and inserted.
        public boolean areContentsEqual(CategoryItem oldItem, CategoryItem newItem) {
            oldItem.getClass();
            newItem.getClass();
            return oldItem.getId() == newItem.getId();
        }
    };

    /**
     * The diff callback goes to ListAdapter first; a null action then fails at getClass before it
     * is stored.
     */
    public CategoryAdapter(Function1<CategoryItem, Unit> action) {
        super(diffCallback);
        action.getClass();
        this.onItemClick = action;
    }

    public static final Function1<CategoryItem, Unit> getOnItemClick(CategoryAdapter adapter) {
        return adapter.onItemClick;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final CategoryItemBinding binding;

        public CategoryViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(CategoryItem item) {
            item.getClass();
            Context context = this.binding.getRoot().getContext();
            int categoryPercent = item.getPercent();
            // Completion needs a nonzero total: 10 of 10 learned counts as complete, and so does
            // 12 of 10, but 0 of 0 does not, so empty categories keep the primary and on-surface
            // colours.
            boolean completed = item.getLearnedWords() >= item.getTotalWords() && item.getTotalWords() > 0;
            CategoryCatalog.CategoryRegistry registry = CategoryCatalog.Companion;
            // Tint pair keyed by category id: the first value is the icon background colour
            // resource and the second is the icon glyph colour resource.
            Pair tintPair = registry.getTintPair(item.getId());
            int backgroundColorRes = ((Number) tintPair.getFirst()).intValue();
            int iconColorRes = ((Number) tintPair.getSecond()).intValue();
            CategoryItemBinding views = this.binding;
            CategoryAdapter adapter = CategoryAdapter.this;
            // The icon is looked up by the item's name string resource, not by its id.
            views.icon.setImageResource(registry.getIconRes(item.getResources().getNameRes()));
            views.icon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorRes)));
            views.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, iconColorRes)));
            views.title.setText(item.getResources().getNameRes());
            views.percent.setText(context.getString(StringResources.home_category_percent, Integer.valueOf(categoryPercent)));
            views.percent.setTextColor(ContextCompat.getColor(context, completed ? ColorIds.ds_success : ColorIds.ds_on_surface_variant));
            views.progress.setProgress(categoryPercent);
            views.progress.setIndicatorColor(ContextCompat.getColor(context, completed ? ColorIds.ds_success : ColorIds.ds_primary));
            views.getRoot().setContentDescription(context.getString(StringResources.home_cd_category, context.getString(item.getResources().getNameRes()), Integer.valueOf(categoryPercent)));
            // The listener captures this item, so a rebind replaces it with a listener for the new
            // item.
            views.getRoot().setOnClickListener(view -> onItemClicked(adapter, item, view));
        }

        public static final void onItemClicked(CategoryAdapter categoryAdapter, CategoryItem categoryItem, View view) {
            // The caller's callback runs first, so if it throws, no event is logged; the event is
            // sent with no parameters.
            CategoryAdapter.getOnItemClick(categoryAdapter).invoke(categoryItem);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent(categoryItem.getResources().getAnalyticsEvent(), null);
        }
    }

    public void bindItem(CategoryViewHolder categoryViewHolder, int i) {
        categoryViewHolder.getClass();
        // The position must index the current list; getClass rejects a null entry before the cast.
        Object obj = getCurrentList().get(i);
        obj.getClass();
        categoryViewHolder.bind((CategoryItem) obj);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // attachToRoot is false because RecyclerView adds the row view itself.
        CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryViewHolder) holder, position);
    }
}
