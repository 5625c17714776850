/*
 * Keeps the chosen star count as the dialog's own state, redraws the stars and the button from it,
 * and passes the count to the base dialog on Rate now. The base dialog reports progress back
 * through publishAction, which locks the controls and shows the thanks text.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible

/**
 * The rate dialog: five stars and "Rate now". The rating goes to RateDialog, which opens the store
 * for a high rating and reports the result; meanwhile the dialog thanks the user.
 */
class StarRateDialog : RateDialog() {
    override val lowRateDelay: DelayPolicy = DelayPolicy.Wait(1000)
    override val highRateDelay: DelayPolicy = DelayPolicy.Wait(1000)

    /**
     * Held only between onCreateView and onDestroyView; every use checks it for null, so an action
     * that arrives after the view is gone does nothing.
     */
    private var binding: DialogRateBinding? = null
    /**
     * Zero means nothing is picked yet, which keeps Rate now disabled; a recreated dialog is a new
     * instance, so it starts again at zero.
     */
    private var stars = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.stars.children.forEachIndexed { index, star ->
            star.setOnClickListener {
                // Tapping the third child sets stars to 3, and showStars then selects children 0
                // to 2.
                stars = index + 1
                showStars()
            }
        }
        binding.rateNow.setOnClickListener { onRateSelected(stars) }
        showStars()
    }

    private fun showStars() {
        val binding = binding ?: return
        binding.stars.children.forEachIndexed { index, star -> star.isSelected = index < stars }
        binding.rateNow.isEnabled = stars > 0
    }

    override fun publishAction(action: RateAction) {
        val binding = binding ?: return
        // Once a rating is sent (Loading after a low one, Complete after a high one) the dialog
        // only thanks the user until it closes.
        if (action is RateAction.Loading || action is RateAction.Complete) {
            binding.rateNow.isEnabled = false
            binding.stars.children.forEach { it.isEnabled = false }
            binding.thanks.isVisible = true
        }
    }
}
