/*
 * Lets a screen ask its application for a yes-or-no confirmation over a picture without building
 * the dialog itself; the choice comes back through the callback.
 */
package common

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * An application that shows its confirm dialog over [activity] (the picture under
 * "bundle_key_uri_str" and the button text under "bundle_key_btn_text_res" of [extras]) and answers
 * [onResult] with the user's choice.
 */
interface ConfirmDialogHost {
    fun showConfirmDialog(activity: FragmentActivity, extras: Bundle, requestKey: String, onResult: (Boolean) -> Unit)
}
