/*
 * Hand-written view bindings for the video book's layouts. Each class keeps a layout's root and
 * its required child views. A static inflate creates the root through layout(); a static bind
 * wraps a root that already exists. Bindings of screens that include other layouts pass each
 * included root to that layout's own bind, so one header, loading and state binding serves all
 * three list screens. Every child is found through child(), so a missing id fails at inflate time
 * with the id's name, and a root of the wrong type fails on the cast.
 */
package lib.module.languagevideobook.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import lib.module.languagevideobook.R

// The video book's view bindings (what the view-binding compiler would generate for its layouts).

/** The child [id] of [root], or a NullPointerException naming the missing view. */
internal fun <T : View> View.child(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * Always inflates detached and adds the root to parent only when attach is true. A non-null parent
 * still lets the root's XML layout params be resolved; with attach true and a null parent, nothing
 * is added.
 */
private fun LayoutInflater.layout(id: Int, parent: ViewGroup?, attach: Boolean): View {
    val root = inflate(id, parent, false)
    if (attach) parent?.addView(root)
    return root
}

/**
 * The start screen's binding keeps only its root and looks up no children.
 */
class VideoBookModuleFragmentStartBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        /**
         * Throws ClassCastException if the layout's root is not a FrameLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            VideoBookModuleFragmentStartBinding(inflater.layout(R.layout.video_book_module_fragment_start, parent, attach) as FrameLayout)
    }
}

/** The lists' header (video_book_module_header). */
class VideoBookHeaderBinding(
    private val rootView: LinearLayout,
    val backButton: ImageView,
    val titleText: TextView,
    val learnButton: TextView,
    val languageButton: LinearLayout,
    val contentLanguageText: TextView,
    val tabMovies: TextView,
    val tabSongs: TextView,
    val tabVideos: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates nothing: root must already be the header's LinearLayout, which the list
         * bindings find at R.id.header.
         */
        @JvmStatic
        fun bind(root: View) = VideoBookHeaderBinding(
            root as LinearLayout, root.child(R.id.btn_back), root.child(R.id.txt_toolbar_title), root.child(R.id.btn_learn),
            root.child(R.id.btn_content_language), root.child(R.id.txt_content_language), root.child(R.id.tab_movies),
            root.child(R.id.tab_songs), root.child(R.id.tab_videos),
        )
    }
}

/** A list's loading view (video_book_module_loading). */
class VideoBookLoadingBinding(private val rootView: FrameLayout, val progress: ProgressBar) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = VideoBookLoadingBinding(root as FrameLayout, root.child(R.id.progress))
    }
}

/** An error or empty state (video_book_module_state). */
class VideoBookStateBinding(
    private val rootView: LinearLayout,
    val image: ImageView,
    val title: TextView,
    val body: TextView,
    val button: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = VideoBookStateBinding(
            root as LinearLayout, root.child(R.id.img_empty), root.child(R.id.txt_state_title), root.child(R.id.txt_state_body),
            root.child(R.id.btn_retry),
        )
    }
}

/**
 * Movie list: the shared header, a ViewAnimator, the movies' RecyclerView, and the loading, error
 * and empty views.
 */
class VideoBookModuleFragmentMovieListBinding(
    private val rootView: LinearLayout,
    val header: VideoBookHeaderBinding,
    val viewSwitcher: ViewAnimator,
    val recyclerView: RecyclerView,
    val loadingLayout: VideoBookLoadingBinding,
    val errorLayout: VideoBookStateBinding,
    val emptyLayout: VideoBookStateBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookModuleFragmentMovieListBinding {
            // Each included layout is bound from its own root, so the error view and the empty
            // view can reuse inner ids such as img_empty and btn_retry without finding each
            // other's views.
            val root = inflater.layout(R.layout.video_book_module_fragment_movie_list, parent, attach)
            return VideoBookModuleFragmentMovieListBinding(
                root as LinearLayout, VideoBookHeaderBinding.bind(root.child(R.id.header)), root.child(R.id.switcher),
                root.child(R.id.recycler_movies), VideoBookLoadingBinding.bind(root.child(R.id.loading_container)),
                VideoBookStateBinding.bind(root.child(R.id.state_view)), VideoBookStateBinding.bind(root.child(R.id.layout_empty)),
            )
        }
    }
}

/**
 * Songs list: the same layout shape as the movie list, with the songs' RecyclerView. The empty
 * view is exposed as stateLayout.
 */
class VideoBookModuleFragmentSongsListBinding(
    private val rootView: LinearLayout,
    val header: VideoBookHeaderBinding,
    val viewSwitcher: ViewAnimator,
    val recyclerView: RecyclerView,
    val loadingLayout: VideoBookLoadingBinding,
    val errorLayout: VideoBookStateBinding,
    val stateLayout: VideoBookStateBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookModuleFragmentSongsListBinding {
            // Uses the same ids as the movie list except recycler_songs, bound the same way, one
            // include at a time.
            val root = inflater.layout(R.layout.video_book_module_fragment_songs_list, parent, attach)
            return VideoBookModuleFragmentSongsListBinding(
                root as LinearLayout, VideoBookHeaderBinding.bind(root.child(R.id.header)), root.child(R.id.switcher),
                root.child(R.id.recycler_songs), VideoBookLoadingBinding.bind(root.child(R.id.loading_container)),
                VideoBookStateBinding.bind(root.child(R.id.state_view)), VideoBookStateBinding.bind(root.child(R.id.layout_empty)),
            )
        }
    }
}

/**
 * Video list: the same ids as the other lists except recycler_videos, but the properties are named
 * toolbar, switcher, recycler, loadingState, errorState and emptyState.
 */
class VideoBookModuleFragmentVideoListBinding(
    private val rootView: LinearLayout,
    val toolbar: VideoBookHeaderBinding,
    val switcher: ViewAnimator,
    val recycler: RecyclerView,
    val loadingState: VideoBookLoadingBinding,
    val errorState: VideoBookStateBinding,
    val emptyState: VideoBookStateBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookModuleFragmentVideoListBinding {
            // The header include is exposed as toolbar here, though it is bound from R.id.header
            // like in the other lists.
            val root = inflater.layout(R.layout.video_book_module_fragment_video_list, parent, attach)
            return VideoBookModuleFragmentVideoListBinding(
                root as LinearLayout, VideoBookHeaderBinding.bind(root.child(R.id.header)), root.child(R.id.switcher),
                root.child(R.id.recycler_videos), VideoBookLoadingBinding.bind(root.child(R.id.loading_container)),
                VideoBookStateBinding.bind(root.child(R.id.state_view)), VideoBookStateBinding.bind(root.child(R.id.layout_empty)),
            )
        }
    }
}

/** The downloading dialog (video_book_module_dialog_downloading): close and hide. */
class VideoBookDownloadingDialogBinding(
    private val rootView: LinearLayout,
    val closeButton: ImageView,
    val hideButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VideoBookDownloadingDialogBinding {
            // This inflate takes no parent and never attaches, so the caller adds the root
            // wherever it is shown. hideButton is the view with id btn_done.
            val root = inflater.inflate(R.layout.video_book_module_dialog_downloading, null, false)
            return VideoBookDownloadingDialogBinding(root as LinearLayout, root.child(R.id.btn_close), root.child(R.id.btn_done))
        }
    }
}

/** The spotlight's tip (video_book_module_bubble). */
class VideoBookBubbleBinding(private val rootView: LinearLayout, val tipText: TextView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookBubbleBinding {
            val root = inflater.layout(R.layout.video_book_module_bubble, parent, attach)
            // The tip text must be a child of the bubble's LinearLayout root.
            return VideoBookBubbleBinding(root as LinearLayout, root.child(R.id.tipText))
        }
    }
}

/** The player's error view (video_book_module_player_error). */
class VideoBookPlayerErrorBinding(
    private val rootView: LinearLayout,
    val errorText: TextView,
    val retryButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = VideoBookPlayerErrorBinding(root as LinearLayout, root.child(R.id.txt_error_body), root.child(R.id.btn_retry))
    }
}

/**
 * Player screen: the title texts, the Media3 PlayerView, the loading spinner and error view, the
 * seek bar with elapsed and total times, and the rewind, play, forward and speed buttons.
 */
class VideoBookModuleFragmentVideoPlayerBinding(
    private val rootView: LinearLayout,
    val backButton: ImageView,
    val titleText: TextView,
    val subtitleText: TextView,
    val playerView: PlayerView,
    val loadingView: ProgressBar,
    val errorView: VideoBookPlayerErrorBinding,
    val seekBar: SeekBar,
    val currentTime: TextView,
    val durationText: TextView,
    val rewindButton: ImageView,
    val playButton: ImageView,
    val forwardButton: ImageView,
    val speedButton: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookModuleFragmentVideoPlayerBinding {
            // The error view is bound from its own include, so its btn_retry does not clash with
            // any other id on the screen.
            val root = inflater.layout(R.layout.video_book_module_fragment_video_player, parent, attach)
            return VideoBookModuleFragmentVideoPlayerBinding(
                root as LinearLayout, root.child(R.id.btn_back), root.child(R.id.txt_title), root.child(R.id.txt_subtitle),
                root.child(R.id.player_view), root.child(R.id.loading), VideoBookPlayerErrorBinding.bind(root.child(R.id.player_error)),
                root.child(R.id.seek_player), root.child(R.id.txt_elapsed), root.child(R.id.txt_total), root.child(R.id.btn_rewind),
                root.child(R.id.btn_play), root.child(R.id.btn_forward), root.child(R.id.btn_speed),
            )
        }
    }
}

/** The speed sheet (video_book_module_speed_sheet). */
class SpeedDialogBinding(
    private val rootView: LinearLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val decreaseButton: TextView,
    @JvmField val speedText: TextView,
    @JvmField val increaseButton: TextView,
    @JvmField val speedHalfButton: TextView,
    @JvmField val speedNormalButton: TextView,
    @JvmField val speedOneHalfButton: TextView,
    @JvmField val speedDoubleButton: TextView,
    @JvmField val doneButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): SpeedDialogBinding {
            // The four preset buttons are btn_speed_05, btn_speed_normal, btn_speed_15 and
            // btn_speed_2; txt_current_speed sits between the decrease and increase buttons.
            val root = inflater.layout(R.layout.video_book_module_speed_sheet, parent, attach)
            return SpeedDialogBinding(
                root as LinearLayout, root.child(R.id.btn_close), root.child(R.id.btn_decrease), root.child(R.id.txt_current_speed),
                root.child(R.id.btn_increase), root.child(R.id.btn_speed_05), root.child(R.id.btn_speed_normal),
                root.child(R.id.btn_speed_15), root.child(R.id.btn_speed_2), root.child(R.id.btn_done),
            )
        }
    }
}

/**
 * Book screen: a PlayerView above the scrolling text, with a save button. subtitleText is the view
 * with id txt_content.
 */
class VideoBookModuleFragmentBookBinding(
    private val rootView: LinearLayout,
    val playerView: PlayerView,
    val saveButton: ImageView,
    val scrollContent: ScrollView,
    val subtitleText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookModuleFragmentBookBinding {
            // Every child is required; a layout without btn_save or scroll_content fails here
            // instead of later.
            val root = inflater.layout(R.layout.video_book_module_fragment_book, parent, attach)
            return VideoBookModuleFragmentBookBinding(
                root as LinearLayout, root.child(R.id.player_view), root.child(R.id.btn_save), root.child(R.id.scroll_content),
                root.child(R.id.txt_content),
            )
        }
    }
}

/** The picker's "switching" banner and its ad container. */
class VideoBookSwitchingBannerBinding(
    private val rootView: LinearLayout,
    val message: TextView,
    val adContainer: LinearLayout,
    val dismissButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The ad container is the view with id m_rec_container, and the dismiss button is
         * btn_close.
         */
        @JvmStatic
        fun bind(root: View) = VideoBookSwitchingBannerBinding(
            root as LinearLayout, root.child(R.id.txt_switching), root.child(R.id.m_rec_container), root.child(R.id.btn_close),
        )
    }
}

/**
 * Language picker: a back button, a search field, the languages' RecyclerView, a switch button and
 * the switching banner.
 */
class VideoBookModuleFragmentTranslationBinding(
    private val rootView: FrameLayout,
    val backButton: ImageView,
    val searchInput: EditText,
    val languageList: RecyclerView,
    val switchButton: MaterialButton,
    val switchingBanner: VideoBookSwitchingBannerBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookModuleFragmentTranslationBinding {
            // The banner is bound from the view at R.id.layout_translation, which must be a
            // LinearLayout, or the cast in bind throws.
            val root = inflater.layout(R.layout.video_book_module_fragment_translation, parent, attach)
            return VideoBookModuleFragmentTranslationBinding(
                root as FrameLayout, root.child(R.id.btn_back), root.child(R.id.search), root.child(R.id.recycler_language),
                root.child(R.id.btn_switch), VideoBookSwitchingBannerBinding.bind(root.child(R.id.layout_translation)),
            )
        }
    }
}

/** A language of the picker (video_book_module_item_language). */
class VideoBookLanguageItemBinding(private val rootView: LinearLayout, val languageText: TextView, val tick: ImageView) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookLanguageItemBinding {
            // With attach false, parent only supplies layout params, and the caller adds the row
            // itself. The tick is the view with id img_tick.
            val root = inflater.layout(R.layout.video_book_module_item_language, parent, attach)
            return VideoBookLanguageItemBinding(root as LinearLayout, root.child(R.id.txt_language), root.child(R.id.img_tick))
        }
    }
}

/**
 * Learn screen: the "to learn" and "learned" tabs (ids tab_todo and tab_done), a ViewAnimator, the
 * words' RecyclerView, and an empty view with its title and body.
 */
class VideoBookModuleFragmentLearnBinding(
    private val rootView: LinearLayout,
    val backButton: ImageView,
    val toLearnTab: TextView,
    val learnedTab: TextView,
    val flipper: ViewAnimator,
    val recyclerView: RecyclerView,
    val emptyView: LinearLayout,
    val emptyTitle: TextView,
    val emptyBody: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookModuleFragmentLearnBinding {
            // The empty view's title and body are looked up on the screen's root, not inside
            // layout_empty, so their ids must be unique in this layout.
            val root = inflater.layout(R.layout.video_book_module_fragment_learn, parent, attach)
            return VideoBookModuleFragmentLearnBinding(
                root as LinearLayout, root.child(R.id.btn_back), root.child(R.id.tab_todo), root.child(R.id.tab_done),
                root.child(R.id.switcher), root.child(R.id.recycler_learn), root.child(R.id.layout_empty),
                root.child(R.id.txt_empty_title), root.child(R.id.txt_empty_body),
            )
        }
    }
}

/** A saved word (video_book_module_item_word). */
class VideoBookWordItemBinding(
    private val rootView: LinearLayout,
    val wordText: TextView,
    val translatedText: TextView,
    val progress: ProgressBar,
    val soundButton: ImageView,
    val saveButton: ImageView,
    val deleteButton: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VideoBookWordItemBinding {
            // One row per saved word. progress is the view with id translating, and saveButton is
            // img_tick.
            val root = inflater.layout(R.layout.video_book_module_item_word, parent, attach)
            return VideoBookWordItemBinding(
                root as LinearLayout, root.child(R.id.txt_word), root.child(R.id.txt_translated), root.child(R.id.translating),
                root.child(R.id.img_sound), root.child(R.id.img_tick), root.child(R.id.img_delete),
            )
        }
    }
}
