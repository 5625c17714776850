/*
 * Binds LearningWriteFragment's layout. inflate builds it with a LinearLayout root and attaches it
 * only when asked and a parent exists. The constructor's initializers then look up each child by
 * ID at once.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.landelor.tenminuteenglish.speakanewlanguage.util.InAppKeyboardView

/** The views of list_item_learning_write (LearningWriteFragment). */
class ListItemLearningWriteBinding private constructor(private val root: LinearLayout) : ViewBinding {
    @JvmField val translated: TextView = requireViewById(root, R.id.translated)
    @JvmField val image: ImageView = requireViewById(root, R.id.image)
    @JvmField val listen: View = requireViewById(root, R.id.listen)
    @JvmField val slots: TextView = requireViewById(root, R.id.slots)
    @JvmField val lettersCount: TextView = requireViewById(root, R.id.letters_count)
    /**
     * The lookup's generic result is cast to InAppKeyboardView, so it throws ClassCastException if
     * the view with this ID is of another type.
     */
    @JvmField val keyboard: InAppKeyboardView = requireViewById(root, R.id.keyboard)
    @JvmField val skip: View = requireViewById(root, R.id.skip)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemLearningWriteBinding {
            // Passing parent while not attaching still lets the root take LayoutParams from it.
            val root = inflater.inflate(AppResourceIds.list_item_learning_write, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ListItemLearningWriteBinding(root)
        }
    }
}
