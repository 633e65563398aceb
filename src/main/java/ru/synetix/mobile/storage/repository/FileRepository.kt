/*
 * Downloads a URL through INetworkManager and stores the body in a new temp file whose name ends
 * with the given suffix. downloadFile subscribes on the I/O scheduler and hands the response body
 * to writeToFile, which copies it to disk. A missing body or a failed copy both surface as
 * StorageError.UnexpectedError.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import okhttp3.ResponseBody
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.storage.FileSuffix
import ru.synetix.mobile.storage.service.network.INetworkManager
import ru.synetix.mobile.util.ioThread

class FileRepository @Inject constructor(
    private val networkManager: INetworkManager
) : IFileRepository {

    override fun downloadFile(url: String, fileSuffix: FileSuffix): Single<File> {
        return networkManager.downloadFile(url)
            .subscribeOn(ioThread())
            .map { response ->
                response.body()?.let { writeToFile(it, fileSuffix.suffix) }
                    ?: throw StorageError.UnexpectedError(IOException())
            }
    }

    /**
     * Returns null instead of throwing on IOException, after deleting any partly written file, so
     * the caller's elvis branch turns that null into an error.
     */
    private fun writeToFile(body: ResponseBody, suffix: String): File? {
        var inputSteam: InputStream? = null
        var outputStream: OutputStream? = null
        var tempFile: File? = null

        return try {
            val file = File.createTempFile("temp", suffix)
            tempFile = file
            // Copies in 4096-byte chunks; read returns -1 only at end of stream, and each write
            // uses the actual count, so a final read of 100 bytes writes just 100.
            val buffer = ByteArray(4 * 1024)
            inputSteam = body.byteStream()
            outputStream = FileOutputStream(file)
            while (true) {
                val read: Int = inputSteam.read(buffer)
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
            outputStream.flush()
            file
        } catch (exception: IOException) {
            tempFile?.delete()
            null
        } finally {
            // Both streams are closed on success and on failure; a stream still null because setup
            // failed earlier is skipped.
            inputSteam?.close()
            outputStream?.close()
        }
    }
}
