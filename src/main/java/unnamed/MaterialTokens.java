/*
 * Design tokens held as static constants: color, text style and shape roles, dimensions produced
 * by DpUtils.dp, and one elevation level. Many fields are aliases that copy an earlier field,
 * forming chains such as onSurface through onSurfaceAlias5 that all hold the same enum constant.
 * The getters on the singleton INSTANCE return these static fields, so callers can read a token
 * through the class or through the instance.
 */
package unnamed;

public final class MaterialTokens {
    /**
     * Holds no state of its own, since every field is static; the getters exist only to expose the
     * statics through an instance.
     */
    public static final MaterialTokens INSTANCE = new MaterialTokens();
    public static final ColorRole surfaceContainerHighest = ColorRole.SurfaceContainerHighest;
    /**
     * Computed once at class initialization; the field keeps whatever DpUtils.dp returned for 256
     * and is never recomputed.
     */
    public static final float dim256 = DpUtils.dp(256.0f);
    public static final TextStyleRole bodyLargeType = TextStyleRole.BodyLarge;
    public static final ColorRole onPrimary = ColorRole.OnPrimary;
    public static final ColorRole primary = ColorRole.Primary;
    public static final ShapeRole cornerFull = ShapeRole.CornerFull;
    public static final float dim8 = DpUtils.dp(8.0f);
    /**
     * Aliases read fields declared above them; static fields initialize top to bottom, and a
     * simple-name forward reference does not compile, so an alias cannot move above its target.
     */
    public static final ColorRole primaryTint = primary;
    public static final ShapeRole cornerFullAlias = cornerFull;
    public static final float dim48 = DpUtils.dp(48.0f);
    public static final ColorRole primaryTintAlias = primaryTint;
    public static final float dim2 = DpUtils.dp(2.0f);
    public static final ShapeRole cornerFullAlias2 = cornerFullAlias;
    public static final ColorRole onSurface = ColorRole.OnSurface;
    public static final ColorRole surfaceContainerHigh = ColorRole.SurfaceContainerHigh;
    /**
     * The elevation is read from Elevations.INSTANCE once at class load and stored in this field.
     */
    public static final float elevationLevel = Elevations.INSTANCE.level();
    public static final ShapeRole cornerExtraLarge = ShapeRole.CornerExtraLarge;
    public static final ColorRole onSurfaceVariant = ColorRole.OnSurfaceVariant;
    public static final TextStyleRole labelMediumType = TextStyleRole.LabelMedium;
    public static final ShapeRole cornerSmall = ShapeRole.CornerSmall;
    public static final float dim38 = DpUtils.dp(38.0f);
    public static final float dim216 = DpUtils.dp(216.0f);
    public static final TextStyleRole titleMediumType = TextStyleRole.TitleMedium;
    public static final ColorRole outline = ColorRole.Outline;
    public static final float dim1 = DpUtils.dp(1.0f);
    public static final ColorRole tertiaryContainer = ColorRole.TertiaryContainer;
    public static final ColorRole onTertiaryContainer = ColorRole.OnTertiaryContainer;
    /**
     * Each field in this chain holds OnTertiaryContainer; to change what the whole chain yields,
     * edit onTertiaryContainer, since every alias copies it at initialization.
     */
    public static final ColorRole onTertiaryContainerAlias = onTertiaryContainer;
    public static final ColorRole onTertiaryContainerAlias2 = onTertiaryContainerAlias;
    public static final ColorRole onTertiaryContainerAlias3 = onTertiaryContainerAlias2;
    /**
     * Chain of four aliases, each ending at ColorRole.OnSurfaceVariant.
     */
    public static final ColorRole onSurfaceVariantAlias = onSurfaceVariant;
    public static final ColorRole onSurfaceVariantAlias2 = onSurfaceVariantAlias;
    public static final ColorRole onSurfaceVariantAlias3 = onSurfaceVariantAlias2;
    public static final ColorRole onSurfaceVariantAlias4 = onSurfaceVariantAlias3;
    public static final float dim80 = DpUtils.dp(80.0f);
    public static final float dim52 = DpUtils.dp(52.0f);
    public static final float dim114 = DpUtils.dp(114.0f);
    /**
     * Same input as dim80, so the two values are equal, but they are separate fields and editing
     * one leaves the other unchanged.
     */
    public static final float dim80b = DpUtils.dp(80.0f);
    public static final ShapeRole cornerSmallAlias = cornerSmall;
    public static final float dim96 = DpUtils.dp(96.0f);
    public static final TextStyleRole displayLargeType = TextStyleRole.DisplayLarge;
    public static final ColorRole primaryContainer = ColorRole.PrimaryContainer;
    public static final ColorRole onPrimaryContainer = ColorRole.OnPrimaryContainer;
    /**
     * Three aliases, each holding ColorRole.OnPrimaryContainer.
     */
    public static final ColorRole onPrimaryContainerAlias = onPrimaryContainer;
    public static final ColorRole onPrimaryContainerAlias2 = onPrimaryContainerAlias;
    public static final ColorRole onPrimaryContainerAlias3 = onPrimaryContainerAlias2;
    /**
     * Five aliases of onSurface, each holding ColorRole.OnSurface.
     */
    public static final ColorRole onSurfaceAlias = onSurface;
    public static final TextStyleRole displayLargeTypeAlias = displayLargeType;
    public static final ColorRole surfaceContainerHighestAlias = surfaceContainerHighest;
    public static final ColorRole onSurfaceAlias2 = onSurfaceAlias;
    public static final ColorRole onSurfaceAlias3 = onSurfaceAlias2;
    public static final ColorRole onSurfaceAlias4 = onSurfaceAlias3;
    public static final ColorRole onSurfaceAlias5 = onSurfaceAlias4;

    /**
     * An instance getter over a static field; it yields the same constant as
     * surfaceContainerHighest.
     */
    public final ColorRole getSurfaceContainerHighestAlias() {
        return surfaceContainerHighestAlias;
    }

    /**
     * Yields ColorRole.OnSurface, reached through four alias hops.
     */
    public final ColorRole getOnSurfaceAlias4() {
        return onSurfaceAlias4;
    }

    public final ColorRole getSurfaceContainerHighest() {
        return surfaceContainerHighest;
    }

    public final float getDim256() {
        return dim256;
    }

    public final TextStyleRole getBodyLargeType() {
        return bodyLargeType;
    }

    public final ColorRole getOnPrimary() {
        return onPrimary;
    }

    public final float getDim8() {
        return dim8;
    }

    /**
     * Yields ColorRole.Primary, the same value as primary.
     */
    public final ColorRole getPrimaryTint() {
        return primaryTint;
    }

    public final float getDim48() {
        return dim48;
    }

    public final float getDim2() {
        return dim2;
    }

    public final ColorRole getOnSurface() {
        return onSurface;
    }

    public final ColorRole getSurfaceContainerHigh() {
        return surfaceContainerHigh;
    }

    public final ShapeRole getCornerSmall() {
        return cornerSmall;
    }

    public final float getDim38() {
        return dim38;
    }

    public final float getDim216() {
        return dim216;
    }

    public final ColorRole getOutline() {
        return outline;
    }

    public final float getDim1() {
        return dim1;
    }

    public final ColorRole getTertiaryContainer() {
        return tertiaryContainer;
    }

    /**
     * Yields ColorRole.OnTertiaryContainer through two alias hops.
     */
    public final ColorRole getOnTertiaryContainerAlias2() {
        return onTertiaryContainerAlias2;
    }

    /**
     * Yields ColorRole.OnSurfaceVariant through three alias hops.
     */
    public final ColorRole getOnSurfaceVariantAlias3() {
        return onSurfaceVariantAlias3;
    }

    public final float getDim80() {
        return dim80;
    }

    public final float getDim52() {
        return dim52;
    }

    public final float getDim80b() {
        return dim80b;
    }

    /**
     * Yields ShapeRole.CornerSmall, the same value as cornerSmall.
     */
    public final ShapeRole getCornerSmallAlias() {
        return cornerSmallAlias;
    }

    public final float getDim96() {
        return dim96;
    }

    public final TextStyleRole getDisplayLargeType() {
        return displayLargeType;
    }

    public final ColorRole getPrimaryContainer() {
        return primaryContainer;
    }

    /**
     * Yields ColorRole.OnPrimaryContainer through two alias hops.
     */
    public final ColorRole getOnPrimaryContainerAlias2() {
        return onPrimaryContainerAlias2;
    }
}
