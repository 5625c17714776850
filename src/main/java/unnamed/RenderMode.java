/*
 * Chooses between software and hardware rendering. SOFTWARE and HARDWARE force their answer.
 * AUTOMATIC picks software for emulators below API 28, for any gpuScore above 4, and for API 25
 * (N_MR1) or lower.
 */
package unnamed;

import android.os.Build;

public enum RenderMode {
    AUTOMATIC,HARDWARE, SOFTWARE;

    private RenderMode(){ }

    public boolean usesSoftwareRendering(int sdkVersion, boolean isEmulator, int gpuScore) {

        switch (this){
            case SOFTWARE:
                return true;
            case HARDWARE:
                return false;
            default:

                // The checks run in order. A real device on API 30 with gpuScore 2 passes all
                // three and gets hardware, while an emulator on API 27 gets software regardless of
                // score.
                if (isEmulator && sdkVersion < 28) {
                    return true;
                }

                if (gpuScore > 4) {
                    return true;
                }

                return sdkVersion <= Build.VERSION_CODES.N_MR1;

        }
    }
}
