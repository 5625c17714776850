/*
 * Singleton table of design tokens: color roles from qd1, typography from imb, a small-corner
 * shape from m0a, and sizes built by DpUtils.h from dp figures. The static block reads qd1
 * directly for six roots: Primary, OnSurface, Error, OnSurfaceVariant, OnErrorContainer and
 * Outline. Most other colors copy a field assigned just before them, so each chain collapses to
 * one of those roots. The getters on INSTANCE return these static values.
 */
package unnamed;

public final class ThemeTokens {
   public static final ThemeTokens INSTANCE = new ThemeTokens();
   public static final qd1 primaryColor;
   public static final float fabHeight;
   public static final m0a cornerSmall;
   public static final qd1 onSurfaceColor;
   public static final qd1 onSurfaceIconColor;
   public static final qd1 onSurfaceIconHoverColor;
   public static final qd1 onSurfaceIconPressedColor;
   public static final float outlineWidth;
   public static final qd1 focusIconColor;
   public static final qd1 pressedIconColor;
   public static final qd1 errorColor;
   public static final qd1 errorIconColor;
   public static final qd1 errorContainerColor;
   public static final qd1 surfaceVariantColor;
   public static final qd1 surfaceVariantIconColor;
   public static final qd1 outlineVariantColor;
   public static final qd1 inverseSurfaceColor;
   public static final qd1 errorLabelColor;
   public static final qd1 onErrorContainerColor;
   public static final qd1 secondaryColor;
   public static final qd1 tertiaryColor;
   public static final qd1 disabledColor;
   public static final qd1 disabledIconColor;
   public static final qd1 disabledLabelColor;
   public static final qd1 containerColor;
   public static final qd1 labelColor;
   public static final qd1 iconLabelColor;
   public static final qd1 selectedIconColor;
   public static final qd1 selectedLabelColor;
   public static final qd1 hoverColor;
   public static final qd1 accentColor;
   public static final qd1 labelLargeColor;
   public static final qd1 pressedColor;
   public static final float focusedOutlineWidth;
   public static final qd1 supportingColor;
   public static final qd1 trailingIconColor;
   public static final qd1 leadingIconColor;
   public static final qd1 shadowColor;
   public static final qd1 scrimColor;
   public static final qd1 surfaceTintColor;
   public static final float dividerThickness;
   public static final qd1 backgroundColor;
   public static final qd1 backgroundSurfaceColor;
   public static final qd1 onBackgroundColor;
   public static final imb bodyLargeTypography;
   public static final qd1 helperTextColor;
   public static final qd1 prefixColor;
   public static final qd1 suffixColor;
   public static final qd1 counterColor;
   public static final imb labelTypography;
   public static final qd1 placeholderColor;
   public static final float iconSize;
   public static final qd1 outlineColor;
   public static final float outlineStrokeWidth;
   public static final qd1 outlineFocusColor;
   public static final imb bodySmallTypography;
   public static final qd1 bodySmallColor;
   public static final float endIconSize;

   static {
      // Each alias below reads a blank final assigned earlier in this block; moving a line above
      // its source would read it before definite assignment, which the compiler rejects.
      primaryColor = qd1.Primary;
      // Sizes pass dp figures through DpUtils.h: 56 here, 1 for the outline, divider and stroke
      // widths, 2 for the focused outline, 24 for both icon sizes.
      fabHeight = DpUtils.h(56.0F);
      cornerSmall = m0a.CornerExtraSmall;
      onSurfaceColor = qd1.OnSurface;
      // onSurfaceIconColor through pressedIconColor all resolve to qd1.OnSurface by this chain.
      onSurfaceIconColor = onSurfaceColor;
      onSurfaceIconHoverColor = onSurfaceIconColor;
      onSurfaceIconPressedColor = onSurfaceIconHoverColor;
      outlineWidth = DpUtils.h(1.0F);
      focusIconColor = onSurfaceIconPressedColor;
      pressedIconColor = focusIconColor;
      errorColor = qd1.Error;
      // errorIconColor copies pressedIconColor, so it resolves to OnSurface, not Error, and
      // errorLabelColor copies it in turn.
      errorIconColor = pressedIconColor;
      errorContainerColor = errorColor;
      surfaceVariantColor = qd1.OnSurfaceVariant;
      // surfaceVariantIconColor copies errorContainerColor, so it and outlineVariantColor,
      // inverseSurfaceColor, disabledColor, containerColor, iconLabelColor and both selected
      // colors resolve to qd1.Error.
      surfaceVariantIconColor = errorContainerColor;
      outlineVariantColor = surfaceVariantIconColor;
      inverseSurfaceColor = outlineVariantColor;
      errorLabelColor = errorIconColor;
      onErrorContainerColor = qd1.OnErrorContainer;
      // secondaryColor starts the OnSurfaceVariant chain followed by labelColor, labelLargeColor,
      // supportingColor, trailingIconColor, scrimColor, both background colors and every color
      // assigned from helperTextColor on except outlineColor.
      secondaryColor = surfaceVariantColor;
      // tertiaryColor and disabledIconColor resolve to qd1.OnErrorContainer.
      tertiaryColor = onErrorContainerColor;
      disabledColor = inverseSurfaceColor;
      disabledIconColor = tertiaryColor;
      disabledLabelColor = errorLabelColor;
      containerColor = disabledColor;
      labelColor = secondaryColor;
      iconLabelColor = containerColor;
      selectedIconColor = iconLabelColor;
      selectedLabelColor = selectedIconColor;
      // hoverColor, leadingIconColor, shadowColor, surfaceTintColor and onBackgroundColor follow
      // disabledLabelColor back to OnSurface.
      hoverColor = disabledLabelColor;
      // accentColor and pressedColor resolve to qd1.Primary.
      accentColor = primaryColor;
      labelLargeColor = labelColor;
      pressedColor = accentColor;
      focusedOutlineWidth = DpUtils.h(2.0F);
      supportingColor = labelLargeColor;
      trailingIconColor = supportingColor;
      leadingIconColor = hoverColor;
      shadowColor = leadingIconColor;
      scrimColor = trailingIconColor;
      surfaceTintColor = shadowColor;
      dividerThickness = DpUtils.h(1.0F);
      backgroundColor = scrimColor;
      backgroundSurfaceColor = backgroundColor;
      onBackgroundColor = surfaceTintColor;
      bodyLargeTypography = imb.BodyLarge;
      helperTextColor = backgroundSurfaceColor;
      prefixColor = helperTextColor;
      suffixColor = prefixColor;
      counterColor = suffixColor;
      // labelTypography aliases bodyLargeTypography, so both are imb.BodyLarge.
      labelTypography = bodyLargeTypography;
      placeholderColor = counterColor;
      iconSize = DpUtils.h(24.0F);
      // The only color after this point that reads qd1 directly, giving qd1.Outline.
      outlineColor = qd1.Outline;
      outlineStrokeWidth = DpUtils.h(1.0F);
      outlineFocusColor = placeholderColor;
      bodySmallTypography = imb.BodySmall;
      bodySmallColor = outlineFocusColor;
      endIconSize = DpUtils.h(24.0F);
   }

   public final qd1 getPrimaryColor() {
      return primaryColor;
   }

   public final qd1 getOnSurfaceColor() {
      return onSurfaceColor;
   }

   public final qd1 getOnSurfaceIconColor() {
      return onSurfaceIconColor;
   }

   public final qd1 getOnSurfaceIconHoverColor() {
      return onSurfaceIconHoverColor;
   }

   public final qd1 getOnSurfaceIconPressedColor() {
      return onSurfaceIconPressedColor;
   }

   public final qd1 getFocusIconColor() {
      return focusIconColor;
   }

   public final qd1 getPressedIconColor() {
      return pressedIconColor;
   }

   public final qd1 getErrorColor() {
      return errorColor;
   }

   /**
    * Returns OnSurface through the errorLabelColor chain.
    */
   public final qd1 getDisabledLabelColor() {
      return disabledLabelColor;
   }

   /**
    * Returns qd1.Error through the disabledColor chain.
    */
   public final qd1 getContainerColor() {
      return containerColor;
   }

   public final qd1 getLabelColor() {
      return labelColor;
   }

   public final qd1 getIconLabelColor() {
      return iconLabelColor;
   }

   public final qd1 getSelectedIconColor() {
      return selectedIconColor;
   }

   public final qd1 getSelectedLabelColor() {
      return selectedLabelColor;
   }

   public final qd1 getHoverColor() {
      return hoverColor;
   }

   public final qd1 getAccentColor() {
      return accentColor;
   }

   public final qd1 getLabelLargeColor() {
      return labelLargeColor;
   }

   public final qd1 getPressedColor() {
      return pressedColor;
   }

   public final qd1 getSupportingColor() {
      return supportingColor;
   }

   public final qd1 getTrailingIconColor() {
      return trailingIconColor;
   }

   /**
    * Returns OnSurface via surfaceTintColor.
    */
   public final qd1 getOnBackgroundColor() {
      return onBackgroundColor;
   }

   public final qd1 getHelperTextColor() {
      return helperTextColor;
   }

   public final qd1 getPrefixColor() {
      return prefixColor;
   }

   public final qd1 getSuffixColor() {
      return suffixColor;
   }

   public final qd1 getCounterColor() {
      return counterColor;
   }

   public final qd1 getPlaceholderColor() {
      return placeholderColor;
   }

   public final qd1 getOutlineColor() {
      return outlineColor;
   }

   public final qd1 getOutlineFocusColor() {
      return outlineFocusColor;
   }

   /**
    * Returns OnSurfaceVariant, like every getter from getHelperTextColor down except
    * getOutlineColor.
    */
   public final qd1 getBodySmallColor() {
      return bodySmallColor;
   }
}
