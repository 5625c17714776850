/*
 * Binds one word row of the lesson summary. inflate builds the layout and casts its root to
 * LinearLayout, and the constructor's initializers find the word, translation and mark views right
 * away, failing if any is absent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** A word row of the lesson summary (list_item_lesson_result): the word, its translation and its mark. */
class ListItemLessonResultBinding private constructor(private val root: LinearLayout) : ViewBinding {
    @JvmField val word: TextView = requireViewById(root, R.id.word)
    @JvmField val translated: TextView = requireViewById(root, R.id.translated)
    @JvmField val mark: ImageView = requireViewById(root, R.id.mark)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemLessonResultBinding {
            // A null parent is allowed; the row then gets no parent LayoutParams and
            // attachToParent has no effect.
            val root = inflater.inflate(AppResourceIds.list_item_lesson_result, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ListItemLessonResultBinding(root)
        }
    }
}
