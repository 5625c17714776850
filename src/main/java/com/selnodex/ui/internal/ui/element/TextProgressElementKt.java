/*
 * Supplies the PERCENT tag name and a default "percent" converter spec whose format option is
 * "%d".
 */
package com.selnodex.ui.internal.ui.element;

import com.selnodex.ui.internal.text.ConverterSpec;

import unnamed.MapsKt;
import unnamed.PairHelper;

public final class TextProgressElementKt {

    public static final String PERCENT_TAG = "PERCENT";

    static final ConverterSpec DEFAULT_PERCENT_CONVERTER = new ConverterSpec(
        "percent",
        MapsKt.mapOf(PairHelper.to("format", "%d"))
    );
}
