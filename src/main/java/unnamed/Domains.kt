/*
 * Supplies the content base URL, reading the system property on every call, so a change to the
 * property applies to later calls.
 */
package unnamed

/**
 * Where the word packs and word images are served from. The system property `content.host`
 * sets it (form `http://127.0.0.1:PORT/`, ending in '/' as Retrofit's base URL must); without it
 * the local default below is used.
 */
object Domains {

    @JvmStatic
    fun getHost(): String = System.getProperty("content.host") ?: "http://127.0.0.1:8080/"
}
