/*
 * Gives the lesson summary's ScrollView root typed access to three stat texts, a words container
 * and a continue button, each resolved in the constructor so a missing id fails at once. JvmField
 * and JvmStatic expose the views and inflate to Java callers as plain fields and a static method.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of fragment_learning_summary (LearningSummaryFragment). */
class FragmentLearningSummaryBinding private constructor(private val root: ScrollView) : ViewBinding {
    @JvmField val statAccuracy: TextView = requireViewById(root, R.id.stat_accuracy)
    @JvmField val statTime: TextView = requireViewById(root, R.id.stat_time)
    @JvmField val statStreak: TextView = requireViewById(root, R.id.stat_streak)
    /**
     * A LinearLayout, not a list widget, so callers add one child view per word.
     */
    @JvmField val words: LinearLayout = requireViewById(root, R.id.words)
    /**
     * Filled from the continue_lesson id.
     */
    @JvmField val continueButton: View = requireViewById(root, R.id.continue_lesson)

    override fun getRoot(): ScrollView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLearningSummaryBinding {
            // The cast requires the layout's top element to be a ScrollView, or it throws
            // ClassCastException.
            val root = inflater.inflate(AppResourceIds.fragment_learning_summary, parent, false) as ScrollView
            // A null parent leaves the root unattached instead of failing.
            if (attachToParent) parent?.addView(root)
            return FragmentLearningSummaryBinding(root)
        }
    }
}
