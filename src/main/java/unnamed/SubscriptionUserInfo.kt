/*
 * Holds whether the user is subscribed and the service's id for them, which may be null.
 */
package unnamed

/** The user's subscription as the subscription service reports it. */
class SubscriptionUserInfo(private val subscribed: Boolean, val customerUserId: String?) {
    fun isSubscribed(): Boolean = subscribed
}
