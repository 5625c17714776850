/*
 * Binds the in-app notification list. Each row takes its title and text from a fixed pair of
 * string resources for its type, and its read or unread look from isRead. submit swaps in a new
 * list and redraws every row without diffing. A tap hands the bound Notification back to the
 * caller.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.landelor.tenminuteenglish.speakanewlanguage.R

/**
 * The notification list's rows: each type's title and text, an unread row on its own background
 * with a dot. A tap hands the notification to [itemClickListener].
 */
class NotificationAdapter(private val itemClickListener: (Notification) -> Unit) :
    RecyclerView.Adapter<NotificationAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Replaced wholesale by submit. It starts empty, so the list shows no rows before the first
     * submit.
     */
    private var items: List<Notification> = emptyList()

    fun submit(notifications: List<Notification>) {
        items = notifications
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val notification = items[position]
        val view = holder.itemView
        // The when is exhaustive over Type, so adding a constant fails to compile until that
        // constant gets its pair of strings.
        val (title, text) = when (notification.type) {
            Notification.Type.MOVIES -> R.string.notification_movies_title to R.string.notification_movies_desc
            Notification.Type.READING_BOOK -> R.string.notification_reading_book_title to R.string.notification_reading_book_desc
            Notification.Type.MATCHING_BOOK -> R.string.notification_matching_word_title to R.string.notification_matching_word_desc
            Notification.Type.SPEAKING_PRACTICE -> R.string.notification_speaking_practice_title to R.string.notification_speaking_practice_desc
            Notification.Type.MY_DAILY -> R.string.notification_my_daily_title to R.string.notification_my_daily_desc
            Notification.Type.HOBBIES -> R.string.notification_hobbies_title to R.string.notification_hobbies_desc
            Notification.Type.HOME -> R.string.notification_home_title to R.string.notification_home_desc
            Notification.Type.ART -> R.string.notification_art_title to R.string.notification_art_desc
            Notification.Type.SCIENCE -> R.string.notification_science_title to R.string.notification_science_desc
        }
        view.findViewById<TextView>(R.id.title)!!.setText(title)
        view.findViewById<TextView>(R.id.description)!!.setText(text)
        // The dot and the background both follow isRead. Both are set on every bind, so a recycled
        // row never keeps the look of the row it showed before.
        view.findViewById<View>(R.id.unread_dot)!!.isVisible = !notification.isRead
        view.setBackgroundResource(if (notification.isRead) R.drawable.bg_notification_read else R.drawable.bg_notification_unread)
        // Captures the notification bound at this time; a later submit rebinds the row and
        // replaces this listener.
        view.setOnClickListener { itemClickListener(notification) }
    }
}
