/*
 * Plugs the star dialog into the shared rate-dialog rules by returning it from createDialog.
 */
package unnamed

/** The app's rate flow (the Profile tab's rate row): [StarRateDialog] under RateDialogHelper's rules. */
object RateDialogLauncher : RateDialogHelper() {
    override fun createDialog(): RateDialog = StarRateDialog()
}
