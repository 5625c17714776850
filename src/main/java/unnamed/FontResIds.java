/*
 * Integer resource identifiers for five weights of one font family, kept as static fields that are
 * not final.
 */
package unnamed;

public abstract class FontResIds {

    public static int lang_bubble_ds_plus_jakarta_sans_bold = 2131296282;

    public static int lang_bubble_ds_plus_jakarta_sans_extra_bold = 2131296283;

    public static int lang_bubble_ds_plus_jakarta_sans_medium = 2131296284;

    public static int lang_bubble_ds_plus_jakarta_sans_regular = 2131296285;

    public static int lang_bubble_ds_plus_jakarta_sans_semi_bold = 2131296286;
}
