/*
 * Callback type whose single method receives a MainActivity instance.
 */
package unnamed;

import com.landelor.tenminuteenglish.speakanewlanguage.ui.main.MainActivity;

public interface MainActivityCallback {
    public void onMainActivity(MainActivity instance);
}
