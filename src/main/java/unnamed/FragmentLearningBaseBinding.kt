/*
 * Gives the shared lesson frame typed access to its header, its content slot and its
 * answer-feedback panel. Every field is resolved in the constructor with requireViewById, so a
 * layout missing any id fails when the binding is built. JvmField and JvmStatic let Java code read
 * the views as plain fields and call inflate statically.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of fragment_learning_base, the frame of every lesson screen (BaseLearningFragment). */
class FragmentLearningBaseBinding private constructor(private val root: LinearLayout) : ViewBinding {
    @JvmField val close: View = requireViewById(root, R.id.close)
    @JvmField val progress: ProgressBar = requireViewById(root, R.id.progress)
    @JvmField val overline: TextView = requireViewById(root, R.id.overline)
    @JvmField val title: TextView = requireViewById(root, R.id.title)
    /**
     * The content slot comes from the content_container id, as a FrameLayout that each lesson
     * screen fills.
     */
    @JvmField val content: FrameLayout = requireViewById(root, R.id.content_container)
    @JvmField val skeleton: View = requireViewById(root, R.id.lesson_skeleton)
    /**
     * The check action is a TextView, not a Button.
     */
    @JvmField val check: TextView = requireViewById(root, R.id.check)
    /**
     * feedback is the panel; the four fields below are its icon, title, body and continue button,
     * each looked up from the root.
     */
    @JvmField val feedback: View = requireViewById(root, R.id.feedback)
    @JvmField val feedbackIcon: ImageView = requireViewById(root, R.id.feedback_icon)
    @JvmField val feedbackTitle: TextView = requireViewById(root, R.id.feedback_title)
    @JvmField val feedbackBody: TextView = requireViewById(root, R.id.feedback_body)
    @JvmField val feedbackContinue: View = requireViewById(root, R.id.feedback_continue)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentLearningBaseBinding {
            // The cast requires the layout's top element to be a LinearLayout; any other type
            // throws ClassCastException here.
            val root = inflater.inflate(AppResourceIds.fragment_learning_base, parent, false) as LinearLayout
            // With a null parent the root stays unattached even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FragmentLearningBaseBinding(root)
        }
    }
}
