/*
 * Checks that the data module's API client sends its requests to the host named by the
 * `content.host` system property. A local HttpServer serves one JSON word pack. The test points
 * the property at that server, fetches through DataModule.provideApi with the module's Gson, and
 * compares the parsed body to a single WordDto.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data

import com.landelor.tenminuteenglish.speakanewlanguage.di.DataModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.WordDto

/** The module's Api fetches a word pack from the host that `content.host` names. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {

    /**
     * Port 0 lets the OS pick a free port, which is read back from server.address once the server
     * has started.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() {
        server.stop(0)
        // The property is process-wide, so clearing it keeps it from steering clients built in
        // later tests.
        System.clearProperty("content.host")
    }

    @Test
    fun wordPackIsFetchedFromTheConfiguredHost() = runBlocking {
        server.createContext("/storage/sample_10_min_language/words/v3/en.json") { exchange ->
            val body = """[{"categoryId":7,"wordId":1,"word":"one","hasImage":true}]""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // The property is set after start so the port is known, and the client is built after it
        // so the client sees this host.
        System.setProperty("content.host", "http://127.0.0.1:${server.address.port}/")

        val response = DataModule.provideApi(DataModule.provideGson()).getLanguageWords("v3", "en")

        // The single JSON object must parse into the equal WordDto(7, 1, "one", true).
        assertEquals(listOf(WordDto(7, 1, "one", true)), response.body())
    }
}
