/*
 * Wraps the reading library's inflated layout and resolves each named view once, at construction,
 * so a missing id fails when the layout is inflated rather than on first use. The nested overlay
 * binding is built from its container view, and inflate is the only way to create the outer
 * binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import lib.module.languagereadingmodule.R

/**
 * The reading module's library (language_reading_module_fragment_homepage): its tabs, the book
 * grid and the loading and state views it switches between, the offline banner, the "translate
 * to" row and the medium-rectangle overlay.
 */
class HomepageBinding private constructor(private val root: View) : ViewBinding {
    /**
     * ViewCompat.requireViewById throws IllegalArgumentException when the id is absent, so every
     * field below is non-null once construction succeeds.
     */
    val btnBack: View = requireViewById(root, R.id.btn_back)
    val btnLearn: TextView = requireViewById(root, R.id.btn_learn)
    val tabAll: TextView = requireViewById(root, R.id.tab_all)
    val tabDownloaded: TextView = requireViewById(root, R.id.tab_offline)
    val offlineBanner: View = requireViewById(root, R.id.layout_offline_banner)
    val btnOfflineRetry: View = requireViewById(root, R.id.btn_offline_retry)
    val btnTranslate: View = requireViewById(root, R.id.layout_translate)
    val tvTranslateTo: TextView = requireViewById(root, R.id.txt_translate_to)
    val viewFlipper: ViewAnimator = requireViewById(root, R.id.switcher)
    /**
     * Unlike the other fields, this lambda looks up the skeleton view again each time getRoot is
     * called, instead of once.
     */
    val loadingLayout: ViewBinding = ViewBinding { requireViewById(root, R.id.layout_skeleton) }
    val rvBooks: RecyclerView = requireViewById(root, R.id.rv_books)
    val stateLayout: View = requireViewById(root, R.id.layout_empty)
    val imgState: ImageView = requireViewById(root, R.id.img_state)
    val tvStateTitle: TextView = requireViewById(root, R.id.txt_state_title)
    val tvStateBody: TextView = requireViewById(root, R.id.txt_state_body)
    val btnRetry: View = requireViewById(root, R.id.btn_retry)
    /**
     * The overlay's ids are searched only under this container, so they must be its descendants.
     */
    val mrecLayout: MrecLayoutBinding = MrecLayoutBinding(requireViewById(root, R.id.m_rec_container))

    override fun getRoot(): View = root

    /**
     * The medium-rectangle overlay (language_reading_module_mrec_layout over a scrim): a message,
     * the ad's container and a close button.
     */
    class MrecLayoutBinding(private val root: View) : ViewBinding {
        val tvLoading: TextView = requireViewById(root, R.id.txt_switching)
        val adContainer: LinearLayout = requireViewById(root, R.id.loading_container)
        val btnClose: View = requireViewById(root, R.id.btn_close)

        override fun getRoot(): View = root
    }

    companion object {
        /**
         * Inflates with no parent and without attaching, so the caller must add getRoot to a
         * container itself, and layout_ attributes on the layout's root are not applied.
         */
        fun inflate(inflater: LayoutInflater): HomepageBinding =
            HomepageBinding(inflater.inflate(R.layout.language_reading_module_fragment_homepage, null, false))
    }
}
