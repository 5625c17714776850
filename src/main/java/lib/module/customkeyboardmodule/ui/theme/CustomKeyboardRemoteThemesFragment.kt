/*
 * Shows a grid of keyboard themes built from the locally stored themes plus a remote catalogue,
 * and lets the user download and apply them. initViews binds the adapter, fetches the remote list
 * once, then rebuilds the merged list on every emission of stored themes. Tapping a remote theme
 * that is not yet downloaded preloads its preview, which ThemePreviewLoadListener saves to the
 * device, and then goes through requestDownload, which saves the theme to the store and offers to
 * apply it. Tapping a downloaded one goes straight to the apply confirmation, and applyTheme
 * records the choice in ThemeStore. Every coroutine here runs in the view lifecycle scope, so it
 * is cancelled when the view is destroyed.
 */
package lib.module.customkeyboardmodule.ui.theme

import unnamed.BaseFragment
import unnamed.GridSpacingItemDecoration
import unnamed.PremiumChecker
import unnamed.isAlive
import lib.module.customkeyboardmodule.common.BitmapSaver
import lib.module.customkeyboardmodule.common.FragmentHelper
import lib.module.customkeyboardmodule.common.SaveResult
import lib.module.customkeyboardmodule.common.ThemeHelper
import lib.module.customkeyboardmodule.data.repository.RemoteThemeRepository
import lib.module.customkeyboardmodule.data.repository.ThemeStore
import lib.module.customkeyboardmodule.data.repository.ThemeStoreProvider
import lib.module.customkeyboardmodule.domain.model.RemoteThemeModel
import lib.module.customkeyboardmodule.domain.model.ThemeType
import lib.module.customkeyboardmodule.ui.adapter.ThemeAdapter
import lib.module.customkeyboardmodule.R
import common.ConfirmDialogHost
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleFragmentRemoteThemesBinding
import lib.module.customkeyboardmodule.domain.model.BaseThemeModel
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CustomKeyboardRemoteThemesFragment : BaseFragment<CustomKeyboardModuleFragmentRemoteThemesBinding>(BindingInflater) {

    private object BindingInflater: (LayoutInflater) -> CustomKeyboardModuleFragmentRemoteThemesBinding {
        override fun invoke(inflater: LayoutInflater): CustomKeyboardModuleFragmentRemoteThemesBinding = CustomKeyboardModuleFragmentRemoteThemesBinding.inflate(inflater)
    }

    /**
     * Set the first time initViews runs; while it is non-null, initViews adds no further spacing
     * decoration.
     */
    private var itemDecoration: GridSpacingItemDecoration? = null
    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * The click callback acts only while the host is a live CustomKeyboardThemesActivity and the
     * tapped item is a RemoteThemeModel; any other model is ignored.
     */
    private fun createAdapter(): ThemeAdapter = ThemeAdapter(false, { themeModel ->
        activity.let { fragmentActivity ->
            if (fragmentActivity.isAlive() && fragmentActivity is CustomKeyboardThemesActivity) {
                if (themeModel is RemoteThemeModel) {
                    if (!themeModel.isDownloaded) {
                        // The preview is fetched before any dialog appears, so its bitmap can be
                        // saved and previewPath filled in while the user decides.
                        Glide.with(this@CustomKeyboardRemoteThemesFragment)
                            .load(themeModel.previewUrl)
                            .listener(ThemePreviewLoadListener(this@CustomKeyboardRemoteThemesFragment, fragmentActivity, themeModel))
                            .preload()
                        // If the application does not implement ConfirmDialogHost, the download
                        // starts at once without asking.
                        val dialogHost = fragmentActivity.application as? ConfirmDialogHost
                        if (dialogHost != null) {
                            // The dialog receives the preview URL and the download button label;
                            // the download starts only when the user confirms.
                            dialogHost.showConfirmDialog(
                                activity = fragmentActivity,
                                extras = bundleOf(
                                    "bundle_key_uri_str" to themeModel.previewUrl,
                                    "bundle_key_btn_text_res" to R.string.custom_keyboard_module_download
                                ),
                                requestKey = "cstm_kybrd_rmt_dwnld"
                            ) { confirmed ->
                                if (confirmed) {
                                    requestDownload(themeModel)
                                }
                            }
                        } else {
                            requestDownload(themeModel)
                        }
                    } else {
                        // A downloaded theme skips the download and goes straight to the apply
                        // confirmation, passing the activity's configKeys.
                        ThemeHelper.confirmApply(
                            activity = fragmentActivity,
                            configKeys = fragmentActivity.configKeys,
                            themeModel = themeModel
                        ) { applyTheme(themeModel) }
                    }
                }
            }
        }
    })

    /**
     * Returns null without touching anything when there is no binding; otherwise wires up the list
     * and starts loading.
     */
    override fun initViews(): CustomKeyboardModuleFragmentRemoteThemesBinding? {
        val localBinding = binding ?: return null
        localBinding.recyclerView.adapter = adapter
        if (itemDecoration == null) {
            val margin = 20
            val columns = 2
            itemDecoration = GridSpacingItemDecoration(columns, margin, false).also { decoration ->
                localBinding.recyclerView.addItemDecoration(decoration)
            }
        }
        // The layout transition may be absent, so the call is guarded. Switching the shown child
        // then animates only the switcher itself, not its parent layouts.
        localBinding.viewSwitcher.layoutTransition?.setAnimateParentHierarchy(false)
        viewLifecycleOwner.lifecycleScope.launch {
            activity.let { fragmentActivity ->
                if (fragmentActivity.isAlive() && fragmentActivity is CustomKeyboardThemesActivity) {
                    val themeModels = mutableListOf<BaseThemeModel>()
                    binding?.progressView?.visibility = View.VISIBLE
                    // The remote catalogue is requested once per initViews call. A failure becomes
                    // null, and then only stored themes are listed.
                    val themes = RemoteThemeRepository.loadThemes(
                        activity = fragmentActivity,
                        projectId = fragmentActivity.projectId
                    ).getOrNull()
                    // collectLatest cancels an unfinished block when newer stored data arrives, so
                    // only the latest emission reaches the adapter.
                    ThemeStoreProvider.forContext(fragmentActivity).observeThemes().collectLatest { storedThemes ->
                        themeModels.clear()
                        themeModels.addAll(storedThemes)
                        // Remote themes that are not stored yet are appended, then everything is shown newest first
                        themes?.forEach { theme ->
                            if (themeModels.none { listed -> listed.id == theme.id }) {
                                themeModels.add(theme)
                            }
                        }
                        themeModels.sortByDescending { themeModel -> themeModel.id }
                        // The empty view is shown when both sources produced nothing; otherwise
                        // the grid is shown.
                        binding?.let { localBinding ->
                            PremiumChecker.showChild(
                                localBinding.viewSwitcher,
                                if (themeModels.isEmpty()) localBinding.emptyView else localBinding.recyclerView
                            )
                        }
                        binding?.progressView?.visibility = View.GONE
                        // A copy is submitted because themeModels is cleared and refilled on the
                        // next emission, which must not alter the list the adapter holds.
                        adapter.submitList(themeModels.toList())
                    }
                }
            }
        }
        return localBinding
    }

    /**
     * Sets the theme type and then the remote id in ThemeStore, and shows the success toast only
     * after both writes return.
     */
    fun applyTheme(themeModel: RemoteThemeModel) {
        activity.let { fragmentActivity ->
            if (fragmentActivity.isAlive() && fragmentActivity != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    ThemeStore.setThemeType(fragmentActivity, ThemeType.REMOTE)
                    ThemeStore.setRemoteThemeId(fragmentActivity, themeModel.id)
                    Toast.makeText(
                        fragmentActivity,
                        R.string.custom_keyboard_module_your_theme_setted_successfully,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * The progress view is shown before any work and hidden again on both the success and the
     * failure paths.
     */
    fun requestDownload(themeModel: RemoteThemeModel) {
        binding?.progressView?.visibility = View.VISIBLE
        FragmentHelper.runWithContext(this@CustomKeyboardRemoteThemesFragment) { requestedContext ->
            Toast.makeText(requestedContext, R.string.custom_keyboard_module_downloading, Toast.LENGTH_SHORT).show()
            viewLifecycleOwner.lifecycleScope.launch {
                // Only a SaveResult.Success carries a value; its string form becomes the theme's
                // localPath before the theme is stored.
                val downloadResult = ThemeHelper.downloadTheme(requestedContext, themeModel.downloadUrl)
                if (downloadResult is SaveResult.Success) {
                    themeModel.localPath = downloadResult.value.toString()
                    // Saves the theme with its preview and download URLs. A null result is treated
                    // as a failed save.
                    val success = ThemeStoreProvider.forContext(requestedContext).saveTheme(themeModel, themeModel.previewUrl, themeModel.downloadUrl)
                    binding?.progressView?.visibility = View.GONE
                    if (success != null) {
                        Toast.makeText(this@CustomKeyboardRemoteThemesFragment.activity, R.string.custom_keyboard_module_downloaded, Toast.LENGTH_SHORT).show()
                        // Marking the model as downloaded makes later taps on it take the apply
                        // path instead of downloading again.
                        themeModel.isDownloaded = true
                        activity.let { hostActivity ->
                            if (hostActivity.isAlive() && hostActivity != null) {
                                // Unlike the tap path, this confirmation receives no configKeys.
                                ThemeHelper.confirmApply(activity = hostActivity, configKeys = null, themeModel = themeModel) { applyTheme(themeModel) }
                            }
                        }
                    } else {
                        Toast.makeText(this@CustomKeyboardRemoteThemesFragment.activity, R.string.custom_keyboard_module_download_failed, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    binding?.progressView?.visibility = View.GONE
                    Toast.makeText(this@CustomKeyboardRemoteThemesFragment.activity, R.string.custom_keyboard_module_download_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Listens to the preview preload started on tap and writes the saved file's location into the
     * same RemoteThemeModel instance.
     */
    class ThemePreviewLoadListener(
        private val fragment: CustomKeyboardRemoteThemesFragment,
        private val activity: CustomKeyboardThemesActivity,
        private val themeModel: RemoteThemeModel
    ) : RequestListener<Drawable> {

        /**
         * Returning false lets Glide handle the failure as usual; previewPath stays unchanged.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The bitmap is converted and saved inside a coroutine in the fragment's view scope,
            // while this callback returns at once.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val resourceBitmap = resource.toBitmap()
                val previewResult = BitmapSaver.saveBitmap(resourceBitmap, activity, R.string.custom_keyboard_module_name, null)
                // previewPath is set only on a successful save; otherwise it keeps its previous
                // value.
                if (previewResult is SaveResult.Success) {
                    themeModel.previewPath = previewResult.value.toString()
                }
            }
            // Returning false lets Glide go on delivering the resource to its target.
            return false
        }
    }

    companion object {
        /**
         * Returns a new instance with no arguments; all state comes from the host activity at run
         * time.
         */
        fun createFragment(): CustomKeyboardRemoteThemesFragment = CustomKeyboardRemoteThemesFragment()
    }

}
