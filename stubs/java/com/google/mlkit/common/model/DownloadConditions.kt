// Stand-in for ML Kit's model download conditions (com.google.mlkit:common), which can't be had here
// (see ../../nl/translate/Translation.kt): only the builder the project calls.
package com.google.mlkit.common.model

class DownloadConditions private constructor(val requireWifi: Boolean) {
    class Builder {
        private var wifi = false

        fun requireWifi() = apply { wifi = true }

        fun build() = DownloadConditions(wifi)
    }
}
