package unnamed;

import android.content.Context;

public abstract class PluginBase extends BaseComponent {

    /**
     * Available unless a subclass overrides this.
     */
    public boolean isAvailable() {
        return true;
    }

    /**
     * Does nothing by default.
     */
    public void onInit(Context context, com.bumptech.glide.b builder) {
    }
}
