/*
 * Loads a Typeface for a font request according to the kind of font family it names. A null or
 * system family goes to the cache's loadSystem. A resource family goes to loadResource. A
 * font-list family loads through its platform typeface holder. Any other family yields null.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceFactory {
    public final TypefaceCache typefaceLoader;

    public TypefaceFactory() {
        this.typefaceLoader = TypefaceCacheFactory.create();
    }

    public ResolvedFont resolveFont(FontRequest request, LoaderContext context, Action onTypefaceRequested, Action onResourceLoadError) {
        Typeface typeface;
        FontFamilyResolver fontFamily = request.getFontFamly();
        // A null family is handled like SystemFontFamily, so it loads by weight and style only.
        if (!(fontFamily instanceof SystemFontFamily) && fontFamily != null) {
            if (fontFamily instanceof ResourceFontFamily) {
                typeface = this.typefaceLoader.loadResource((ResourceFontFamily)request.getFontFamly(), request.getFontWeight(), request.getFontStyle());
            } else {
                if (!(fontFamily instanceof FontListFontFamily)) {
                    return null;
                }

                TypefaceHolder holder = ((FontListFontFamily)request.getFontFamly()).getTypefaceHolder();
                // Only this path passes the request's variation settings. It casts the holder to
                // PlatformTypefaceHolder.
                typeface = ((PlatformTypefaceHolder) holder).load(request.getFontWeight(), request.getFontStyle(), request.getVariationSettings());
            }
        } else {
            typeface = this.typefaceLoader.loadSystem(request.getFontWeight(), request.getFontStyle());
        }

        // The result is wrapped in ResolvedFont.Loaded with false and the constant 2.
        return new ResolvedFont.Loaded(typeface, false, 2, null);
    }
}
