// Stand-in for ProjectTracker, the module library's usage tracker that reports which partner project
// (the launcher's "projectId" extra) opened the conversation module; its service can't be had here,
// so tracking sends nothing.
package unnamed

object ProjectTracker {
    fun track(projectId: String) {}
}
