/*
 * Declares factories that build a Manager from a Context or an Activity plus Settings;
 * Companion.forSdk picks the implementation by Build.VERSION.SDK_INT, so SDK 34 and up gets
 * TtsProviderApi34, 30 to 33 TtsProviderApi30, and lower TtsProviderBase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public interface TtsProvider {
	/**
	 * Exposes the single Companion so callers reach forSdk without creating one.
	 */
	Companion instance = TtsProvider.Companion.instance;

	Manager createEngine(Context context, Settings settings);

	Manager createEngineForActivity(Activity activity, Settings settings);

	public static final class Companion {
		public static final Companion instance;

		static {
			instance = new Companion();
		}

		public final TtsProvider forSdk() {
			int sdkInt = Build.VERSION.SDK_INT;
			TtsProvider provider;
			if (sdkInt >= 34) {
				provider = TtsProviderApi34.instance;
			} else if (sdkInt >= 30) {
				provider = TtsProviderApi30.instance;
			} else {
				provider = TtsProviderBase.instance;
			}

			return provider;
		}
	}
}
