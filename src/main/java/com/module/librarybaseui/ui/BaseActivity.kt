/*
 * Shows a screen whose layout comes from a ViewBinding factory and runs subclass hooks in a fixed
 * order. onCreate calls onPreCreate before the platform setup, then inflates and sets the binding,
 * then calls setupData, setupListeners and setupViews, and finally lets the application load ads.
 */
package com.module.librarybaseui.ui

import common.AdApplication
import com.helper.ads.library.core.utils.CoreSharedPreferences

import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding>(
    open val bindingFactory: (LayoutInflater) -> VB
) : AppCompatActivity() {
    protected var permissionCallback: ((Boolean) -> Unit)? = null
    /**
     * Registered at construction because the launcher must exist before the Activity starts; each
     * result goes to whichever callback is set when it arrives, and is dropped if none is.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        permissionCallback?.invoke(it)
    }

    open fun needsAdLoading(): Boolean = false

    open lateinit var binding: VB
    open fun onPreCreate() {}
    open fun setupViews() {}

    open fun setupListeners() {}
    open fun setupData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
        binding = bindingFactory.invoke(layoutInflater)
        setContentView(binding.root)

        setupData()
        setupListeners()
        setupViews()

        // Hand ad loading to the application once the layout is set.
        if (needsAdLoading() && !CoreSharedPreferences.purchaseIsActive) {
            (application as? AdApplication)?.loadAds(this)
        }
    }
}
