/*
 * Every context check funnels into isAlive, so the many aliases always answer alike and callers
 * can use whichever name they hold. isFragmentActive adds fragment lifecycle conditions before
 * checking the fragment's activity. showOnly and showChild switch a ViewAnimator to a given child.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ViewAnimator
import androidx.fragment.app.Fragment

/**
 * Liveness checks and view helpers that the screens and the ad code share. Despite the class name
 * and some member names (isPremium, isNotPremium, isPurchaseActive), none of them reads the
 * purchase state: each asks whether the host can still take UI work, that is, whether the context
 * is there and, when it is an activity, that it is neither finishing nor destroyed. The purchase
 * state lives in CoreSharedPreferences.purchaseIsActive.
 */
object PremiumChecker {

    @JvmStatic
    fun check(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isActive(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isActivityActive(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isActivityReady(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isActivityValid(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isContextReady(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isUsable(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isValid(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isPremium(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isNotPremium(context: Context?): Boolean = isAlive(context)

    @JvmStatic
    fun isPurchaseActive(context: Context?): Boolean = isAlive(context)

    /**
     * A fragment passes only while it is added and not detached, and only if its activity passes
     * isAlive. A null activity fails that check.
     */
    @JvmStatic
    fun isFragmentActive(fragment: Fragment?): Boolean =
        fragment != null && fragment.isAdded && !fragment.isDetached && isAlive(fragment.activity)

    /** Shows the switcher's child that holds [firstShow]; nothing changes when it is not a child. */
    @JvmStatic
    fun showOnly(switcher: ViewAnimator, firstShow: View?) = showChild(switcher, firstShow)

    @JvmStatic
    fun showChild(animator: ViewAnimator, child: View?) {
        // A null child returns at once, before indexOfChild is called.
        val index = animator.indexOfChild(child ?: return)
        if (index >= 0 && animator.displayedChild != index) animator.displayedChild = index
    }

    private fun isAlive(context: Context?): Boolean {
        var c = context
        // Unwraps wrappers such as themed contexts until it reaches an Activity or a base that is
        // not a wrapper. For example, a wrapper around a finishing activity fails.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        if (c is Activity) return !c.isFinishing && !c.isDestroyed
        // Checks the original argument: a context that is not an activity, such as the application
        // context, always passes, and only null fails.
        return context != null
    }
}
