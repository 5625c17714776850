/*
 * Inflates or binds the Profile tab's layout and resolves its 24 child views in one pass, storing
 * each as a typed public field. bind looks every id up into an array and then casts the views by
 * position, so the id array and the constructor arguments must stay in the same order. A missing
 * id stops binding with that view's resource name, and a view of the wrong class fails with
 * ClassCastException at its cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelor.tenminuteenglish.speakanewlanguage.R;

/** View binding for the Profile tab (fragment_settings). */
public final class SettingsBinding implements ViewBinding {
    /**
     * The layout's root must be a ScrollView, because bind casts it to one.
     */
    public final ScrollView root;
    public final View heroView;
    public final View headerView;
    public final View backButton;
    public final View editNameButton;
    public final ImageView languageFlag;
    public final TextView profileNameText;
    public final TextView profileChipText;
    public final TextView streakText;
    public final View profileRow;
    public final TextView languagePairText;
    public final View goalRow;
    public final TextView goalText;
    public final View reminderRow;
    public final TextView reminderText;
    public final SwitchCompat notificationSwitch;
    public final View subscribeRow;
    public final View subscriptionsRow;
    public final View adsContainer;
    public final View checkUpdateRow;
    public final TextView updateStatusText;
    public final View shareRow;
    public final View accountRow;
    public final View supportRow;
    public final TextView versionText;

    /**
     * Arguments follow the order of the id array in bind; to add a view, add it in both places at
     * the same position.
     */
    public SettingsBinding(ScrollView root, View heroView, View headerView, View backButton, View editNameButton, ImageView languageFlag, TextView profileNameText, TextView profileChipText, TextView streakText, View profileRow, TextView languagePairText, View goalRow, TextView goalText, View reminderRow, TextView reminderText, SwitchCompat notificationSwitch, View subscribeRow, View subscriptionsRow, View adsContainer, View checkUpdateRow, TextView updateStatusText, View shareRow, View accountRow, View supportRow, TextView versionText) {
        this.root = root;
        this.heroView = heroView;
        this.headerView = headerView;
        this.backButton = backButton;
        this.editNameButton = editNameButton;
        this.languageFlag = languageFlag;
        this.profileNameText = profileNameText;
        this.profileChipText = profileChipText;
        this.streakText = streakText;
        this.profileRow = profileRow;
        this.languagePairText = languagePairText;
        this.goalRow = goalRow;
        this.goalText = goalText;
        this.reminderRow = reminderRow;
        this.reminderText = reminderText;
        this.notificationSwitch = notificationSwitch;
        this.subscribeRow = subscribeRow;
        this.subscriptionsRow = subscriptionsRow;
        this.adsContainer = adsContainer;
        this.checkUpdateRow = checkUpdateRow;
        this.updateStatusText = updateStatusText;
        this.shareRow = shareRow;
        this.accountRow = accountRow;
        this.supportRow = supportRow;
        this.versionText = versionText;
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so the returned root is the layout's own root,
        // not the parent.
        View root = inflater.inflate(AppResourceIds.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View view) {
        // This order fixes the indexes used below: index 0 is hero_view and index 23 is
        // version_text, which is why the constructor takes its views in this order.
        int[] ids = {R.id.hero_view, R.id.header_view, R.id.back_button, R.id.edit_name_button, R.id.language_flag, R.id.profile_name_text, R.id.profile_chip_text, R.id.streak_text, R.id.profile_row, R.id.language_pair_text, R.id.goal_row, R.id.goal_text, R.id.reminder_row, R.id.reminder_text, R.id.notification_switch, R.id.subscribe_row, R.id.subscriptions_row, R.id.ads_container, R.id.check_update_row, R.id.update_status_text, R.id.share_row, R.id.account_row, R.id.support_row, R.id.version_text};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the children of view, not view itself, so the root's own
            // id is not among these.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The first missing id ends the loop, and its full resource name says which view
                // the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts go by position: views[4] must be an ImageView and views[14] a SwitchCompat, or
        // this throws ClassCastException.
        return new SettingsBinding((ScrollView) view, (View) views[0], (View) views[1], (View) views[2], (View) views[3], (ImageView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (View) views[8], (TextView) views[9], (View) views[10], (TextView) views[11], (View) views[12], (TextView) views[13], (SwitchCompat) views[14], (View) views[15], (View) views[16], (View) views[17], (View) views[18], (TextView) views[19], (View) views[20], (View) views[21], (View) views[22], (TextView) views[23]);
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }
}
