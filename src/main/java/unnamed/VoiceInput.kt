package unnamed

/**
 * What the reading screen asks the module's speech engine to do: speak [text], or stop when it is
 * null. [isActive] marks the reading of the book, whose progress events reach the screen; a single
 * word is spoken inactive.
 */
data class VoiceInput(val text: String?, val isActive: Boolean)
