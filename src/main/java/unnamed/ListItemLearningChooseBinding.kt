/*
 * Binds LearningChooseFragment's layout. inflate builds it with a ScrollView root, and the
 * constructor's field initializers look up each child once, throwing if one is absent. The Kotlin
 * field names differ from the XML IDs: tvPrompt is the word view and btnSound is the listen view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of list_item_learning_choose (LearningChooseFragment): prompt, sound, picture and four options. */
class ListItemLearningChooseBinding private constructor(private val root: ScrollView) : ViewBinding {
    @JvmField val tvPrompt: TextView = requireViewById(root, R.id.word)
    @JvmField val btnSound: View = requireViewById(root, R.id.listen)
    @JvmField val ivPicture: ImageView = requireViewById(root, R.id.image)
    /**
     * The four option fields map to option_1 through option_4, with underscores, unlike the
     * fast-repeat page's option1 through option4.
     */
    @JvmField val tvOption1: TextView = requireViewById(root, R.id.option_1)
    @JvmField val tvOption2: TextView = requireViewById(root, R.id.option_2)
    @JvmField val tvOption3: TextView = requireViewById(root, R.id.option_3)
    @JvmField val tvOption4: TextView = requireViewById(root, R.id.option_4)

    override fun getRoot(): ScrollView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ListItemLearningChooseBinding {
            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            val root = inflater.inflate(AppResourceIds.list_item_learning_choose, parent, false) as ScrollView
            if (attachToParent) parent?.addView(root)
            return ListItemLearningChooseBinding(root)
        }
    }
}
