// Stand-in for the error type of the paywall and billing SDK (see com/selnodex/Selnodex.kt), which
// can't be had here.
package com.selnodex.errors

class SelnodexError(message: String) : Exception(message)
