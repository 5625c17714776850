/*
 * Callback that receives a LearningChooseFragment instance through onChooseFragmentReady.
 */
package unnamed;

import com.landelor.tenminuteenglish.speakanewlanguage.ui.learning.LearningChooseFragment;

public interface LearningChooseCallback {
    void onChooseFragmentReady(LearningChooseFragment fragment);
}
