/*
 * Binds one fast-repeat page. inflate builds the layout and casts its root to LinearLayout, then
 * the constructor's field initializers look up each child once, throwing at once if one is
 * missing. @JvmField and @JvmStatic let Java code read the views as plain fields and call inflate
 * on the class.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** A fast-repeat page (list_item_fast_repeat): the word, its speak button and four options. */
class ListItemFastRepeatBinding private constructor(private val root: LinearLayout) : ViewBinding {
    @JvmField val word: TextView = requireViewById(root, R.id.word)
    /**
     * The speak field is bound to R.id.tts, not to an ID named speak.
     */
    @JvmField val speak: View = requireViewById(root, R.id.tts)
    @JvmField val option1: TextView = requireViewById(root, R.id.option1)
    @JvmField val option2: TextView = requireViewById(root, R.id.option2)
    @JvmField val option3: TextView = requireViewById(root, R.id.option3)
    @JvmField val option4: TextView = requireViewById(root, R.id.option4)

    override fun getRoot(): LinearLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemFastRepeatBinding {
            // If attachToParent is true but parent is null, the view is simply not attached.
            val root = inflater.inflate(AppResourceIds.list_item_fast_repeat, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return ListItemFastRepeatBinding(root)
        }
    }
}
