/*
 * Holds the onboarding pages and supplies both the pager's adapter and the per-page slide settings
 * the pager reads. Each page's resources are bound into LayoutOnboardingPageBinding. Its holder
 * implements PageTransformers.TransformableHolder, so a transformer can move the picture as the
 * page scrolls. isLast lets the caller tell when the final page is reached.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of the onboarding pager and the adapter that shows them. A page slides on by itself
 * unless [Page.autoSlide] is false; [Page.duration] (ms) overrides the remote slide duration.
 */
class OnBoardingPages(private val pages: List<Page>) {

    class Page(
        val titleRes: Int,
        val descRes: Int,
        val imageRes: Int,
        val backgroundRes: Int,
        private val autoSlide: Boolean = true,
        private val duration: Long? = null,
    ) {
        fun isAutoSlide(): Boolean = autoSlide

        fun autoSlideDuration(): Long? = duration
    }

    fun items(): List<Page> = pages

    /**
     * Returns false for every position when the list is empty, since lastIndex is then -1.
     */
    fun isLast(position: Int): Boolean = position == pages.lastIndex

    /**
     * Each call builds a new adapter over the same pages list.
     */
    fun adapter(): RecyclerView.Adapter<*> = PageAdapter()

    private inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(LayoutOnboardingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val page = pages[position]
            // All four views are set on every bind, so a recycled holder shows nothing of its
            // former page.
            holder.binding.root.setBackgroundResource(page.backgroundRes)
            holder.binding.image.setImageResource(page.imageRes)
            holder.binding.title.setText(page.titleRes)
            holder.binding.desc.setText(page.descRes)
        }

        override fun getItemCount(): Int = pages.size
    }

    private class PageHolder(val binding: LayoutOnboardingPageBinding) :
        RecyclerView.ViewHolder(binding.root), PageTransformers.TransformableHolder {

        /** Parallax: the picture moves at half the page's speed and fades towards the edges. */
        override fun applyTransform(position: Float) {
            // For example, at position 0.5 on a 1000 px page the image shifts -250 px, so it
            // travels 250 px while its page travels 500.
            binding.image.translationX = -position * binding.root.width / 2f
            // Alpha is 1 at the centre and 0.5 at ±0.5, and it is clamped to 0 from ±1 outward.
            binding.image.alpha = 1f - kotlin.math.abs(position).coerceAtMost(1f)
        }
    }
}
