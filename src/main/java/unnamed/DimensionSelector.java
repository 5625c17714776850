/*
 * Reads an XML selector resource of item elements into parallel arrays of state specs and
 * width-change dimensions, then answers which dimension applies to a given set of view states.
 * fromAttributes opens the resource named by a styled attribute and calls parseItems, which builds
 * a signed state spec for each item and passes it to addState. getValueForState returns the first
 * matching spec in insertion order, then tries a wildcard lookup, then the default value. Each
 * dimension is either a pixel size or a fraction resolved against a source size.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DimensionSelector {

    /**
     * PERCENT values hold a fraction such as 0.5 for half, not a number from 0 to 100, because
     * resolve multiplies by the value directly.
     */
    public enum DimensionUnit {
        PERCENT,
        PIXELS
    }

    public static class DimensionValue {
        public DimensionUnit unit;
        public float value;

        public DimensionValue(DimensionUnit unit, float value) {
            this.unit = unit;
            this.value = value;
        }

        /**
         * For example, PERCENT 0.25 with a source of 400 gives 100, PIXELS 12.7 truncates to 12,
         * and a null unit gives 0.
         */
        public int resolve(final int sourceSize) {
            if (unit == DimensionUnit.PERCENT) {
                return (int) (value * sourceSize);
            }
            if (unit == DimensionUnit.PIXELS) {
                return (int) value;
            }
            return 0;
        }
    }

    public static class StateValue {
        public DimensionValue dimension;

        public StateValue(DimensionValue dimension) {
            this.dimension = dimension;
        }
    }

    @Nullable
    public static DimensionSelector fromAttributes(
        @NonNull final Context context,
        @NonNull final TypedArray typedArray,
        @StyleableRes final int attrIndex
    ) {
        // A missing attribute or a value that is not a resource reference yields the default 0,
        // and then there is no selector.
        final int resourceId = typedArray.getResourceId(attrIndex, 0);
        if (resourceId == 0) {
            return null;
        }

        // Only xml-typed resources are parsed. A reference to a dimension or any other resource
        // type gives null before getXml is called.
        if (!context.getResources().getResourceTypeName(resourceId).equals("xml")) {
            return null;
        }

        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            final DimensionSelector selector = new DimensionSelector();
            final AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            // Skips the prolog, text and comments until the first element tag or the end of the
            // document.
            while ((type = parser.next()) != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT) {
                // Search for the root element of stateList
            }

            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }

            final String name = parser.getName();

            // A root other than selector still returns an empty selector rather than null.
            // getValueForState then returns null for every state set.
            if (name.equals("selector")) {
                selector.parseItems(context, parser, attrs, context.getTheme());
            }

            return selector;
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            // Resource couldn't be read. Fail silently
            return null;
        }
    }

    /**
     * The two arrays are parallel: stateSpecs[i] is the spec whose value is values[i]. Only
     * indices below stateCount are filled.
     */
    public int[][] stateSpecs = new int[10][]; // Initial capacity of 10
    public StateValue[] values = new StateValue[10];
    public int stateCount;
    @Nullable
    public StateValue defaultValue;

    public DimensionSelector() {
        // Empty
    }

    /**
     * The first value added becomes the default, and any later entry with an empty spec replaces
     * it. Adding the eleventh entry grows both arrays from 10 to 20 slots.
     */
    public final void addState(final int[] stateSpec, @NonNull final StateValue value) {
        // The first state, or one with an empty spec, becomes the default
        if (stateCount == 0 || stateSpec.length == 0) {
            defaultValue = value;
        }

        if (stateCount >= stateSpecs.length) {
            growArrays(stateCount, stateCount + 10); // Grow by 10 entries
        }
        stateSpecs[stateCount] = stateSpec;
        values[stateCount] = value;
        stateCount++;
    }

    public int resolveMaxSize(final int sourceSize) {
        // Starting at -sourceSize makes the result negative when there are no states.
        int maxSize = -sourceSize;

        for (int i = 0; i < stateCount; ++i) {
            DimensionValue dimension = values[i].dimension;
            if (dimension.unit == DimensionUnit.PIXELS) {
                // For example, with a source of 200 and entries PIXELS 50 and PERCENT 0.5, the
                // result goes from -200 to 50 and then to 100. The float maximum is truncated to
                // an int.
                maxSize = (int) Math.max(maxSize, dimension.value);
            } else if (dimension.unit == DimensionUnit.PERCENT) {
                maxSize = (int) Math.max(maxSize, sourceSize * dimension.value);
            }
        }

        return maxSize;
    }

    @Nullable
    public final DimensionValue readDimension(@NonNull TypedArray a, @StyleableRes int idx,
        @Nullable DimensionValue fallback) {

        TypedValue value = a.peekValue(idx);
        // peekValue returns null when the index holds no value, and the fallback is used.
        if (value == null) {
            return fallback;
        }

        switch (value.type) {
            case TypedValue.TYPE_DIMENSION:
                // Converts dp, sp and other units to pixels with the display metrics, rounded to
                // whole pixels.
                return new DimensionValue(
                    DimensionUnit.PIXELS,
                    TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics())
                );
            case TypedValue.TYPE_FRACTION:
                // With base and pbase both 1, the values 50% and 50%p both come out as 0.5.
                return new DimensionValue(
                    DimensionUnit.PERCENT,
                    value.getFraction(1.0f, 1.0f)
                );
            // Other types, such as plain floats or integers, return the fallback.
            default:
                return fallback;
        }
    }

    @Nullable
    public StateValue getValueForState(int[] states) {
        // The first match in insertion order wins. An entry placed early with a broad spec
        // therefore shadows later, more specific ones.
        int stateIndex = indexOfState(states);
        if (stateIndex < 0) {
            // When the actual states match nothing, the search runs again against the empty
            // wildcard set before falling back to the default.
            stateIndex = indexOfState(StateSet.WILD_CARD);
        }
        if (stateIndex < 0) {
            return defaultValue;
        }

        return values[stateIndex];
    }

    /**
     * Copies only the first oldSize entries. newSize must be at least oldSize and at least as
     * large as the current arrays hold.
     */
    public final void growArrays(int oldSize, int newSize) {
        int[][] newStateSpecs = new int[newSize][];
        System.arraycopy(stateSpecs, 0, newStateSpecs, 0, oldSize);
        stateSpecs = newStateSpecs;

        StateValue[] newValues = new StateValue[newSize];
        System.arraycopy(values, 0, newValues, 0, oldSize);
        values = newValues;
    }

    /**
     * Returns the index of the state that matches the given set of states.
     */
    public final int indexOfState(int[] stateSet) {
        final int[][] stateSpecs = this.stateSpecs;
        final int N = stateCount;
        for (int i = 0; i < N; i++) {
            if (StateSet.stateSetMatches(stateSpecs[i], stateSet)) {
                return i;
            }
        }
        return -1;
    }

    public final void parseItems(Context context, XmlPullParser parser, AttributeSet attrs,
        @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {

        // innerDepth is the depth of the selector's direct children. Deeper elements are skipped
        // by the depth check below.
        int innerDepth = parser.getDepth() + 1;
        int type;
        int depth;
        StateValue value = null;

        // The loop ends at the end of the document, or at an end tag shallower than innerDepth,
        // which is the selector's own closing tag.
        while ((((type = parser.next()) != XmlPullParser.END_DOCUMENT)
            && (((depth = parser.getDepth()) >= innerDepth) || (type != XmlPullParser.END_TAG)))) {
            if ((type != XmlPullParser.START_TAG) || (depth > innerDepth)
                || (!parser.getName().equals("item"))) {
                continue;
            }
            // Sized for every attribute, including widthChange, which is skipped. Unused slots at
            // the end are cut off by trimStateSet.
            final int[] states = new int[attrs.getAttributeCount()];
            int numStates = 0;

            final Resources resources = context.getResources();
            final TypedArray a;
            if (theme == null) {
                // Without a theme, attributes are resolved without theme attribute references.
                a = resources.obtainAttributes(attrs, StyleableIds.StateListSizeChange);
            } else {
                a = theme.obtainStyledAttributes(
                    attrs, StyleableIds.StateListSizeChange, 0, 0);
            }

            final DimensionValue attrWidthChange;
            // An item with no widthChange, or with a value that is neither a dimension nor a
            // fraction, stores a null dimension.
            attrWidthChange = readDimension(a, StyleableIds.StateListSizeChange_widthChange, null);
            // The TypedArray is recycled after the single read, before the next item obtains its
            // own.
            a.recycle();

            for (int i = 0; i < states.length; i++) {
                int stateResId = attrs.getAttributeNameResource(i);
                // The widthChange attribute carries the size and is not treated as a state.
                if (stateResId == AttrIds.widthChange) {
                    continue;
                } else if (attrs.getAttributeBooleanValue(i, false)) {
                    // A positive id means the state must be set, and a negated id means it must be
                    // clear. For example, state_pressed="false" stores -id.
                    states[numStates++] = stateResId;
                } else {
                    states[numStates++] = -stateResId;
                }
            }

            value = new StateValue(attrWidthChange);

            // An item with only widthChange gives an empty spec, so addState makes it the default.
            addState(StateSet.trimStateSet(states, numStates), value);
        }
    }
}
