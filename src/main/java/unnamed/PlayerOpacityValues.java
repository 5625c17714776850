/*
 * Holds two integer ID constants for disabled and enabled media button opacity.
 */
package unnamed;

public abstract class PlayerOpacityValues {
    public static int exo_media_button_opacity_percentage_disabled = 0x7f0b0009;
    public static int exo_media_button_opacity_percentage_enabled = 0x7f0b000a;
}
