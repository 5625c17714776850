/*
 * Immutable navigation snapshot held as three string-keyed maps, for open, closing and pending
 * entries, each empty by default.
 */
package com.selnodex.ui.internal.store

import com.selnodex.ui.internal.ui.NavigationEntry

internal data class NavigationState(
    val entries: Map<String, NavigationEntry> = emptyMap(),
    val closingEntries: Map<String, ClosingNavigator> = emptyMap(),
    val pending: Map<String, NavigationEntry> = emptyMap(),
)
