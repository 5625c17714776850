package unnamed

import android.util.Log
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoBookViewModel {
    inner class BookDownloadAction(private val book: LanguageVideoBook, private val channel: SendChannel<ItemStatus>, private val sourceLangCode: String, private val targetLangCode: String) {

        suspend fun handleResult(status: ItemStatus) {
            // Success starts the download instead of being forwarded. Error and Cancelled are
            // passed on, and then the channel is closed, so nothing more is sent for this action.
            when (status) {
                is ItemStatus.Success -> downloadBook()
                is ItemStatus.InProgress -> channel.send(ItemStatus.InProgress(book.id))
                is ItemStatus.Error -> {
                    channel.send(status)
                    channel.close()
                }
                is ItemStatus.Cancelled -> {
                    channel.send(status)
                    channel.close()
                }
            }
        }

        private suspend fun downloadCover(): String? {
            // With no image URL, no save is tried and the cover path ends up stored as "".
            if (book.imageUrl.isNullOrEmpty()) return null

            val savedCoverPath = ImageSaver(getApplication()).saveImageAsync(book)
            // A cover that cannot be saved is only logged, and the book is still saved without it.
            if (savedCoverPath == null) {
                Log.w("ViewModel", "Kapak resmi kaydedilemedi ama devam ediliyor")
            }
            return savedCoverPath
        }

        // The channel stays open after a successful save; it is closed only on failure.
        private suspend fun downloadBook() {
            var savedCoverPath: String? = null
            var savedTextPath: String? = null
            var savedVideoPath: String? = null
            var bookContent: String? = null

            try {
                savedCoverPath = downloadCover()

                if (!book.contentUrl.isNullOrEmpty()) {
                    bookContent = getTranslationRepository().fetchUrl(book.contentUrl).getOrNull()
                }

                // Content is required. A missing contentUrl or a failed fetch (getOrNull gives
                // null) reports Error and closes the channel before any video work.
                if (bookContent == null) {
                    Log.e("ViewModel", "Book content indirilemedi")
                    channel.send(ItemStatus.Error(book.id))
                    channel.close()
                    return
                } else {
                    val textSaver = TextSaver(getApplication())
                    savedTextPath = textSaver.saveText(book, bookContent)

                    if (savedTextPath == null) {
                        Log.e("ViewModel", "Text kaydedilemedi")
                        channel.send(ItemStatus.Error(book.id))
                        channel.close()
                        return
                    }
                }

                // Video is optional. A failed fetch or save only logs, and the video path is
                // stored as "".
                if (!book.videoUrl.isNullOrEmpty()) {
                    val tempFile = getTempFile()
                    val videoResult = getTranslationRepository().uploadFile(book.videoUrl, tempFile)

                    if (videoResult.getOrNull() != null) {
                        val tempSize = tempFile.length()
                        val videoSaver = VideoSaver(getApplication())
                        savedVideoPath = videoSaver.saveVideo(book, tempFile, "movie")

                        if (savedVideoPath != null) {
                            Log.d("ViewModel", "Video kaydedildi: $savedVideoPath")
                        } else {
                            Log.w("ViewModel", "Video kaydedilemedi ama devam ediliyor")
                        }
                    } else {
                        Log.w("ViewModel", "Video indirilemedi ama devam ediliyor")
                        // The temporary file is discarded here when the fetch gave no result.
                        // After a successful fetch it goes to VideoSaver instead.
                        tempFile.delete()
                    }
                } else {
                    Log.d("ViewModel", "Video path bo\u015f, atlan\u0131yor")
                }

                // savedTextPath and bookContent are non-null at this point.
                val info = createBookEntity(
                    book = book,
                    sourceLangCode = sourceLangCode,
                    targetLangCode = targetLangCode,
                    coverPath = savedCoverPath ?: "",
                    bookPath = savedTextPath,
                    videoPath = savedVideoPath ?: "",
                    bookContent = bookContent
                )

                val result = getSpeechEngine().saveBook(info)

                when (result) {
                    // Both inserting and updating count as success.
                    SaveResult.Inserted, SaveResult.Updated -> {
                        channel.send(ItemStatus.Success(book.id))
                    }

                    SaveResult.Failed -> {
                        Log.e("ViewModel", "DB kay\u0131t hatas\u0131")
                        channel.send(ItemStatus.Error(book.id))
                    }
                }
            } catch (e: Exception) {
                // Any exception in the steps above reports Error and closes the channel.
                Log.e("ViewModel", "Download hatas\u0131: ${e.message}", e)
                channel.send(ItemStatus.Error(book.id))
                channel.close()
            }
        }
    }

    class ItemHeightComparator : Comparator<ListItem> {
        override fun compare(o1: ListItem, o2: ListItem): Int {
            return compareValues(o1.height, o2.height)
        }
    }

    inner class SortedFlow(private val source: Flow<List<ListItem>>) : Flow<List<ListItem>> {
        override suspend fun collect(collector: FlowCollector<List<ListItem>>) {
            source.collect(SortingEmitter(collector))
        }

        private inner class SortingEmitter(private val downstream: FlowCollector<List<ListItem>>) : FlowCollector<List<ListItem>> {
            override suspend fun emit(value: List<ListItem>) {
                // The result is a new list in ascending height order, e.g. heights [3, 1, 2]
                // become [1, 2, 3]. Items of equal height keep their order.
                downstream.emit(value.sortedWith(ItemHeightComparator()))
            }
        }
    }

    inner class EventForwarder(private val viewModel: VideoBookViewModel) {
        suspend fun forwardEvent(value: WordResult) {
            viewModel.getStatusLiveData().l(value)
        }
    }

    inner class PairNullCheck {
        suspend fun validatePair(first: String?, second: String?): Boolean {
            // Empty strings pass; only null fails.
            return first != null && second != null
        }
    }
}
