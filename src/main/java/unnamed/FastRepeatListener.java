/*
 * Callback that is handed a FastRepeatFragment; implementers decide how to use it.
 */
package unnamed;

import com.landelor.tenminuteenglish.speakanewlanguage.ui.fastrepeat.FastRepeatFragment;

public interface FastRepeatListener {
    void onFastRepeatFragment(FastRepeatFragment fastRepeatFragment);
}
