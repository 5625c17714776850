// Temporary placeholder so that ModuleLauncher (main) compiles on this branch: the reading module's
// developer (issue 10) writes the real activity at this path; on merging, take theirs.
package lib.module.languagereadingmodule

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.helper.ads.library.core.utils.ConfigKeys

class LanguageReadingMainActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity, keys: ConfigKeys?, sourceLanguage: String, targetLanguage: String) {
            activity.startActivity(
                Intent(activity, LanguageReadingMainActivity::class.java)
                    .putExtra(ConfigKeys.extraKey(), keys)
                    .putExtra("source_language", sourceLanguage)
                    .putExtra("target_language", targetLanguage)
            )
        }
    }
}
