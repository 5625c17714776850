/*
 * Lays out the compact time dialog as a rounded, surface-coloured box holding a TimePicker above a
 * row of two TextButtons. Both buttons share timeDialogOpen. The first button only clears it. The
 * second button first reports the chosen time through CompactPickerTimeConfirm and then clears it.
 * The picker and the confirm action use the same TimePickerState, so the hour and minute the user
 * dials are the ones reported.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Body of the compact picker's time dialog: the time picker above a row of
 * dismiss and confirm buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CompactPickerTimeContent(
	private val state: TimePickerState,
	private val timeDialogOpen: MutableState<Boolean>,
	private val onChange: (Long) -> Unit,
	private val currentMs: Long,
) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Background comes before padding, so the rounded surface spans the 16 dp inset and the
		// content sits inside it.
		val modifier: Modifier = Modifier
			.background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
			.padding(16.dp)
		Box(modifier = modifier) {
			Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
				TimePicker(state = state)
				// Full width with Arrangement.End pushes both buttons to the trailing edge.
				Row(
					horizontalArrangement = Arrangement.End,
					modifier = Modifier.fillMaxWidth(),
				) {
					val onDismiss = remember(timeDialogOpen) {
						CompactPickerTimeDismissInner(timeDialogOpen)
					}
					TextButton(
						onClick = onDismiss,
						content = ComposableSingletonsDateTimePickerElement.lambda3,
					)
					// Built on each recomposition rather than remembered, so it carries the
					// onChange and currentMs of the latest composition.
					TextButton(
						onClick = CompactPickerTimeConfirm(onChange, currentMs, state, timeDialogOpen),
						content = ComposableSingletonsDateTimePickerElement.lambda4,
					)
				}
			}
		}
	}
}
