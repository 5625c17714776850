/*
 * Shows video list items in a RecyclerView, diffing submitted lists through ListAdapter. Each row
 * has a title, a cover image, language chips and a download indicator. setStatus and setImagePath
 * update the id-keyed maps and then refresh only the row that currently holds that id. bind falls
 * back to a default cover and title, loads the cover with Glide, and recolors the chips from the
 * cover's palette. It also logs an analytics event before handing row clicks to onItemClick.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import lib.module.languagevideobook.R;
import lib.module.languagevideobook.ViewHelper;
import lib.module.languagevideobook.ViewVisibilityHelper;

/**
 * Adapter over the videos' and the songs' items. Per-item status and cover image path live in side maps keyed by
 * item id, so they outlast list submissions and are read at bind time.
 */
public final class VideoListAdapter extends ListAdapter<VideoListItem, RecyclerView.ViewHolder> {

    /**
     * Receives the adapter, the clicked item and its bind-time position.
     */
    public final Function3<VideoListAdapter, VideoListItem, Integer, kotlin.Unit> onItemClick;
    public final Map<Integer, String> imagePaths;
    public final Map<Integer, ItemStatus> statuses;

    /**
     * Language passed to the chip coloring. It is read when a row is bound and again when a
     * palette result arrives, so a change between the two shows up in the later call.
     */
    public String lang;

    public VideoListAdapter(Function3<VideoListAdapter, VideoListItem, Integer, kotlin.Unit> onItemClick) {
        super(VideoListItem.Companion.getDiffCallback());
        this.onItemClick = onItemClick;
        LinkedHashMap linkedHashHashMap = new LinkedHashMap();
        this.statuses = linkedHashHashMap;
        LinkedHashMap linkedHashHashMap2 = new LinkedHashMap();
        this.imagePaths = linkedHashHashMap2;
    }

    /**
     * Drops all stored statuses and image paths and rebinds every row, so each item shows Idle and
     * the default cover until they are set again.
     */
    public final void clearStates() {
        statuses.clear();
        imagePaths.clear();
        notifyDataSetChanged();
    }

    public final String getLang() {
        return lang;
    }

    /**
     * An item with no stored status gets a new Idle for its id on each call; this default is never
     * put in the map.
     */
    public final ItemStatus getStatus(int id) {
        ItemStatus status = statuses.get(id);
        return status == null ? new ItemStatus.Idle(id) : status;
    }

    public final void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The status is stored even when no item in the current list has this id, and it is read the
     * next time such an item is bound. When the item is present, only its row is rebound through
     * notifyItemChanged.
     */
    public final void setStatus(int id, ItemStatus status) {
        statuses.put(id, status);
        List list = getCurrentList();
        Iterator iterator = list.iterator();
        // Position of the item with this id in the current list, or -1.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((VideoListItem) iterator.next()).getId() == id) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /**
     * Same lookup and refresh as setStatus, for the cover image path.
     */
    public final void setImagePath(int id, String path) {
        imagePaths.put(id, path);
        List list = getCurrentList();
        Iterator iterator = list.iterator();
        // Position of the item with this id in the current list, or -1.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((VideoListItem) iterator.next()).getId() == id) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // getOrNull tolerates a position outside the current list, and then the row is left
        // unchanged; so is any holder that is not a VideoViewHolder.
        VideoListItem videoBook = (VideoListItem) CollectionsKt.getOrNull(getCurrentList(), i);
        if (videoBook != null) {
            VideoViewHolder videoViewHolder = holder instanceof VideoViewHolder ? (VideoViewHolder) holder : null;
            if (videoViewHolder != null) {
                videoViewHolder.bind(videoBook, i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself;
        // every view type gets this same layout.
        VideoBookItemBinding video_book_item = VideoBookItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(video_book_item);
        return videoViewHolder;
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final VideoBookItemBinding binding;
        public final float density;

        public VideoViewHolder(VideoBookItemBinding binding2) {
            super(binding2.getRoot());
            this.binding = binding2;
            // Clips the image frame to its outline so the cover follows the frame's shape.
            binding2.imageFrame.setClipToOutline(true);
            // Screen density is read once per holder and passed to each chip-coloring call.
            this.density = binding2.getRoot().getResources().getDisplayMetrics().density;
        }

        public final void bind(VideoListItem videoBook, int position) {
            TextView textView = this.binding.titleText;
            String title = videoBook.getTitle();
            // A missing title becomes the localized watch string plus the 1-based position, so
            // position 0 shows the string followed by " 1".
            if (title == null) {
                title = this.binding.getRoot().getContext().getString(R.string.video_book_module_watch) + " " + (position + 1);
            }
            textView.setText(title);
            String str = (String) imagePaths.get(videoBook.getId());
            File file = null;
            // A stored path is used only if that file exists at bind time; otherwise the default
            // drawable is loaded.
            if (str != null) {
                File candidate = new File(str);
                if (candidate.exists()) {
                    file = candidate;
                }
            }
            Object obj;
            if (file == null) {
                obj = R.drawable.img_book_default;
            } else {
                obj = file;
            }
            ViewHelper viewHelper = ViewHelper.INSTANCE;
            LinearLayout linearLayout = this.binding.languagesLayout;
            // Chips are first drawn with colors 0 and 0, then recolored if the palette load below
            // succeeds.
            viewHelper.applyLanguageColors(linearLayout, videoBook.getLanguages(), lang, this.density, 0, 0);
            // Disk caching is off for the bundled drawable and automatic for a file. A load error
            // also shows the default drawable.
            Glide.with(this.binding.bookImage).load(obj).diskCacheStrategy(file == null ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC).transform(new CenterCrop()).error(R.drawable.img_book_default).into(this.binding.bookImage);
            Collection collection = (Collection) videoBook.getLanguages();
            // The palette load runs only when the item has at least one language, because
            // otherwise there are no chips to recolor.
            if (!(collection == null || collection.isEmpty())) {
                Object finalResult = obj;
                Glide.with(this.binding.bookImage).asBitmap().load(finalResult).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int bindingAdapterPosition = getBindingAdapterPosition();
                        int i = position;
                        // Ignore results that arrive after the holder was rebound to another item.
                        if (bindingAdapterPosition == i) {
                            ViewHelper viewHelper = ViewHelper.INSTANCE;
                            // The loaded bitmap's palette yields a pair of colors, passed as the
                            // last two arguments.
                            Pair colors = viewHelper.pickColors(viewHelper.extractPalette(resource));
                            int intValue = ((Number) colors.getFirst()).intValue();
                            int intValue2 = ((Number) colors.getSecond()).intValue();
                            LinearLayout linearLayout = VideoViewHolder.this.binding.languagesLayout;
                            viewHelper.applyLanguageColors(linearLayout, videoBook.getLanguages(), VideoListAdapter.this.getLang(), VideoViewHolder.this.density, intValue, intValue2);
                        }
                    }

                    // Nothing to release here, because the bitmap is used only inside
                    // onResourceReady and is not stored.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
            // The click handler uses the position captured at bind time. The analytics event is
            // logged before the callback runs.
            this.binding.getRoot().setOnClickListener(view -> {
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("video_list_item_clicked", null);
                onItemClick.invoke(VideoListAdapter.this, videoBook, position);
            });
            ItemStatus status = getStatus(videoBook.getId());
            ImageView imageView = this.binding.downloadImage;
            TextView textView2 = this.binding.stateText;
            // The flag passed here is true only for a downloaded (Success) status.
            ViewVisibilityHelper.toggleVisibility(imageView, textView2, status instanceof ItemStatus.Success);
        }
    }
}
