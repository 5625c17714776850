/*
 * Gives each module screen a view binding tied to the view's lifetime. onCreateView inflates it
 * through the constructor's factory, onViewCreated then calls initViews, and onDestroyView clears
 * it. Code that reads binding after the view is gone gets null.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The modules' base fragment: inflates its view binding with [inflate], runs [initViews] once the
 * view exists and drops the binding with the view ([binding] is null outside that span).
 */
abstract class BaseFragment<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : Fragment() {

    var binding: VB? = null
        private set

    /** Binds the views' texts and listeners; returns the binding, or null when there is none. */
    abstract fun initViews(): VB?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container, so the root gets no layout params from it.
        binding = inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Cleared before super, so a fragment kept on the back stack does not hold its destroyed
        // views.
        binding = null
        super.onDestroyView()
    }
}
