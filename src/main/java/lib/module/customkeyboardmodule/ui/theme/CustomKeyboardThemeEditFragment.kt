/*
 * Lets the user build or edit a custom keyboard theme and shows the result at once on a live
 * keyboard preview. Three ColorAdapter pickers (keyboard background, key background, key text) and
 * five key-shape radio buttons write into localThemeModel and push the change straight to
 * keyboardView. initViews loads the theme from the navigation arguments and wires every control,
 * and onViewCreated builds the preview layout. onViewCreated reads localThemeModel without an
 * isInitialized check, so initViews must assign it first. Saving snapshots the preview to a
 * bitmap, stores it, then inserts or updates the theme; deleting removes it and resets the active
 * theme type if it was this one.
 */
package lib.module.customkeyboardmodule.ui.theme

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.helper.ads.library.core.utils.AdsHelper
import dimens.KeyboardDimens
import keyboard.KeyboardLayoutSet
import keyboard.KeyboardTheme
import kotlinx.coroutines.launch
import lib.module.customkeyboardmodule.R
import lib.module.customkeyboardmodule.common.BitmapSaver
import lib.module.customkeyboardmodule.common.FragmentHelper
import lib.module.customkeyboardmodule.common.SaveResult
import lib.module.customkeyboardmodule.data.repository.ThemeRepositoryProvider
import lib.module.customkeyboardmodule.data.repository.ThemeStore
import lib.module.customkeyboardmodule.databinding.CustomKeyboardModuleCustomizeKeyboardFragmentBinding
import lib.module.customkeyboardmodule.domain.model.KeyType
import lib.module.customkeyboardmodule.domain.model.LocalThemeModel
import lib.module.customkeyboardmodule.domain.model.ThemeColor
import lib.module.customkeyboardmodule.domain.model.ThemeType
import lib.module.customkeyboardmodule.ui.adapter.ColorAdapter
import preferences.PreferencesHelper
import settings.KeyboardSettings
import subtype.InputAttributes
import subtype.SubtypeManager
import unnamed.BaseFragment
import unnamed.GridSpacingItemDecoration
import unnamed.isAlive
import com.helper.ads.library.core.R as CoreR

class CustomKeyboardThemeEditFragment :
    BaseFragment<CustomKeyboardModuleCustomizeKeyboardFragmentBinding>(CustomKeyboardModuleCustomizeKeyboardFragmentBinding::inflate) {

    /**
     * Holds the navigation arguments; only themeModel is read, in initViews, to seed
     * localThemeModel.
     */
    private val viewModel: CustomKeyboardThemeEditFragmentArgs by navArgs()

    /**
     * Shared state that every picker, the radio listener and both buttons change or read. An id of
     * 0 means the theme is not stored yet: it makes save insert instead of update, and makes
     * onViewCreated take its colors from the pickers' defaults instead of the model.
     */
    lateinit var localThemeModel: LocalThemeModel

    /**
     * Converts density-independent pixels using the current display metrics; for example, at a
     * density of 2.0, 8dp gives 16px.
     */
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    /**
     * Id of the key-type radio button that was last checked; 0 means none yet, so there is nothing
     * to uncheck.
     */
    var selectedKeyRadioId = 0

    /**
     * One drawable is shared by the whole preview: color changes only repaint it and key-type
     * changes replace its shape. All eight radii (an x and a y for each of the four corners) start
     * from KEY_1's corner radius.
     */
    private val keyBackgroundDrawable: ShapeDrawable by lazy {
        ShapeDrawable(
            RoundRectShape(
                FloatArray(8) { dpToPx(KeyType.KEY_1.cornerRadius) },
                null,
                null
            )
        )
    }

    /**
     * The callbacks can fire before localThemeModel is assigned, so each one checks isInitialized
     * and otherwise does nothing. Each stores the picked hex string in the model and applies the
     * parsed color to the preview.
     */
    private val keyboardBackgroundColorPicker: ColorAdapter = ColorAdapter {
        if (::localThemeModel.isInitialized) {
            localThemeModel.keyboardBackgroundColor = it.colorCode
            binding?.keyboardView?.setKeyboardBackgroundColor(Color.parseColor(it.colorCode))
        }
    }.apply {
        // The default selection is what onViewCreated uses for a theme that is not stored yet.
        setDefaultColor(ThemeColor.fromName("COLOR_4"))
    }

    private val keyBackgroundColorPicker: ColorAdapter = ColorAdapter {
        if (::localThemeModel.isInitialized) {
            val color = Color.parseColor(it.colorCode)
            localThemeModel.keyBackgroundColor = it.colorCode
            // Re-setting the same drawable after changing its paint is what passes the new key
            // color to the preview.
            keyBackgroundDrawable.paint.color = color
            binding?.keyboardView?.setKeyBackground(keyBackgroundDrawable)
        }
    }.apply {
        setDefaultColor(ThemeColor.fromName("COLOR_1"))
    }

    private val keyTextColorPicker: ColorAdapter = ColorAdapter {
        if (::localThemeModel.isInitialized) {
            localThemeModel.keyTextColor = it.colorCode
            binding?.keyboardView?.setKeyTextColor(Color.parseColor(it.colorCode))
        }
    }.apply {
        setDefaultColor(ThemeColor.fromName("COLOR_10"))
    }

    /**
     * Kept so that repeated initViews calls add the spacing decoration only once instead of
     * stacking extra spacing.
     */
    private var gridSpacingDecoration: GridSpacingItemDecoration? = null

    // Unify all 5 radio listeners into one
    private val radioChangeListener: (CompoundButton, Boolean) -> Unit = { buttonView, isChecked ->
        if (selectedKeyRadioId != buttonView.id) {
            // uncheck previous
            if (selectedKeyRadioId != 0) {
                // Unchecking the previous button fires this listener again for that button. Its id
                // equals selectedKeyRadioId, so the nested call only stores the same id back and
                // changes nothing else.
                binding?.root?.findViewById<AppCompatRadioButton>(selectedKeyRadioId)?.isChecked = false
            }

            if (::localThemeModel.isInitialized) {
                // A button with no matching KeyType is still recorded as selected but leaves the
                // model and the preview unchanged.
                val keyType = KeyType.entries.find { it.radioId == buttonView.id }
                if (keyType != null) {
                    keyBackgroundDrawable.paint.color
                    localThemeModel.keyType = keyType.name

                    // Replaces the shape with one whose eight radii all use the chosen type's
                    // corner radius (converted dp to px). Then it re-sets the drawable so the
                    // preview redraws the keys.
                    keyBackgroundDrawable.shape = RoundRectShape(
                        FloatArray(8) { dpToPx(keyType.cornerRadius) },
                        null,
                        null
                    )
                    binding?.keyboardView?.setKeyBackground(
                        keyBackgroundDrawable
                    )
                }
            }
        }

        // update selected radio id
        selectedKeyRadioId = buttonView.id
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The block receives a context as it; everything below builds a preview layout the same
        // way the keyboard would for a plain-text field.
        FragmentHelper.runWithContext(this) {
            binding?.let { b ->

                val info = EditorInfo().apply {
                    inputType = InputType.TYPE_CLASS_TEXT
                    actionId = EditorInfo.IME_ACTION_UNSPECIFIED
                }
                val builder = KeyboardLayoutSet.Builder(
                    it,
                    info
                )
                // Both singletons must be initialised with the context before their getInstance
                // calls.
                SubtypeManager.init(it)
                builder.setSubtype(
                    SubtypeManager.getInstance().currentSubtype()
                )
                builder.setKeyboardTheme(
                    KeyboardTheme.getKeyboardTheme(it).themeId
                )

                val editorInfo = InputAttributes(
                    info,
                    false
                )
                KeyboardSettings.init(it)
                KeyboardSettings.getInstance().loadSettings(
                    editorInfo
                )
                // The height scale from the loaded settings goes into getKeyboardHeight. The
                // resulting value, keyboardWidth, is later passed as the second geometry argument.
                val rowNum = KeyboardSettings.getInstance().heightScale()
                val keyboardWidth: Int =
                    KeyboardDimens.getKeyboardHeight(
                        it.resources,
                        rowNum,
                    )
                val pref = PreferencesHelper.getPreferences(it)
                val settings = KeyboardSettings.fromPreferences(pref, it.resources)
                b.keyboardView.applySettings(settings, 10)

                // A stored theme repaints the preview from its saved hex strings. Color.parseColor
                // throws IllegalArgumentException for a string it cannot parse.
                if (localThemeModel.id != 0) {
                    keyBackgroundDrawable.paint.color = Color.parseColor(localThemeModel.keyBackgroundColor)
                    b.keyboardView.applyTheme(
                        keyBackgroundDrawable,
                        Color.parseColor(localThemeModel.keyTextColor),
                        Color.parseColor(localThemeModel.keyboardBackgroundColor)
                    )


                } else {
                    // A theme that is not stored yet takes the pickers' current selections. For
                    // text and background, Int.MAX_VALUE is passed when a picker has nothing
                    // selected.
                    keyBackgroundColorPicker.selectedColor()?.let { color ->
                        keyBackgroundDrawable.paint.color = color
                    }
                    val keyTextColor = keyTextColorPicker.selectedColor() ?: Int.MAX_VALUE
                    val keyboardBackgroundColor = keyboardBackgroundColorPicker.selectedColor() ?: Int.MAX_VALUE
                    b.keyboardView.applyTheme(
                        keyBackgroundDrawable,
                        keyTextColor,
                        keyboardBackgroundColor
                    )
                }


                // Before layout, getMeasuredWidth returns 0, so geometry is set only once the
                // container has been measured.
                b.keyboardViewContainer.post {

                    builder.setKeyboardGeometry(b.keyboardViewContainer.getMeasuredWidth(), keyboardWidth)


                    // Building waits for a second post so that it runs after the geometry is set;
                    // the first keyboard of the built set is shown.
                    b.keyboardView.post {
                        val keyboardLayout = builder.build().getKeyboard(0)
                        b.keyboardView.setKeyboard(keyboardLayout)
                    }
                }
                b
            }


        }
    }

    override fun initViews(): CustomKeyboardModuleCustomizeKeyboardFragmentBinding? {
        // Returns null, without wiring anything, when the binding is not available.
        return binding?.let { binding ->
            gridSpacingDecoration ?: GridSpacingItemDecoration(7, 10, false).let {
                binding.rvColors.addItemDecoration(
                    it
                )
                gridSpacingDecoration = it
            }

            binding.btnBack.setOnClickListener {
                findNavController().popBackStack()
            }

            // Each target has its own adapter, so switching targets swaps adapters and each picker
            // keeps its own selection.
            binding.rvColors.adapter = keyboardBackgroundColorPicker
            binding.rgColorTarget.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_keyboard -> {
                        binding.rvColors.adapter = keyboardBackgroundColorPicker
                    }

                    R.id.rb_key -> {
                        binding.rvColors.adapter = keyTextColorPicker
                    }

                    R.id.rb_key_background -> {
                        binding.rvColors.adapter = keyBackgroundColorPicker
                    }
                }
            }
            // All five key-type buttons share one listener, which keeps only one of them checked.
            binding.rbKeyType1.setOnCheckedChangeListener { compoundButton, b ->
                radioChangeListener(compoundButton, b)
            }

            binding.rbKeyType2.setOnCheckedChangeListener { compoundButton, b ->
                radioChangeListener(compoundButton, b)
            }

            binding.rbKeyType3.setOnCheckedChangeListener { compoundButton, b ->
                radioChangeListener(compoundButton, b)
            }

            binding.rbKeyType4.setOnCheckedChangeListener { compoundButton, b ->
                radioChangeListener(compoundButton, b)
            }

            binding.rbKeyType5.setOnCheckedChangeListener { compoundButton, b ->
                radioChangeListener(compoundButton, b)
            }

            binding.btnDelete?.setOnClickListener {
                FragmentHelper.runWithContext(this) {

                    AlertDialog.Builder(it)
                        .setMessage(R.string.custom_keyboard_module_do_you_want_to_delete_theme)
                        .setPositiveButton(R.string.custom_keyboard_module_yes) { dialog, _ ->
                            viewLifecycleOwner.lifecycleScope.launch {
                                // The progress indicator stays visible while the suspending delete
                                // runs.
                                this@CustomKeyboardThemeEditFragment.binding?.indicator?.visibility = View.VISIBLE
                                val isDeleted = ThemeRepositoryProvider.getRepository(it).deleteTheme(localThemeModel.id)
                                this@CustomKeyboardThemeEditFragment.binding?.indicator?.visibility = View.GONE

                                // On failure the dialog closes, the user gets an error toast, and
                                // the screen stays open.
                                if (!isDeleted) {
                                    dialog.dismiss()
                                    Toast.makeText(
                                        it,
                                        R.string.custom_keyboard_module_error,
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else {
                                    // If the deleted theme is the active custom theme, the stored
                                    // theme type falls back to STANDART so the keyboard is not
                                    // left pointing at a removed id.
                                    val themeType = ThemeStore.getThemeType(it)
                                    if (themeType == "CUSTOM") {
                                        val currentSelectedThemeId = ThemeStore.getCustomThemeId(it)
                                        if (currentSelectedThemeId == localThemeModel.id) {
                                            ThemeStore.setThemeType(
                                                it,
                                                ThemeType.STANDART
                                            )
                                        }
                                    }

                                    Toast.makeText(
                                        it,
                                        R.string.custom_keyboard_module_theme_deleted,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    dialog.dismiss()
                                    findNavController().popBackStack()
                                }

                            }


                        }
                        .setNegativeButton(R.string.custom_keyboard_module_no) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }

            // Without a themeModel argument, a fresh LocalThemeModel is edited.
            localThemeModel = viewModel.themeModel
                ?: LocalThemeModel()

            // The delete button is shown or hidden by isNew, not by id.
            binding.btnDelete?.visibility = if (localThemeModel.isNew) View.GONE else View.VISIBLE

            // The radio listeners and localThemeModel are both set before this check, so the check
            // runs the radio listener and sets the preview key shape. KeyType.valueOf throws
            // IllegalArgumentException if the stored keyType name matches no entry.
            if (localThemeModel.id != 0) {
                binding.rgKeyType.check(KeyType.valueOf(
                    localThemeModel.keyType
                ).radioId)
                keyboardBackgroundColorPicker.selectColor(localThemeModel.keyboardBackgroundColor)
                keyBackgroundColorPicker.selectColor(localThemeModel.keyBackgroundColor)
                keyTextColorPicker.selectColor(localThemeModel.keyTextColor)
            }

            binding.btnClose.setOnClickListener {
                findNavController().popBackStack()
            }

            binding.btnSave.setOnClickListener { view ->
                val activity = activity
                // Saving goes on only when the host is a live CustomKeyboardThemesActivity;
                // otherwise the click does nothing.
                if (activity.isAlive() && activity is CustomKeyboardThemesActivity) {
                    // The save work runs in the callback passed to showInterstitialAd, keyed by
                    // the activity's interstitial enable key.
                    AdsHelper.showInterstitialAd(activity, activity.configKeys?.interstitialEnableKey, "save_clicked_on_customise_theme") {
                        binding.indicator.visibility = View.VISIBLE
                        FragmentHelper.runWithContext(this) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                // The bitmap is taken from the container, so the preview is saved
                                // as it is drawn on screen. drawToBitmap throws
                                // IllegalStateException if the view has not been laid out.
                                val keyboardViewBitmap =
                                    binding.keyboardViewContainer.drawToBitmap()
                                val keyboardViewUri =
                                    BitmapSaver.saveBitmap(
                                        keyboardViewBitmap,
                                        it,
                                        R.string.custom_keyboard_module_name,
                                        null
                                    )
                                when (keyboardViewUri) {
                                    is SaveResult.Success -> {
                                        // The saved image's Uri is stored as a string on the model
                                        // before the model is persisted.
                                        localThemeModel.previewUri =
                                            keyboardViewUri.value.toString()

                                        ThemeRepositoryProvider.getRepository(
                                            requireActivity().application
                                        ).run {
                                            // The id decides the operation: 0 inserts a new row,
                                            // any other id updates the existing one.
                                            if (localThemeModel.id == 0) {
                                                insertTheme(
                                                    localThemeModel
                                                )
                                            } else {
                                                updateTheme(
                                                    localThemeModel
                                                )
                                            }

                                            // The screen is popped before the success toast, which
                                            // uses the context captured by runWithContext.
                                            findNavController().popBackStack()
                                            Toast.makeText(
                                                it,
                                                CoreR.string.library_core_saved_successfully,
                                                Toast.LENGTH_SHORT
                                            ).show()

                                        }
                                    }

                                    else -> {
                                        // Any result other than Success only shows a failure
                                        // toast; the theme itself is not written.
                                        Toast.makeText(
                                            it,
                                            CoreR.string.library_core_save_failed,
                                            Toast.LENGTH_SHORT
                                        ).show()

                                    }
                                }
                            }
                        }
                    }
                }


            }

            // Returns the same binding that was wired above.
            return binding
        }
    }
}
