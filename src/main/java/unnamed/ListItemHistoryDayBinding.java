/*
 * View binding for the list_item_history_day layout, whose root is a LinearLayout. bind looks up
 * the dayName text, the day_of_week text and the today view and wraps them with the root. inflate
 * builds the layout and then binds it. The first view that cannot be found stops binding with a
 * NullPointerException that names that view's resource ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemHistoryDayBinding implements ViewBinding {

    @NonNull
    public final TextView dayName;

    @NonNull
    public final TextView dayOfWeek;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View today;

    public ListItemHistoryDayBinding(@NonNull LinearLayout rootView, @NonNull TextView dayName, @NonNull TextView dayOfWeek, @NonNull View today) {
        this.rootView = rootView;
        this.dayName = dayName;
        this.dayOfWeek = dayOfWeek;
        this.today = today;
    }

    @NonNull
    public static ListItemHistoryDayBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the ID of the view
        // that was not found, and the exception message reports that ID.
        int id = ResourceIds2.dayName;
        TextView dayName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dayName != null) {
            id = ResourceIds2.day_of_week;
            TextView dayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayOfWeek != null) {
                id = ResourceIds2.today;
                View today = ViewBindings.findChildViewById(rootView, id);
                if (today != null) {
                    return new ListItemHistoryDayBinding((LinearLayout) rootView, dayName, dayOfWeek, today);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListItemHistoryDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(AppResourceIds.list_item_history_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
