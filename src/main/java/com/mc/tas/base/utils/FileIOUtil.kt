package com.mc.tas.base.utils

import android.os.SystemClock
import android.util.Log
import com.mc.tas.base.net.parser.StreamData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

/**
 * File reads and writes for the firmware upgrade: chunked reads for the upload and a streamed,
 * cancellable download to file.
 */
object FileIOUtil {
    private const val TAG = "FileIOUtil"

    /** Largest piece read at once: one upload sub-packet, 10 MiB. */
    private const val PACKET_SIZE = 10 * 1024 * 1024

    private const val BUFFER_SIZE = 64 * 1024
    private const val PROGRESS_INTERVAL_MS = 100L

    /**
     * Reads up to [length] bytes of [file] starting at [offset].
     *
     * @return the bytes read (shorter at the end of the file, empty at or past the end), or null
     * when the file is missing or cannot be read.
     */
    fun readFile2Bytes(file: File, offset: Long = 0L, length: Int = PACKET_SIZE): ByteArray? {
        return try {
            RandomAccessFile(file, "r").use { raf ->
                val remaining = raf.length() - offset
                if (remaining <= 0) return ByteArray(0)
                val size = minOf(remaining, length.toLong()).toInt()
                val out = ByteArray(size)
                raf.seek(offset)
                raf.readFully(out)
                out
            }
        } catch (e: IOException) {
            Log.e(TAG, "readFile2Bytes ${file.path} @$offset: $e")
            null
        }
    }

    /**
     * Writes the download in [data] to [file] (replacing it), closing the stream at the end.
     * [onProgress] gets (bytes written, total length; -1 when the length is unknown) about every
     * 100 ms and once at the end; returning true cancels the download.
     *
     * @return true when the whole stream was written; false when it was cancelled or failed, in
     * which case the partial file is deleted.
     */
    fun writeFileFromStream(
        data: StreamData,
        file: File,
        onProgress: (Long, Long) -> Boolean
    ): Boolean {
        val input = data.inputStream ?: return false
        val total = data.totalLength
        var ok = false
        try {
            file.parentFile?.let { if (!it.exists()) it.mkdirs() }
            FileOutputStream(file, false).use { out ->
                val buffer = ByteArray(BUFFER_SIZE)
                var current = 0L
                var lastReport = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n == -1) break
                    out.write(buffer, 0, n)
                    current += n
                    val now = SystemClock.uptimeMillis()
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now
                        if (onProgress(current, total)) {
                            Log.d(TAG, "writeFileFromStream cancelled at $current/$total")
                            return false
                        }
                    }
                }
                out.flush()
                if (onProgress(current, total)) {
                    return false
                }
                ok = true
            }
        } catch (e: IOException) {
            Log.e(TAG, "writeFileFromStream ${file.path}: $e")
        } finally {
            try {
                input.close()
            } catch (ignored: IOException) {
            }
            if (!ok) {
                file.delete()
            }
        }
        return ok
    }
}
