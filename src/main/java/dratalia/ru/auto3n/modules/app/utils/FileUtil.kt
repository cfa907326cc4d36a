/*
 * Resolves a content Uri to a file path through the media store, and shrinks images either in
 * memory or on disk. getResizedBitmap scales a Bitmap so that its longer side equals a given size.
 * The two file methods decode an image, scale it down once it passes a size limit and write it out
 * as JPEG at quality 70. getResizedFileBy writes that copy into an "Auto3N" folder under the app's
 * files directory, while getResizedFileByOriginal overwrites the source file in place.
 */
package dratalia.ru.auto3n.modules.app.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.max

import dratalia.ru.auto3n.Auto3NApplication

object FileUtil {

    /**
     * Returns the DATA column of the first row of the query. It returns null when context is null
     * or the resolver gives no cursor. The finally block closes the cursor on every path,
     * including the return from inside let.
     */
    fun getPathAtUri(context: Context?, contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {
            context?.let {
                cursor = it.contentResolver.query(contentUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                return if (cursor == null) {
                    null
                } else {
                    val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor!!.moveToFirst()
                    cursor!!.getString(column_index)
                }
            }
        } finally {
            if (cursor != null) {
                cursor!!.close()
            }
        }
        return null
    }

    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
        var width = image.width
        var height = image.height
        // A ratio above 1 means landscape, so the width is fixed; square and portrait images fix
        // the height instead. For example, 4000x3000 with maxSize 1000 has ratio 1.333 and becomes
        // 1000x750. Images smaller than maxSize are scaled up the same way.
        val bitmapRatio = width.toFloat() / height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    @Throws(IOException::class)
    fun getResizedFileBy(originalFile: File): File {
        val bitmap = BitmapFactory.decodeFile(originalFile.absolutePath)

        val width = bitmap.width
        val height = bitmap.height
        // Square images count as horizontal. Only the longer side is compared with the 1920 limit,
        // so an image at or below it is returned as the original file untouched.
        val isHorizontal = width >= height
        val maxSize = max(width, height)

        if (maxSize > 1920) {
            val newWidth: Int
            val newHeight: Int

            if (isHorizontal) {
                newWidth = 1920
                // For example, 4000x3000 becomes 1920 wide and 1920 * 0.75 = 1440 high; the cast
                // drops any fraction.
                newHeight = (newWidth * (height.toDouble() / width)).toInt()
            } else {
                newHeight = 1920
                newWidth = (newHeight * (width.toDouble() / height)).toInt()
            }

            val bitmapScaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)

            val dirPath = Auto3NApplication.getContext().filesDir.absolutePath + "/Auto3N"

            val dir = File(dirPath)
            if (!(dir.exists()) && !(dir.mkdirs())) {
                println("Не удалось создать директорию.")
            }

            // The copy keeps the original's name, taken from the text after the last slash.
            // Resizing two files with the same name into this folder therefore replaces the
            // earlier copy, because FileOutputStream truncates an existing file.
            val newFile = File("${dir.absolutePath}/${originalFile.absolutePath.substring(originalFile.absolutePath.lastIndexOf("/") + 1)}")
            newFile.createNewFile()
            val fileOutputStream = FileOutputStream(newFile)
            fileOutputStream.write(byteArrayOutputStream.toByteArray())
            fileOutputStream.close()

            return newFile

        }

        return originalFile
    }

    @Throws(IOException::class)
    fun getResizedFileByOriginal(file: File): File {
        // The size in KB comes from integer division, so files of 250 KB or less are returned
        // before any decoding.
        val size = (file.length() / 1024)

        if (size <= 250) {
            return file
        }

        val bitmap = BitmapFactory.decodeFile(file.absolutePath)

        val width = bitmap.width
        val height = bitmap.height

        // Only images wider than 1080 px are scaled, so a narrow image of any height keeps its
        // size. For example, 2160x3840 becomes 1080 wide and 3840 / 2.0 = 1920 high.
        if (width > 1080) {
            val newWidth = 1080
            val newHeight = (height / (width.toDouble() / newWidth)).toInt()

            val bitmapScaled = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmapScaled.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)

            // The JPEG bytes replace the source image at its own path, and the returned File
            // points at that same path.
            val newFile = File(file.absolutePath)
            newFile.createNewFile()
            val fileOutputStream = FileOutputStream(newFile)
            fileOutputStream.write(byteArrayOutputStream.toByteArray())
            fileOutputStream.close()

            return newFile
        }

        return file
    }
}
