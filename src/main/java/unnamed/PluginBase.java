/*
 * Glide library module base with overridable hooks: isAvailable defaults to true and onInit does
 * nothing.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.LibraryGlideModule;

public abstract class PluginBase extends LibraryGlideModule {

    public boolean isAvailable() {
        return true;
    }

    public void onInit(Context context, GlideBuilder builder) {
    }
}
