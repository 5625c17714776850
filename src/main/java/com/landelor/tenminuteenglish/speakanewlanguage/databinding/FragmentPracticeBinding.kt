/*
 * Binding for the practice tab. Each field is looked up by id from the LinearLayout root while the
 * object is built, and only inflate builds it, so a missing id fails inside inflate.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R
import unnamed.AppResourceIds

/** The views of fragment_practice (PracticeFragment). */
class FragmentPracticeBinding private constructor(private val root: LinearLayout) : ViewBinding {
    /**
     * Field names differ from the ids they read: tvAvailableTerms reads fast_repeat_count, btnBook
     * reads mode_reading and btnVideoBook reads mode_movies. Search by id when tracing a view.
     */
    @JvmField val vStatusSpacer: View = requireViewById(root, R.id.top_bar)
    @JvmField val swToolbar: View = requireViewById(root, R.id.toolbar)
    @JvmField val tvAvailableTerms: TextView = requireViewById(root, R.id.fast_repeat_count)
    @JvmField val tvStartRepeat: TextView = requireViewById(root, R.id.fast_repeat_start)
    @JvmField val tvMatchingWords: View = requireViewById(root, R.id.mode_matching)
    @JvmField val tvSpeakingPractice: View = requireViewById(root, R.id.mode_speaking)
    @JvmField val tvFlyingWords: View = requireViewById(root, R.id.mode_flying)
    @JvmField val btnBook: View = requireViewById(root, R.id.mode_reading)
    @JvmField val btnVideoBook: View = requireViewById(root, R.id.mode_movies)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPracticeBinding {
            // Inflated detached with the parent's layout params, and attached only when
            // attachToParent is true and the parent is not null.
            val root = inflater.inflate(AppResourceIds.fragment_practice, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentPracticeBinding(root)
        }
    }
}
