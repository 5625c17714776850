// Stand-in for ML Kit's model download conditions (see ../../nl/translate/Translation.kt): the
// stand-in's models need no download, so the conditions carry nothing.
package com.google.mlkit.common.model

class DownloadConditions private constructor() {
    class Builder {
        fun build() = DownloadConditions()
    }
}
