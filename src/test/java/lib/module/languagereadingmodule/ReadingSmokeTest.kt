package lib.module.languagereadingmodule

import lib.module.languagereadingmodule.ReadingSupport.bookRow
import lib.module.languagereadingmodule.ReadingSupport.textOf
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class ReadingSmokeTest {
    @Before
    fun setUp() = ReadingSupport.reset()

    @Test
    fun smoke() {
        val activity = ReadingSupport.open("en", "es")
        val row = activity.bookRow(0)
        println("ROW " + (row.findViewById<android.widget.TextView>(R.id.txt_title)!!.text))
        println("TRANSLATE " + activity.textOf(R.id.txt_translate_to))
    }
}
