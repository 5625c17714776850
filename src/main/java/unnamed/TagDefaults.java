/*
 * Holds fixed size, spacing and shape tokens for tags in a single static instance. The static
 * block fills in the dp values through DpValues.of. It also makes DefaultShape and
 * DefaultMediumShape reuse FullShape and MediumShape. Some of the fields also have instance
 * getters that return the same static values.
 */
package unnamed;

public final class TagDefaults {
    public static final TagDefaults Instance = new TagDefaults();
    public static final float ContainerHeight;
    public static final ShapeKeyTokens FullShape;
    public static final ShapeKeyTokens MediumShape;
    public static final float IconSpacing;
    public static final float IconSize;
    public static final float HorizontalPadding;
    public static final float BorderWidth;
    public static final float LabelPadding;
    public static final ShapeKeyTokens SmallShape;
    public static final ShapeKeyTokens DefaultShape;
    public static final ShapeKeyTokens DefaultMediumShape;

    public final float getContainerHeight() {
        return ContainerHeight;
    }

    public final ShapeKeyTokens getFullShape() {
        return FullShape;
    }

    public final float getIconSpacing() {
        return IconSpacing;
    }

    public final float getHorizontalPadding() {
        return HorizontalPadding;
    }

    public final float getLabelPadding() {
        return LabelPadding;
    }

    static {
        ContainerHeight = DpValues.of(40.0F);
        FullShape = ShapeKeyTokens.CornerFull;
        MediumShape = ShapeKeyTokens.CornerMedium;
        IconSpacing = DpValues.of(8.0F);
        IconSize = DpValues.of(20.0F);
        HorizontalPadding = DpValues.of(16.0F);
        BorderWidth = DpValues.of(1.0F);
        SmallShape = ShapeKeyTokens.CornerSmall;
        // The defaults copy the full and medium shapes, so they always equal those tokens.
        DefaultShape = FullShape;
        DefaultMediumShape = MediumShape;
        // LabelPadding uses the same 16 dp as HorizontalPadding.
        LabelPadding = DpValues.of(16.0F);
    }
}
