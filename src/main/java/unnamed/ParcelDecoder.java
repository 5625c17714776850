/*
 * Decodes a text style from a Base64 string that holds marshalled Parcel bytes. The constructor
 * decodes the Base64, loads the bytes into a fresh Parcel and rewinds it. readRecord then reads a
 * stream of one-byte tags, each followed by its value, and fills a SpanStyleBuilder field by
 * field. Each smaller helper consumes fixed-width primitives in Parcel order and wraps them in the
 * matching value type, so every read sequence must mirror the order in which the data was written.
 */
package unnamed;

import android.os.Parcel;
import android.util.Base64;

public final class ParcelDecoder {

    public final Parcel parcel;

    public ParcelDecoder(String encodedData) {
        this.parcel = Parcel.obtain();

        byte[] data = Base64.decode(encodedData, Base64.DEFAULT);
        parcel.unmarshall(data, 0, data.length);
        // unmarshall leaves the position at the end of the data, so the parcel is rewound before
        // any read.
        parcel.setDataPosition(0);
    }

    public final int availableBytes() {
        return parcel.dataAvail();
    }

    public final float readDimension() {
        return BaselineShiftValue.of(readFloatValue());
    }

    public final byte readTag() {
        return parcel.readByte();
    }

    public final long readPackedLong() {
        // Reads eight bytes as one long and interprets them in the default color space.
        return ColorValues.fromLong(ColorSpaceRef.DEFAULT, parcel.readLong());
    }

    public final float readFloatValue() {
        return parcel.readFloat();
    }

    public final int readAlignment() {
        byte b = readTag();
        // Tag 1 means italic. A 0 or any unknown byte gives normal.
        if (b == 0) {
            return FontStyleValue.Companion.getNormal();
        } else if (b == 1) {
            return FontStyleValue.Companion.getItalic();
        } else {
            return FontStyleValue.Companion.getNormal();
        }
    }

    public final int readStyle() {
        byte b = readTag();
        // Maps 0 to none, 1 to all, 2 to weight and 3 to style. Any other byte falls back to none.
        if (b == 0) {
            return FontSynthesisValue.Companion.getNone();
        } else if (b == 1) {
            return FontSynthesisValue.Companion.getAll();
        } else if (b == 3) {
            return FontSynthesisValue.Companion.getStyle();
        } else if (b == 2) {
            return FontSynthesisValue.Companion.getWeight();
        } else {
            return FontSynthesisValue.Companion.getNone();
        }
    }

    public final FontWeightValue readHandle() {
        return new FontWeightValue(readInt());
    }

    public final int readInt() {
        return parcel.readInt();
    }

    public final ShadowSpec readTransform() {
        // Consumes 8 + 4 + 4 + 4 = 20 bytes in total, which is exactly what tag 12 checks for
        // before calling here.
        long packedOffset = readPackedLong();
        float scaleX = readFloatValue();
        float scaleY = readFloatValue();
        // Joins the two floats' raw bits into one long, with scaleX in the high 32 bits. The mask
        // stops scaleY's sign extension from overwriting those bits.
        long packedScale = OffsetValues.of(((long) Float.floatToRawIntBits(scaleX) << 32) | (Float.floatToRawIntBits(scaleY) & 0XFFFFFFFFL));
        float rotation = readFloatValue();

        return new ShadowSpec(packedOffset, packedScale, rotation, null);
    }

    public final SpanStyleSpec readRecord() {
        final SpanStyleBuilder builder = new SpanStyleBuilder(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16383, null);

        // Each pass reads a tag byte and needs at least one more byte after it, so a lone trailing
        // byte is never read as a tag.
        while (parcel.dataAvail() > 1) {

            int tag = readTag();
            // Stops reading when a known tag has too few bytes left for its value
            boolean canReadMore = true;

            // There is no default case. An unknown tag consumes only its own byte, and the next
            // byte is then treated as a tag.
            switch (tag) {
                case 1 -> {
                    // Each size check equals what the matching read consumes: 8 for a long, 4 for
                    // an int or float, and 1 for a single tag byte.
                    canReadMore = availableBytes() >= 8;
                    if (canReadMore) builder.setColor(readPackedLong());
                }
                // The 5-byte check assumes a float follows the unit byte, even though an
                // unspecified unit reads only that byte.
                case 2 -> {
                    canReadMore = availableBytes() >= 5;
                    if (canReadMore) builder.setFontSize(readDuration());
                }
                case 3 -> {
                    canReadMore = availableBytes() >= 4;
                    if (canReadMore) builder.setFontWeight(readHandle());
                }
                case 4 -> {
                    canReadMore = availableBytes() >= 1;
                    if (canReadMore) builder.setFontStyle(FontStyleValue.box(readAlignment()));
                }
                case 5 -> {
                    canReadMore = availableBytes() >= 1;
                    if (canReadMore) builder.setFontSynthesis(FontSynthesisValue.box(readStyle()));
                }
                // Tag 6 has no size check, so canReadMore stays true and decoding goes on after
                // the string.
                case 6 -> builder.setFontFeatureSettings(readText());
                case 7 -> {
                    canReadMore = availableBytes() >= 5;
                    if (canReadMore) builder.setLetterSpacing(readDuration());
                }
                case 8 -> {
                    canReadMore = availableBytes() >= 4;
                    if (canReadMore) builder.setBaselineShift(BaselineShiftValue.box(readDimension()));
                }
                case 9 -> {
                    canReadMore = availableBytes() >= 8;
                    if (canReadMore) builder.setGeometricTransform(readSize());
                }
                case 10 -> {
                    canReadMore = availableBytes() >= 8;
                    if (canReadMore) builder.setBackground(readPackedLong());
                }
                case 11 -> {
                    canReadMore = availableBytes() >= 4;
                    if (canReadMore) builder.setTextDecoration(readFlags());
                }
                case 12 -> {
                    canReadMore = availableBytes() >= 20;
                    if (canReadMore) builder.setShadow(readTransform());
                }
            }

            // A value too short for its tag ends the whole decode. Fields already set are kept in
            // the built result.
            if (!canReadMore) {
                break;
            }
        }

        return builder.build();
    }

    public final String readText() {
        return parcel.readString();
    }

    public final TextDecorationValue readFlags() {

        int flags = readInt();
        // Only the underline and line-through bits are tested; any other bits in the int are
        // ignored.
        boolean show = (flags & TextDecorationValue.Companion.getUnderline().getMask()) != 0;
        boolean mirror = (flags & TextDecorationValue.Companion.getLineThrough().getMask()) != 0;

        // When both bits are set, the two decorations are combined into one value.
        if (show && mirror) return TextDecorationValue.Companion.combine(ListUtils.listOf(new TextDecorationValue[]{TextDecorationValue.Companion.getUnderline(), TextDecorationValue.Companion.getLineThrough()}));

        if (show) return TextDecorationValue.Companion.getUnderline();

        if (mirror) return TextDecorationValue.Companion.getLineThrough();

        return TextDecorationValue.Companion.getNone();

    }

    public final GeometricTransform readSize() {
        // Java evaluates arguments left to right, so the first float read becomes the first
        // constructor argument.
        return new GeometricTransform(readFloatValue(), readFloatValue());
    }

    public final long readDuration() {
        byte unitTag = readTag();

        // Unit byte 1 means sp and 2 means em. Any other byte yields unspecified and returns
        // without reading a float, so only that one byte is consumed.
        long unit = unitTag == 1 ? TextUnitKind.Companion.getSp() : unitTag == 2 ? TextUnitKind.Companion.getEm() : TextUnitKind.Companion.getUnspecified();
        if (TextUnitKind.isSame(unit, TextUnitKind.Companion.getUnspecified())) return TextUnitValue.Companion.getUnspecified();
        else return TextUnits.create(readFloatValue(), unit);
    }

}
