/*
 * Binding for the fast-repeat screen. Its view fields are looked up once, while the object is
 * built, from the inflated LinearLayout root. inflate always inflates the layout detached and adds
 * the root to the parent itself only when asked, so a missing id fails inside inflate rather than
 * at first use.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.landelor.tenminuteenglish.speakanewlanguage.R
import unnamed.AppResourceIds

/** The views of fragment_fast_repeat (FastRepeatFragment). */
class FragmentFastRepeatBinding private constructor(private val root: LinearLayout) : ViewBinding {
    /**
     * Every requireViewById below throws when its id is not in the tree, so the layout must
     * contain all of these ids.
     */
    @JvmField val backButton: View = requireViewById(root, R.id.back)
    @JvmField val titleText: TextView = requireViewById(root, R.id.title)
    @JvmField val livesContainer: View = requireViewById(root, R.id.lives)
    @JvmField val heart1: ImageView = requireViewById(root, R.id.life_1)
    @JvmField val heart2: ImageView = requireViewById(root, R.id.life_2)
    @JvmField val heart3: ImageView = requireViewById(root, R.id.life_3)
    @JvmField val secondaryContainer: View = requireViewById(root, R.id.timer_row)
    @JvmField val progressIndicator: LinearProgressIndicator = requireViewById(root, R.id.progress)
    @JvmField val timerText: TextView = requireViewById(root, R.id.timer_label)
    @JvmField val viewPager: ViewPager2 = requireViewById(root, R.id.pages)
    @JvmField val bottomContainer: View = requireViewById(root, R.id.bottom_bar)
    @JvmField val noContentView: View = requireViewById(root, R.id.no_content)
    @JvmField val learnButton: View = requireViewById(root, R.id.no_content_learn)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFastRepeatBinding {
            // Passing the parent with attachToParent false lets the inflater give the root the
            // parent's layout params without attaching it; the cast fails if the layout's root is
            // not a LinearLayout.
            val root = inflater.inflate(AppResourceIds.fragment_fast_repeat, parent, false) as LinearLayout
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FragmentFastRepeatBinding(root)
        }
    }
}
