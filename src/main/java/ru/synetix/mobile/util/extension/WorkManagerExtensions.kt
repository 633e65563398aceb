/*
 * Enqueues a one-time WorkManager job of worker type W that runs only while a network connection
 * is available. The job gets its input data, or empty data by default.
 */
package ru.synetix.mobile.util.extension

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import ru.synetix.mobile.App

/**
 * Replaces any constraints already set on the builder with a single CONNECTED network requirement.
 */
fun WorkRequest.Builder<*, *>.networkRequired() = setConstraints(
  Constraints.Builder()
    .setRequiredNetworkType(NetworkType.CONNECTED)
    .build()
)

/**
 * Reified so the worker class can be passed to OneTimeWorkRequestBuilder; it uses the application
 * context from App.
 */
inline fun <reified W : ListenableWorker> enqueueNetworkRequiredWork(inputData: Data = Data.EMPTY) {
  WorkManager.getInstance(App.context).enqueue(
    OneTimeWorkRequestBuilder<W>()
      .setInputData(inputData)
      .networkRequired()
      .build()
  )
}
