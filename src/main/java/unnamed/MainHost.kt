package unnamed

/** Marks the activity that hosts the app's main navigation (the bottom-bar tabs). */
interface MainHost
