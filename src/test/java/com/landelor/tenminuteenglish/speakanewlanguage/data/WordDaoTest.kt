/*
 * Tests the word DAO, typed as ContentRepository, against the Room database that DataModule
 * builds. setUp inserts five English words and four Spanish ones that share wordIds, so English
 * words 1-4 have a Spanish translation and word 5 has none. Tests change progress through
 * markKnown, updateLearnedWithTime and updateLearnTimeUnlearned, then check which query lists each
 * word. Queries take a word language and a translation language and pair rows by wordId.
 */
package com.landelor.tenminuteenglish.speakanewlanguage.data

import com.landelor.tenminuteenglish.speakanewlanguage.data.db.WordsDatabase
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.entity.WordEntity
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.Category
import com.landelor.tenminuteenglish.speakanewlanguage.data.db.model.CategoryBreakdown
import com.landelor.tenminuteenglish.speakanewlanguage.di.DataModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ContentRepository

/** The word DAO on the Room database that the Hilt module builds. */
@RunWith(RobolectricTestRunner::class)
class WordDaoTest {

    private lateinit var database: WordsDatabase
    /**
     * Typed as ContentRepository, the type that provideWordsDao returns here.
     */
    private lateinit var dao: ContentRepository

    @Before
    fun setUp() {
        database = DataModule.provideWordsDatabase(RuntimeEnvironment.getApplication())
        dao = DataModule.provideWordsDao(database)
        // Words 1-3 in category 7, word 4 in category 8, in English and Spanish; word 5 only in English.
        runBlocking {
            dao.insertWords(
                listOf("one", "two", "three", "four", "five").mapIndexed { i, w -> word("en", i + 1, w) } +
                    listOf("uno", "dos", "tres", "cuatro").mapIndexed { i, w -> word("es", i + 1, w) }
            )
        }
    }

    @After
    fun tearDown() {
        database.close()
    }

    /**
     * Ids join language and wordId, e.g. "en4". wordId 4 goes to category 8 and every other word
     * to 7, with all three flags false and the last field null.
     */
    private fun word(language: String, wordId: Int, text: String) =
        WordEntity("$language$wordId", language, if (wordId == 4) 8 else 7, wordId, text, false, false, false, null)

    @Test
    fun reinsertingAPackKeepsTheProgress() = runBlocking {
        dao.markKnown("en1")
        // Inserting the same id again must not reset the known flag set just before.
        dao.insertWords(listOf(word("en", 1, "one")))

        assertEquals(listOf("en1"), dao.getKnownWords("en", "es").map { it.id })
    }

    @Test
    fun learnedKnownAndTrickyWordsEachLandInTheirOwnList() = runBlocking {
        dao.updateLearnedWithTime("en1", 1000L)
        dao.markKnown("en2")
        // A missed word gets a learn time without being learned, so it lands in the learning list
        // and not the learned one.
        dao.updateLearnTimeUnlearned("en3", 2000L)

        assertEquals(listOf("en1"), dao.getLearnedWords("en", "es").map { it.id })
        assertEquals(listOf("en2"), dao.getKnownWords("en", "es").map { it.id })
        assertEquals(listOf("en3"), dao.getLearningWords("en", "es").map { it.id })
        // The combined query returns the learned and the known word; the set ignores their order.
        assertEquals(setOf("en1", "en2"), dao.getKnownOrLearnedWords("en", "es").map { it.id }.toSet())
        // Only the learned word's time comes back; the time given to en3 through
        // updateLearnTimeUnlearned does not.
        assertEquals(listOf(1000L), dao.getLearnedTimes("en"))
        // Category 7 holds one word in each of the three states, hence 1, 1, 1.
        assertEquals(CategoryBreakdown(1, 1, 1), dao.getCategoryBreakdown("en", 7))
    }

    @Test
    fun categoriesCountTheirWordsAndTheLearnedOrKnownOnes() = runBlocking {
        dao.updateLearnedWithTime("en1", 1000L)
        dao.markKnown("en2")
        dao.markKnown("en4")

        // Category 7 holds words 1, 2, 3 and 5 (four), of which en1 and en2 are learned or known,
        // giving (7, 4, 2). Category 8 holds only word 4, which is known, giving (8, 1, 1).
        assertEquals(
            setOf(Category(7, 4, 2), Category(8, 1, 1)),
            dao.getCategories("en").first().toSet()
        )
    }

    @Test
    fun wordsComeWithTheirTranslationInTheOtherLanguage() = runBlocking {
        val spanish = mapOf(1 to "uno", 2 to "dos", 3 to "tres", 4 to "cuatro")

        val two = dao.getRandomWords("en", "es", 2)
        // A count of -1 returns every word that has a translation row.
        val all = dao.getRandomWords("en", "es", -1)

        assertEquals(2, two.size)
        // Word 5 has no Spanish row, so it is left out.
        assertEquals(spanish, all.associate { it.wordId to it.translated })
        assertEquals("one", all.first { it.wordId == 1 }.word)
    }

    @Test
    fun categoryWordsListUntouchedThenKnownThenLearned() = runBlocking {
        dao.updateLearnedWithTime("en1", 1000L)
        dao.markKnown("en2")

        // Untouched en3 comes first, then known en2, then learned en1; en5 is missing because it
        // has no Spanish row.
        assertEquals(listOf("en3", "en2", "en1"), dao.getCategoryWords("en", "es", 7).first().map { it.id })
    }
}
