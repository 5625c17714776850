package unnamed

/** Role-play playback: not started (or finished), playing, or paused at the current line. */
enum class PlayState { IDLE, STARTED, PAUSE }
