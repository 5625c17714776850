/*
 * Fixed dp sizes and the inactive-track colour used to draw the slider's thumb and track.
 */
package com.selnodex.ui.internal.ui.element;

import unnamed.ColorKt;
import unnamed.DpUtils;

public final class SliderElementKt {

    static final float TrackHeight = DpUtils.dp(4.0f);

    static final float ThumbSize = DpUtils.dp(28.0f);

    static final float ThumbElevation = DpUtils.dp(4.0f);

    static final long InactiveTrackColor = ColorKt.Color(4293256682L);
}
