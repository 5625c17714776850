package unnamed

import lib.module.languagereadingmodule.data.local.entity.BookEntity

/** Turns stored rows into the reading module's list items. */
object Mapper {
    /**
     * A downloaded book as a list item: the stored story is its content and the saved cover file
     * its image; it counts as downloaded.
     */
    fun toBook(entity: BookEntity): LanguageReadingBookModel =
        LanguageReadingBookModel(
            entity.bookId,
            entity.title,
            entity.story,
            entity.imgPath,
            ItemStatus.Success(entity.bookId),
            entity.targetLangCode,
        )
}
