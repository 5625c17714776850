/*
 * Binds role-play lines to item_conversation rows and keeps per-line flags on the Conversation
 * objects themselves. isUser is set from the chosen role and isSpeaker from the current position.
 * Both setters rewrite those flags across the whole list and then redraw every row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat.requireViewById
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R
import com.velberel.module.libraryconversationlingo.models.Conversation

/**
 * The lines of a role-play. Role 0 means the user plays the woman, so every line but the man's is
 * the user's; role 1 the reverse. The user's lines carry "your turn", and the current line is
 * highlighted (position -1 highlights none).
 */
class ConversationAdapter(
    private val items: List<Conversation>,
    selectedRole: Int,
) : RecyclerView.Adapter<ConversationAdapter.Holder>() {

    /**
     * The flags must be set before the first bind, or every line would bind with whatever isUser
     * the objects already carried.
     */
    init {
        markUserLines(selectedRole)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val speaker: TextView = requireViewById(view, R.id.txt_speaker)
        val message: TextView = requireViewById(view, R.id.txt_message)
        val yourTurn: TextView = requireViewById(view, R.id.your_turn)
    }

    fun setSelectedRole(role: Int) {
        markUserLines(role)
        notifyDataSetChanged()
    }

    fun setCurrentPosition(position: Int) {
        // Writes into the Conversation objects that were passed in, so anyone else holding the
        // same list sees the new flags.
        items.forEachIndexed { i, line -> line.isSpeaker = i == position }
        notifyDataSetChanged()
    }

    private fun markUserLines(role: Int) {
        // Example: role 0 gives a partner of "m", so every line whose gender is anything other
        // than "m" counts as the user's.
        val partnerGender = if (role == 0) "m" else "f"
        items.forEach { it.isUser = it.gender != partnerGender }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val line = items[position]
        holder.speaker.text = line.speaker
        holder.message.text = line.message
        holder.yourTurn.visibility = if (line.isUser) View.VISIBLE else View.GONE
        // isSelected and isActivated let the row's state-list drawables style the current line and
        // the user's lines.
        holder.itemView.isSelected = line.isSpeaker
        holder.itemView.isActivated = line.isUser
    }
}
