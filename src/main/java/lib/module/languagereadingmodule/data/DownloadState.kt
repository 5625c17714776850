package lib.module.languagereadingmodule.data

/**
 * A book's state in the reading module's list: not downloaded ([Default]), or what its download
 * last reported ([DownloadState]). Each state carries the book's id.
 */
sealed interface ItemStatus {
    data class Default(val id: Int) : ItemStatus
}

/** What a download reports: under way, stored, failed, or cancelled by the user. */
sealed interface DownloadState : ItemStatus {
    data class Downloading(val id: Int) : DownloadState

    data class Completed(val id: Int) : DownloadState

    data class Failed(val id: Int) : DownloadState

    data class Cancelled(val id: Int) : DownloadState
}
