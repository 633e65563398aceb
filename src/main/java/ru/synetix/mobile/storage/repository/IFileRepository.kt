package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single

import java.io.File

import ru.synetix.mobile.storage.FileSuffix

/**
 * Repository for downloading files
 */
interface IFileRepository {
    /**
     * Download file by url.
     * @param url url of the file.
     * @return the downloaded file
     */
    fun downloadFile(url: String, fileSuffix: FileSuffix): Single<File>
}
