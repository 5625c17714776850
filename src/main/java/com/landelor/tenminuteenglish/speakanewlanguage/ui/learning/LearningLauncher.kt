/*
 * Begins a lesson from any fragment: resets the activity-scoped lesson view model with the chosen
 * words, then, in a coroutine bound to the fragment, waits for the planned exercises and opens the
 * first one.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.ui.learning

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import com.landelor.tenminuteenglish.speakanewlanguage.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.ContentLoader
import unnamed.navigateWhenResumed

/**
 * Starts a lesson: resets the lesson view model (ContentLoader, shared by the activity's screens)
 * with the chosen word ids and, once it has planned the exercises, takes the global action to the
 * first one (a choice) with its position and the lesson's length.
 */
class LearningLauncher {
    companion object {
        fun start(fragment: Fragment, wordIds: IntArray) {
            // Scoped to the activity, so the lesson screens that follow get this same reset
            // instance.
            val loader = ViewModelProvider(fragment.requireActivity())[ContentLoader::class.java]
            loader.reset(wordIds.toList())
            fragment.lifecycleScope.launch {
                // Suspends until the pair's second part, the exercise list, is non-empty; an empty
                // plan keeps it waiting. With 12 exercises the arguments become position 0 and
                // total 12.
                val exercises = loader.sharedState.first { it.second.isNotEmpty() }.second
                fragment.navigateWhenResumed(object : NavDirections {
                    override val actionId = R.id.action_global_learningChooseFragment
                    override val arguments: Bundle = bundleOf("position" to 0, "total" to exercises.size)
                })
            }
        }
    }
}
