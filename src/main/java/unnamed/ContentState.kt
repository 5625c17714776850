package unnamed

/** What the conversation screen shows: the lines, a loading pulse, or an error or offline state. */
enum class ContentState { CONTENT, LOADING, ERROR, OFFLINE }
