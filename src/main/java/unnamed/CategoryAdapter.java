package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i;
import androidx.recyclerview.widget.p;

public final class CategoryAdapter extends p {
    public final Action onItemClick;
    public static final Companion companion = new Companion(null);
    /**
     * a compares completed counts and b compares category ids. Together they decide which rows
     * count as matching.
     */
    public static final i.f diffCallback = new i.f() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return areIdsEqual((CategoryItem) oldItem, (CategoryItem) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return areContentsEqual((CategoryItem) oldItem, (CategoryItem) newItem);
        }

        public boolean areIdsEqual(CategoryItem oldItem, CategoryItem newItem) {
            // getClass serves as a null check, so a null item throws NullPointerException.
            oldItem.getClass();
            newItem.getClass();
            return oldItem.getCompletedCount() == newItem.getCompletedCount();
        }

        public boolean areContentsEqual(CategoryItem oldItem, CategoryItem newItem) {
            oldItem.getClass();
            newItem.getClass();
            return oldItem.getCategoryId() == newItem.getCategoryId();
        }
    };

    /**
     * A null action fails here through getClass, not later on click.
     */
    public CategoryAdapter(Action action) {
        super(diffCallback);
        action.getClass();
        this.onItemClick = action;
    }

    public static final Action getOnItemClick(CategoryAdapter adapter) {
        return adapter.onItemClick;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final class CategoryViewHolder extends RecyclerView.f0 {
        public final CategoryItemBinding binding;

        public CategoryViewHolder(CategoryItemBinding binding) {
            binding.getClass();
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(CategoryItem item) {
            item.getClass();
            Context context = this.binding.getRoot().getContext();
            int categoryPercent = item.getPercent();
            // A 0-of-0 category never counts as completed, because totalCount must be positive.
            boolean completed = item.getCompletedCount() >= item.getTotalCount() && item.getTotalCount() > 0;
            CategoryCatalog.CategoryRegistry registry = CategoryCatalog.tintPairs;
            ValuePair tintPair = registry.getTintPair(item.getCategoryId());
            // The first value of the tint pair is the background color resource; the second is the
            // icon color resource.
            int backgroundColorRes = ((Number) tintPair.getFirst()).intValue();
            int iconColorRes = ((Number) tintPair.getSecond()).intValue();
            CategoryItemBinding views = this.binding;
            CategoryAdapter adapter = CategoryAdapter.this;
            views.icon.setImageResource(registry.getIconRes(item.getCategory().getTitleRes()));
            views.icon.setBackgroundTintList(ColorStateList.valueOf(ColorResolver.getColor(context, backgroundColorRes)));
            views.icon.setImageTintList(ColorStateList.valueOf(ColorResolver.getColor(context, iconColorRes)));
            views.title.setText(item.getCategory().getTitleRes());
            // Percent drives the text, the progress bar and the content description alike; for
            // example, 40 sets progress to 40.
            views.percent.setText(context.getString(ThemePersistence.home_category_percent, Integer.valueOf(categoryPercent)));
            views.percent.setTextColor(ColorResolver.getColor(context, completed ? StringResources.ds_success : StringResources.ds_on_surface_variant));
            views.progress.setProgress(categoryPercent);
            views.progress.setIndicatorColor(ColorResolver.getColor(context, completed ? StringResources.ds_success : StringResources.ds_primary));
            views.getRoot().setContentDescription(context.getString(ThemePersistence.home_cd_category, context.getString(item.getCategory().getTitleRes()), Integer.valueOf(categoryPercent)));
            // The listener captures the item bound now. Rebinding the view replaces it.
            views.getRoot().setOnClickListener(view -> onItemClicked(adapter, item, view));
        }

        public static final void onItemClicked(CategoryAdapter categoryAdapter, CategoryItem categoryItem, View view) {
            // The click callback runs before the analytics event named by the category is logged,
            // with no parameters.
            CategoryAdapter.getOnItemClick(categoryAdapter).invoke(categoryItem);
            AnalyticsFactory.getAnalytics(AnalyticsProvider.INSTANCE).logEvent(categoryItem.getCategory().getEventName(), null);
        }
    }

    public void bindItem(CategoryViewHolder categoryViewHolder, int i) {
        categoryViewHolder.getClass();
        // The item at position i must be a non-null CategoryItem.
        Object obj = c().get(i);
        obj.getClass();
        categoryViewHolder.bind((CategoryItem) obj);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // attachToRoot is false because RecyclerView attaches item views itself.
        CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.f0 holder, int position) {
        // Only holders from onCreateViewHolder reach here, so the cast holds.
        bindItem((CategoryViewHolder) holder, position);
    }
}
