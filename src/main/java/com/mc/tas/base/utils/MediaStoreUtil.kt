/*
 * Saves local video and image files into the device's shared media collection and reads basic
 * video metadata. For videos on Android 10+ with a target SDK of at least 10, a new MediaStore row
 * is created under DCIM and the file is copied into its output stream; below that, a row is
 * inserted that points at the existing path. For images, insertMediaImage creates a pending row
 * (Q+) or picks a non-colliding file path under Pictures (below Q); saveToAlbum then copies the
 * stream, and finishPending either clears the pending flag or records the size and broadcasts a
 * scan. OutputFileTaker carries the chosen pre-Q file from insertion to finishPending.
 */
package com.mc.tas.base.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

class MediaStoreUtil {
    companion object {
        val TAG = "MediaStoreUtil"
        /**
         * Root folder for saved images: the RELATIVE_PATH prefix on Q+ and the public directory
         * below Q. Videos use DCIM instead.
         */
        private val ALBUM_DIR = Environment.DIRECTORY_PICTURES

        /**
         * Returns an all-null VideoInformation if the file is missing, or if any exception is
         * thrown by the retriever or by number parsing, because the fields are assigned only after
         * every read succeeds. The retriever is released in finally on every path, including the
         * early return.
         */
        @SuppressLint("NewApi")
        @Throws(IOException::class)
        fun getVideoInoPlayTimeHeightWidth(mUri: String?): VideoInformation {
            var frameRate: Long
            val videoInformation = VideoInformation()
            val media = MediaMetadataRetriever()
            try {
                val file = File(mUri)
                if (!file.exists()) {
                    return videoInformation
                }
                media.setDataSource(mUri)
                val captureFrameRate = media.extractMetadata(METADATA_KEY_CAPTURE_FRAMERATE)
                val duration = media.extractMetadata(METADATA_KEY_DURATION)
                // Without a capture frame rate, the value is derived from the frame count. A
                // missing duration or frame count leaves it 0; the other fields are still set.
                if (captureFrameRate == null) {
                    // no capture frame rate: derive it from frame count and duration
                    val durationMs = duration?.toLong() ?: 0L
                    val frame =
                        media.extractMetadata(METADATA_KEY_VIDEO_FRAME_COUNT)
                    // Worked example: 300 frames over a duration of "10000" gives 300 * 1.0f /
                    // 10000 * 1000 = 30. With 299 frames the result is 29.9, which truncates to
                    // 29.
                    frameRate = if (frame == null || durationMs == 0L) 0
                        else (frame.toLong() * 1.0f / durationMs * 1000).toLong()
                } else {
                    // The capture rate is parsed as a float and truncated, so "29.97" becomes 29.
                    frameRate = captureFrameRate.toFloat().toLong()
                }
                val width = media.extractMetadata(METADATA_KEY_VIDEO_WIDTH)
                val height = media.extractMetadata(METADATA_KEY_VIDEO_HEIGHT)
                // The duration is kept as the raw metadata string, in milliseconds.
                videoInformation.duration = duration
                videoInformation.height = height
                videoInformation.width = width
                videoInformation.dt = frameRate

            } catch (e: Exception) {
            } finally {
                media.release()
            }

            return videoInformation
        }


        /**
         * Integer division drops the leftover milliseconds, and hours do not wrap at 24. Example:
         * 3725400 ms is 3725 s, which gives h=1, m=2, s=5 and "01:02:05". Locale.US keeps the
         * digits ASCII.
         */
        fun changeDurationToHHmmss(durationMs: Long): String? {
            val duration = durationMs / 1000
            val h = (duration / 3600).toInt()
            val m = (duration % 3600 / 60).toInt()
            val s = (duration % 60).toInt()
            return String.format(
                java.util.Locale.US,
                "%02d:%02d:%02d",
                h, m, s
            )
        }

        /**
         * Returns true unless an exception occurs. The newname argument is used only on the Q+
         * branch; below Q the row takes the source file's own name.
         */
        fun saveVideoToSystemAlbum(
            videoFilePath: String, context: Context, newname: String
        ): Boolean {
            try {
                var videoUri: Uri? = null
                val resolver = context.contentResolver
                // 首先保存视频
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q
                ) {
                    // If insert returns null, the !! throws a NullPointerException rather than an
                    // IOException. The outer handler catches it and returns false, and no delete
                    // is attempted.
                    videoUri = getVideoUriAboveQ(context, newname)
                    try {
                        resolver.openOutputStream(videoUri!!)!!.use { os ->
                            FileInputStream(videoFilePath).use { `is` ->
                                // Only android Q support this method
                                android.os.FileUtils.copy(`is`, os)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Removes the partly written row so that no empty entry is left in the
                        // collection.
                        videoUri?.let { resolver.delete(it, null, null) }
                        return false
                    }
                } else {
                    // Below Q the row points at the existing file through DATA and no bytes are
                    // copied. DATE_TAKEN is in milliseconds; the other dates are in seconds.
                    val values = getVideoContentValues(File(videoFilePath), System.currentTimeMillis())
                    videoUri =
                        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                }
                // Both a scan broadcast for the row URI and a scan of the source path are issued,
                // whichever branch created the row.
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        videoUri
                    )
                )
                MediaScannerConnection.scanFile(
                    context, arrayOf(videoFilePath),
                    null, null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * The MIME type is fixed to video/mp4 whatever the file's extension. SIZE is read from the
         * file at call time.
         */
        private fun getVideoContentValues(paramFile: File, paramLong: Long): ContentValues? {
            val values = ContentValues()
            values.put(MediaStore.Video.Media.TITLE, paramFile.getName())
            values.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName())
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            values.put(MediaStore.Video.Media.DATE_TAKEN, paramLong)
            values.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong / 1000)
            values.put(MediaStore.Video.Media.DATE_ADDED, paramLong / 1000)
            values.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath())
            values.put(MediaStore.Video.Media.SIZE, paramFile.length())
            return values
        }

        /**
         * @param context   上下文
         * @param videoName 保存视频文件的名称
         * @return 添加到媒体库的URI对象
         */
        @RequiresApi(api = Build.VERSION_CODES.Q)
        private fun getVideoUriAboveQ(context: Context, videoName: String): Uri? {
            val contentResolver = context.contentResolver
            val values: ContentValues = ContentValues()
            values.put(MediaStore.Video.Media.DISPLAY_NAME, videoName)
            values.put(MediaStore.Video.Media.DESCRIPTION, videoName)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // Videos land at the top level of DCIM. The name is also stored as DESCRIPTION.
            // IS_PENDING is not set here, so the row is not marked pending while the copy runs.
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        }
        /**
         * The file is saved directly under Pictures, because relativePath is null. Null is
         * returned when the file cannot be read or does not exist.
         */
        fun saveImageToSystemAlbum(context: Context, file: File, saveFileName: String): Uri? {
            if (!file.canRead() || !file.exists()) {
                Log.w(TAG, "check: read file error: $file")
                return null
            }
            return file.inputStream().use { input ->
                input.saveToAlbum(context, saveFileName, null)
            }
        }
        /**
         * Returns null without reading the stream if the row cannot be inserted or its output
         * stream cannot be opened. Otherwise both streams are closed by the nested use blocks.
         */
        fun InputStream.saveToAlbum(
            context: Context,
            fileName: String,
            relativePath: String?
        ): Uri? {
            val resolver: ContentResolver = context.contentResolver
            // Filled by insertMediaImage only below Q. finishPending reads it to record the
            // written file's size.
            val outputFileTaker = OutputFileTaker()
            val uri =
                insertMediaImage(resolver, fileName, relativePath, outputFileTaker)
            if (uri == null) {
                Log.w(TAG, "insert: error: uri == null")
                return null
            }
            val outputStream =
                outputStream(uri, resolver) ?: return null
            outputStream.use { out ->
                this.use { input -> // use for AutoCloseable
                    input.copyTo(out)
                    // Runs only after copyTo succeeds. If the copy throws, the exception
                    // propagates and the row is never finalized.
                    finishPending(uri, context, resolver, outputFileTaker.file)
                }
            }
            return uri
        }

        private fun insertMediaImage(
            resolver: ContentResolver,
            fileName: String,
            relativePath: String?,
            outputFileTaker: OutputFileTaker? = null
        ): Uri? {
            val dateTime = System.currentTimeMillis()
            val values = ContentValues()
            // A name with an unrecognized extension leaves MIME_TYPE out of the values entirely.
            val mime = getMimeType(fileName)
            if (mime != null) {
                values.put(MediaStore.Images.Media.MIME_TYPE, mime)
            }
            // DATE_ADDED and DATE_MODIFIED are stored in seconds, not milliseconds.
            val seconds = dateTime / 1000
            values.put(MediaStore.Images.Media.DATE_ADDED, seconds)
            values.put(MediaStore.Images.Media.DATE_MODIFIED, seconds)
            val saveUri: Uri
            // On Q+ the provider places the file from RELATIVE_PATH and DISPLAY_NAME: relativePath
            // "Shots" gives "Pictures/Shots", and null gives "Pictures".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // check VERSION_CODES.Q for RELATIVE_PATH, IS_PENDING !!!
                values.put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    (if (relativePath == null) ALBUM_DIR else ALBUM_DIR + "/" + relativePath)
                )
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                // Marks the row pending so it stays hidden until finishPending sets the flag back
                // to 0.
                values.put(MediaStore.Images.Media.IS_PENDING, 1)
                // Targets the primary shared-storage volume.
                saveUri = MediaStore.Images.Media.getContentUri("external_primary")!!
            } else {
                val directory: File =
                    Environment.getExternalStoragePublicDirectory(ALBUM_DIR)
                // Turns the optional subfolder into an absolute directory: "Shots" becomes the
                // public Pictures directory plus "/Shots", and null becomes the Pictures directory
                // itself.
                @Suppress("NAME_SHADOWING") var relativePath = relativePath
                if (relativePath != null) {
                    relativePath = File(directory, relativePath).absolutePath
                }
                if (relativePath == null) relativePath = directory.absolutePath

                // create sub directory
                val saveDirectory = File(relativePath)
                if (!saveDirectory.exists()) {
                    val mkdir = saveDirectory.mkdirs()
                    // If the directory cannot be created, null is returned and no row is inserted.
                    if (!mkdir) {
                        Log.e(TAG, "save: error: can't create Pictures directory")
                        return null
                    }
                }
                var imageFile = File(saveDirectory, fileName)
                val displayName = imageFile.nameWithoutExtension
                val extension = imageFile.extension
                val path = imageFile.absolutePath
                var uri = queryMediaImage28(resolver, path)
                var i = 1
                // append "(i)" to the base name until no existing image has that path
                while (uri != null) {
                    // Example: if photo.jpg is taken, the loop tries photo(1).jpg, then
                    // photo(2).jpg, and so on until a free name is found.
                    val name = displayName + "(" + i + ")." + extension
                    imageFile = File(saveDirectory, name)
                    uri = queryMediaImage28(
                        resolver, imageFile.absolutePath
                    )
                    ++i
                }
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.name)
                val savePath = imageFile.absolutePath
                Log.v(TAG, "save file: $savePath")
                // Below Q, DATA sets the row's absolute file path, which is the de-duplicated path
                // chosen above.
                values.put(MediaStore.Images.Media.DATA, savePath)
                // Records the chosen file so that its size can be written once the copy is done.
                outputFileTaker?.file = imageFile
                saveUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            return resolver.insert(saveUri, values)
        }

        /**
         * Matching is case-insensitive, so "PHOTO.JPG" maps to image/jpeg. Only png, jpg/jpeg,
         * webp and gif are recognized; anything else returns null.
         */
        private fun getMimeType(fileName: String): String? {
            var mime: String? = null
            val lowerFileName = fileName.lowercase()
            if (lowerFileName.endsWith(".png")) {
                mime = "image/png"
            } else if (lowerFileName.endsWith(".jpg") || lowerFileName.endsWith(".jpeg")) {
                mime = "image/jpeg"
            } else if (lowerFileName.endsWith(".webp")) {
                mime = "image/webp"
            } else if (lowerFileName.endsWith(".gif")) {
                mime = "image/gif"
            }
            return mime
        }

        /**
         * A FileNotFoundException is logged and turned into null; other exceptions propagate. A
         * null from openOutputStream is also passed through as null.
         */
        private fun outputStream(uri: Uri, resolver: ContentResolver): OutputStream? {
            val outputStream: OutputStream?
            try {
                outputStream = resolver.openOutputStream(uri)
            } catch (fileNotFound: FileNotFoundException) {
                Log.e(TAG, "save: open stream error: $fileNotFound")
                return null
            }
            return outputStream
        }

        /**
         * Below Q, this writes SIZE when the file is known and then broadcasts a media scan for
         * the URI. On Q+ it only clears IS_PENDING, which makes the image visible.
         */
        private fun finishPending(
            uri: Uri,
            context: Context,
            resolver: ContentResolver,
            outputFile: File?
        ) {
            val values = ContentValues()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (outputFile != null) {
                    values.put(MediaStore.MediaColumns.SIZE, outputFile.length())
                }
                resolver.update(uri, values, null, null)
                context.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
            } else {
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
        }

        /**
         * Used as an existence test by the rename loop. It returns a file URI if the path exists
         * on disk, a content URI if an image row already has that DATA path, and otherwise null.
         * On Q+ it always returns null.
         */
        private fun queryMediaImage28(
            resolver: ContentResolver,
            imagePath: String
        ): Uri? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // ignore check for Android Q
                return null
            }
            // check uri for Android 10-
            val file = File(imagePath)
            if (file.canRead() && file.exists()) {
                Log.v(TAG, "query: path: $imagePath exists")
                return Uri.fromFile(file)
            }
            // check if the media store already has an entry for this path
            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val query = resolver.query(
                contentUri,
                arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
                MediaStore.Images.Media.DATA + " == ?",
                arrayOf(imagePath),
                null
            )
            query?.use { cursor ->
                if (cursor.moveToNext()) {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val id = cursor.getLong(idColumn)
                    val uri = ContentUris.withAppendedId(contentUri, id)
                    Log.v(
                        TAG,
                        "query: path: " + imagePath + " exists uri: " + uri
                    )
                    return uri
                }
            }
            return null
        }


        /**
         * A mutable holder passed into insertMediaImage as an out-parameter; it stays null on Q+.
         */
        private class OutputFileTaker(var file: File? = null/* nullable for Android 10+ (scoped storage) */)
    }

    /**
     * Holds duration, width and height as raw metadata strings, with duration in milliseconds, and
     * dt as the frame rate truncated to whole frames per second. All fields stay null when reading
     * fails.
     */
    class VideoInformation {
        var duration: String? = null
        var width: String? = null
        var height: String? = null
        var dt: Long? = null
    }
}
