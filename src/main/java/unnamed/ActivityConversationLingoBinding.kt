/*
 * Inflates the conversation screen's layout and looks up the header views once, at construction,
 * so callers reach them as plain fields. The only way to build one is inflate, because the
 * constructor is private.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of activity_conversation_lingo that ConversationLingo binds: the header and its buttons. */
class ActivityConversationLingoBinding private constructor(private val root: View) : ViewBinding {
    /**
     * ViewCompat.requireViewById throws IllegalArgumentException for an absent id. The properties
     * initialise in declaration order, so a layout missing any of these views fails inside
     * inflate, at the first missing one, rather than later on use.
     */
    @JvmField val topBar: View = requireViewById(root, R.id.toolbar_container)
    @JvmField val titleText: TextView = requireViewById(root, R.id.toolbar_title)
    @JvmField val subtitleText: TextView = requireViewById(root, R.id.toolbar_subtitle)
    @JvmField val headerImage: ImageView = requireViewById(root, R.id.lingo_img_btn)
    @JvmField val backButton: View = requireViewById(root, R.id.back)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityConversationLingoBinding =
            ActivityConversationLingoBinding(inflater.inflate(R.layout.activity_conversation_lingo, null, false))
    }
}
