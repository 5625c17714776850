/*
 * Shows GameOverDialog in the asking fragment's parent fragment manager and waits for its choice
 * under one request key. The fragment's result listener and the dialog's setFragmentResult both go
 * through that same manager, so the dialog's choice reaches the fragment. The listener removes
 * itself, so each listen call hears one choice.
 */
package com.library.ads.langaugebubble.ui.bubble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat.requireViewById
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.library.ads.langaugebubble.R
import unnamed.BubbleStringIds

/**
 * The game-over dialog: with no lives left the player goes on with one life (RESTORE), starts over
 * (RESTART) or ends the game (EXIT). The choice comes back through a fragment result, as
 * GameExitDialog's does.
 */
object ResultActions {
    enum class ResultAction { RESTORE, RESTART, EXIT }

    private const val TAG = "ResultActions"
    private const val REQUEST_KEY = "ResultActions.Result"
    private const val RESULT_ACTION = "ResultActions.Action"

    /** Opens the dialog unless it is open already; [onResult] gets the player's choice once. */
    fun listen(fragment: Fragment, onResult: (ResultAction) -> Unit) {
        val fm = fragment.parentFragmentManager
        // A dialog already shown under TAG means a choice is pending, so the new callback is not
        // registered.
        if (fm.findFragmentByTag(TAG) != null) return
        fragment.clearFragmentResultListener(REQUEST_KEY)
        // Clears any result kept from an earlier choice that had no listener; otherwise it would
        // be delivered as soon as the listener is set.
        fragment.clearFragmentResult(REQUEST_KEY)
        fragment.setFragmentResultListener(REQUEST_KEY) { _, result ->
            fragment.clearFragmentResultListener(REQUEST_KEY)
            // A result without the action key counts as EXIT.
            onResult(ResultAction.valueOf(result.getString(RESULT_ACTION, ResultAction.EXIT.name)))
        }
        GameOverDialog().show(fm, TAG)
    }

    /** Only a choice closes it: Back does not. */
    class GameOverDialog : DialogFragment() {
        init {
            isCancelable = false
        }

        override fun getTheme(): Int = R.style.CoreLib_FullScreenDialog

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(BubbleStringIds.lang_bubble_dialog_game_over, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            requireViewById<View>(view, R.id.restore_button).setOnClickListener { choose(ResultAction.RESTORE) }
            requireViewById<View>(view, R.id.restart_button).setOnClickListener { choose(ResultAction.RESTART) }
            requireViewById<View>(view, R.id.exit_button).setOnClickListener { choose(ResultAction.EXIT) }
        }

        private fun choose(action: ResultAction) {
            // The result is set before dismissing. dismissAllowingStateLoss still dismisses after
            // the state was saved, instead of throwing.
            setFragmentResult(REQUEST_KEY, bundleOf(RESULT_ACTION to action.name))
            dismissAllowingStateLoss()
        }
    }
}
