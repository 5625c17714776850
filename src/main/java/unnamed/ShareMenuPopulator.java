/*
 * Adds one context-menu item per activity returned by ProcessTextActivities, with a separator
 * before and after the group. Nothing is added when ContextMenuFlags.enabled is false, the
 * selection is collapsed, the text is empty or no activity is found. Each item's action launches
 * its activity with the text, the rich-text flag and the boxed selection, then closes the menu
 * session.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class ShareMenuPopulator {
    public static final void populateResolveMenu(
            ContextMenuScope collector,
            Context context,
            boolean richText,
            CharSequence text,
            long selection) {
        if (!ContextMenuFlags.enabled || TextSelectionRange.isCollapsed(selection)) {
            return;
        }

        if(text.length()==0)return;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = ProcessTextActivities.INSTANCE.queryActivities(context);
        if (!resolveInfoList.isEmpty()) {
            collector.addSeparator();
            int len = resolveInfoList.size();
            // Item keys are the list indexes, 0 through len - 1, in query order.
            for (int i = 0; i < len; i++) {
                ResolveInfo resolveInfo = resolveInfoList.get(i);
                ContextMenuItems.addItem(
                        collector,
                        new ProcessTextKey(i),
                        resolveInfo.loadLabel(pm).toString(),
                        0,
                        value -> {
                            // resolveInfo is captured per iteration, so each item launches its own
                            // activity rather than the last one found.
                            ProcessTextActivities.INSTANCE.getLauncher().invoke(context, resolveInfo, richText, text, TextSelectionRange.box(selection));
                            ((MenuSession) value).close();
                            return UnitValue.INSTANCE;
                        },
                        4,
                        null
                );
            }

            collector.addSeparator();
        }
    }
}
