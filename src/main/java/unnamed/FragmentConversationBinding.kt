/*
 * Looks up, once, every view the conversation screen drives: role cards, dialogue list, progress
 * segments and playback controls, plus two nested holders for the error and loading states. Each
 * field is resolved in the constructor with requireViewById, so a layout missing any id fails when
 * the binding is created. The nested holders search only inside their own included roots.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.landelor.tenminuteenglish.speakanewlanguage.R

/** The views of fragment_conversation that ConversationFragment binds. */
class FragmentConversationBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Filled from the content_container id, not from an id of its own name.
     */
    val layoutContent: View = requireViewById(root, R.id.content_container)
    /**
     * Filled from the rl_notification id; the field name and the id name differ.
     */
    val ttsWarning: View = requireViewById(root, R.id.rl_notification)
    val layoutIntro: View = requireViewById(root, R.id.layout_intro)
    val layoutRoles: View = requireViewById(root, R.id.layout_roles)
    val cardRoleWoman: View = requireViewById(root, R.id.card_role_woman)
    val cardRoleMan: View = requireViewById(root, R.id.card_role_man)
    val txtWomanName: TextView = requireViewById(root, R.id.txt_woman_name)
    val txtManName: TextView = requireViewById(root, R.id.txt_man_name)
    val txtWomanLines: TextView = requireViewById(root, R.id.txt_lines_woman)
    val txtManLines: TextView = requireViewById(root, R.id.txt_lines_man)
    val layoutConversation: View = requireViewById(root, R.id.layout_conversation)
    /**
     * Held as LinearLayout because it is the progress_segments container rather than a single bar.
     */
    val layoutProgress: LinearLayout = requireViewById(root, R.id.progress_segments)
    /**
     * The dialogue list comes from the messages id.
     */
    val rvConversation: RecyclerView = requireViewById(root, R.id.messages)
    val btnStart: Button = requireViewById(root, R.id.btn_start)
    val layoutControls: View = requireViewById(root, R.id.layout_controls)
    val txtRoleWoman: TextView = requireViewById(root, R.id.txt_role_woman)
    val txtRoleMan: TextView = requireViewById(root, R.id.txt_role_man)
    /**
     * A TextView although its id is btn_speaking_speed, so the speed control is driven as text.
     */
    val txtSpeed: TextView = requireViewById(root, R.id.btn_speaking_speed)
    val btnPlayPause: ImageView = requireViewById(root, R.id.btn_play_pause)
    val btnNext: View = requireViewById(root, R.id.btn_next_line)
    /**
     * Wraps the view with id state_message; ErrorState looks its four children up inside that view
     * only, so ids that also appear elsewhere in the screen cannot be picked up by mistake.
     */
    val errorState = ErrorState(requireViewById(root, R.id.state_message))
    val loadingState = LoadingState(requireViewById(root, R.id.state_loading))

    override fun getRoot(): View = root

    /** The error and offline state: picture, title, body and retry. */
    class ErrorState(val root: View) {
        val imgError: ImageView = requireViewById(root, R.id.img_state)
        val txtErrorTitle: TextView = requireViewById(root, R.id.txt_state_title)
        val txtErrorBody: TextView = requireViewById(root, R.id.txt_state_body)
        val btnRetry: View = requireViewById(root, R.id.btn_state_retry)
    }

    /**
     * Keeps only the state_loading root, so callers can only show or hide it as a whole.
     */
    class LoadingState(val root: View)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentConversationBinding {
            val root = inflater.inflate(R.layout.fragment_conversation, parent, false)
            // With a null parent the root stays unattached even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return FragmentConversationBinding(root)
        }
    }
}
