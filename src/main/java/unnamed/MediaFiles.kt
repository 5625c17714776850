/*
 * Saves the media of a LanguageVideoBook in the app's private files directory: images go in a root
 * folder, and texts and videos go in subfolders under it. Each saver moves to Dispatchers.IO and
 * returns the absolute path on success, or null when any exception is thrown. The directory
 * helpers create their folders when first needed, and the subfolder helpers call rootDirOf first.
 * Videos and texts get the current milliseconds in their names, and earlier files for the same
 * book are deleted before the new one is written. Images are named only by book id and are reused
 * if already present.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

object MediaFiles {


    class ImageSaver(private val context: Context) {

        /**
         * Runs saveImage in an async child on the IO dispatcher and waits for it, so the result,
         * including null, matches a direct call to saveImage.
         */
        suspend fun saveImageAsync(book: LanguageVideoBook): String? {
            return withContext(Dispatchers.IO) {
                async {
                    saveImage(book)
                }.await()
            }
        }

        suspend fun saveImage(book: LanguageVideoBook): String? {
            return withContext(Dispatchers.IO) {
                // The Glide get() call blocks until the bitmap arrives, which is why this runs on
                // Dispatchers.IO; a failed load throws and ends in the catch below.
                try {
                    // Image will be saved to app's private files directory
                    val directory = MediaFiles.run { rootDirOf(context) }

                    // Create file for this image
                    val imageFile = File(directory, "${book.id}.jpg")

                    // Check if image already exists
                    if (imageFile.exists()) {
                        // The file name depends only on book.id, so a book whose image is already
                        // on disk is never downloaded again.
                        return@withContext imageFile.absolutePath
                    }

                    // Download image using Glide
                    val bitmap = Glide.with(context)
                        .asBitmap()
                        .load(book.imgUrl)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get()

                    // Save bitmap to file
                    val outputStream = FileOutputStream(imageFile)
                    // The image is always re-encoded as JPEG at quality 100, the highest setting,
                    // whatever format the URL served.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                    outputStream.close()

                    println("Image saved successfully: ${imageFile.absolutePath}")
                    return@withContext imageFile.absolutePath

                } catch (e: Exception) {
                    e.printStackTrace()
                    println("Failed to download and save image")
                    // Download, decode and write failures all give the same null, so callers
                    // cannot tell them apart.
                    return@withContext null
                }
            }
        }
    }

    class VideoSaver(private val context: Context) {
        /**
         * When no name is passed, the title is used, or the language if the title is null. For
         * example, prefix "movie", title "Intro" and id 7 give the base "movie_Intro_video_7_",
         * then the milliseconds and ".mp4".
         */
        suspend fun saveVideo(urlOfVideo:LanguageVideoBook ,videoSourceFile: File, prefix: String = "movie", name: String = urlOfVideo.title ?: urlOfVideo.language): String? {
            return withContext(Dispatchers.IO) {
                try {
                    val directory =  run { videosDirOf(context) }
                    val desiredName = "${prefix}_" + "${name}" + "_video_" + "${urlOfVideo.id}" + "_"
                    val fileName = "${desiredName}${System.currentTimeMillis()}.mp4"

                    // Old files are matched on desiredName before the new file is written, so only
                    // earlier saves for this prefix, name and id are removed.
                    val savedFile = File(directory, fileName)

                    // Aynı isimde hadise varsa sil
                    directory.listFiles()?.filter { file ->
                        file.name.startsWith(desiredName)
                    }?.forEach { file ->
                        file.delete()
                    }

                    // Burada video kopyalama veya taşıma işlemi
                    if (videoSourceFile.renameTo(savedFile) == false) {
                        // renameTo can fail, for example when the source is on another file
                        // system; the content is then copied and the source removed.
                        videoSourceFile.copyTo(savedFile, overwrite = true)
                        videoSourceFile.delete()
                    }
                    savedFile.absolutePath
                    savedFile.length()
                    // The last expression of the try block is the value withContext returns, so
                    // this path is the result.
                    savedFile.absolutePath
                } catch (e: Exception) {
                    Log.e("VideoSaver", "Video kaydetme hatası: ${e.message}", e)
                    null
                }
            }
        }
    }

    class TextSaver(private val context: Context) {
        suspend fun saveText(book: LanguageVideoBook, text: String): String? {
            return withContext(Dispatchers.IO) {
                try {
                    val directory = run { textsDirOf(context) }
                    // The trailing timestamp gives each save a new name, so an earlier file for
                    // the book is never overwritten in place.
                    val fileName = "text_" + book.id + "_" + "${System.currentTimeMillis()}" + ".txt"
                    val textFile = File(directory, fileName)
                    // Earlier texts for this book are removed. The "_" after book.id keeps id 4
                    // from matching id 42.
                    for (file in ((directory.listFiles())?.filter{Fi ->
                        Fi.name.startsWith("text_" + book.id + "_")} ?: emptyList())){
                        file.delete()
                    }
                    // writeText encodes as UTF-8 and creates the file.
                    textFile.writeText(text)
                    textFile.absolutePath
                    textFile.length()
                    textFile.absolutePath
                } catch (e: Exception) {
                    Log.e("TextSaver", "Text kaydetme hatası: ${e.message}", e)
                    null
                }
            }
        }
    }


    /**
     * mkdir makes only one level, which is enough because filesDir is the app's own existing
     * directory.
     */
    fun rootDirOf(context: Context): File{
        val directory = File(context.filesDir, "LanguageVideoBook")
        if (!directory.exists())
            directory.mkdir()
        return directory
    }
    fun textsDirOf(context: Context): File{
        // rootDirOf is called first so the parent exists, since mkdir does not create missing
        // parents.
        val directory1 = File(rootDirOf(context), "texts")
        if (!directory1.exists())
            directory1.mkdir()
        return directory1
    }
    fun videosDirOf(context: Context): File{
        val directory = File(rootDirOf(context), "videos")
        if (!directory.exists())
            directory.mkdir()
        return directory
    }
}
