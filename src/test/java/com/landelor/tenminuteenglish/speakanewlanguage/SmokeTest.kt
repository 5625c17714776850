package com.landelor.tenminuteenglish.speakanewlanguage

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun name() {
        val c = RuntimeEnvironment.getApplication()
        assertEquals("10 Minute English", c.getString(R.string.app_name))
    }
}
