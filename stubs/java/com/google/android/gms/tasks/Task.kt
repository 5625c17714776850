// Stand-in for Google Play services tasks (com.google.android.gms:play-services-tasks), which can't be
// had here: a task that is already complete when it is handed out.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

class Task<T>(private val result: T?, private val exception: Exception? = null) {
    fun isComplete(): Boolean = true

    fun isSuccessful(): Boolean = exception == null

    fun getResult(): T? = result

    fun getException(): Exception? = exception

    /**
     * The listener runs at once on the caller's thread, inside this call, where Play services
     * posts it to the main thread to run after the call returns.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        if (exception == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        exception?.let { listener.onFailure(it) }
        return this
    }
}
