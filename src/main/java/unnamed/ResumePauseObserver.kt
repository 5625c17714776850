/*
 * Observes the process lifecycle, running the resume action in the lifecycle scope combined with a
 * caller-supplied Job. On pause it cancels only that Job's children and then runs the pause
 * action. Because the Job itself stays active, coroutines started on each resume live until the
 * next pause.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.plus

internal class ResumePauseObserver(
    private val resumeAction: CoroutineScope.() -> Unit,
    private val lifecycleState: ProcessLifecycleOwner.Companion,
    private val job: Job,
    private val pauseAction: () -> Unit
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only the running children are cancelled so the job can be reused on the next resume.
        job.cancelChildren()
        pauseAction.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        val scope = lifecycleState.get().lifecycleScope
        // Adding the job makes launched coroutines its children, which is what lets onPause cancel
        // them.
        resumeAction.invoke(scope + job)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
