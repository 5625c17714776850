/*
 * Turns named defaults into the JSON layout of a remote-config template and logs it, and offers a
 * shared default source whose load runs a callback and then returns a copy of its map.
 */
package unnamed

import android.util.Log
import org.json.JSONObject

/*
 * The debug-build aids of RemoteConfigManager: the in-app defaults written out as a remote-config
 * template (logParameters), and the core library's own defaults that logRemoteConfigTable compares
 * with. They run only in a debuggable build.
 */

class ParameterValue(val value: String)

class ParameterEntry(val name: String, val defaultValue: ParameterValue, val valueType: String)

class ParameterMap(val values: Map<*, *>)

class ParameterPayload(val version: String, val parameters: ParameterMap)

/** Writes the defaults to the log as a remote-config template, ready to be pasted into the console. */
class ParameterUploader(private val entries: List<ParameterEntry>, private val payload: ParameterPayload) {
    fun upload() {
        // Each entry becomes one key of parameters holding a defaultValue object and a valueType;
        // a later entry with the same name replaces an earlier one, because JSONObject.put
        // overwrites.
        val parameters = JSONObject()
        for (entry in entries) {
            parameters.put(
                entry.name,
                JSONObject()
                    .put("defaultValue", JSONObject().put("value", entry.defaultValue.value))
                    .put("valueType", entry.valueType)
            )
        }
        val template = JSONObject()
            .put("parameters", parameters)
            .put("version", JSONObject().put("versionNumber", payload.version))
        // toString(2) indents nested objects by two spaces, so the logged text is readable JSON.
        Log.d("REMOTE", template.toString(2))
    }
}

/** The core library's own defaults; this app sets all of its defaults in RemoteConfigDefaults. */
class ConfigSource private constructor() {
    private val values = HashMap<String, Any>()

    fun load(onLoaded: (ConfigSource) -> Unit): HashMap<String, Any> {
        // onLoaded runs synchronously on the caller's thread before the map is copied, and the
        // caller gets a new HashMap, so changes to it never reach the source.
        onLoaded(this)
        return HashMap(values)
    }

    companion object {
        @JvmField
        val instance = ConfigSource()
    }
}
