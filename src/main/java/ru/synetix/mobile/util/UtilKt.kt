/*
 * Small shared helpers: vararg null checks, shorthand for RxJava schedulers, picture-in-picture
 * checks against App.context, a wrapper that converts storage exceptions, and a pass-through debug
 * logger. pipEnabledOnPhone builds on supportsPiPMode.
 */
package ru.synetix.mobile.util

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.Executors

import ru.synetix.mobile.App
import ru.synetix.mobile.util.extension.isNull
import ru.synetix.mobile.util.extension.toStorageError
import ru.synetix.mobile.util.logger.Log

/**
 * With no arguments, noneNull and allNull both return true and anyNull returns false, as all and
 * any do on empty arrays.
 */
inline fun noneNull(vararg args: Any?): Boolean = args.all { !it.isNull() }

inline fun anyNull(vararg args: Any?): Boolean = args.any { it.isNull() }

inline fun allNull(vararg args: Any?): Boolean = args.all { it.isNull() }

inline fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

inline fun computationThread(): Scheduler = Schedulers.computation()

inline fun ioThread(): Scheduler = Schedulers.io()

/**
 * Each call creates a new single-thread executor, so tasks run one at a time only on the same
 * returned scheduler.
 */
inline fun singleThread(): Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

fun supportsPiPMode(): Boolean {
  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
      && App.context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}

fun pipEnabledOnPhone(): Boolean {
  // Returning early keeps the picture-in-picture app op, added in Android O, from being queried on
  // older systems.
  if (!supportsPiPMode())
    return false

  val appOps = App.context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
  val mode = appOps.checkOpNoThrow(
      AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
      App.context.applicationInfo.uid,
      App.context.packageName
  )

  // MODE_DEFAULT, MODE_IGNORED and any other mode count as disabled.
  return mode == AppOpsManager.MODE_ALLOWED
}

suspend inline fun <T> catchStorageError(crossinline action: suspend () -> T): T {
  return try {
    action()
  } catch (error: Exception) {
    // If toStorageError gives null, the original exception is rethrown; Errors are not caught.
    throw error.toStorageError() ?: error
  }
}

/**
 * Logs toString() at debug level and returns the receiver, so it fits mid-chain; a null receiver
 * logs "null".
 */
fun <T> T.log(tag: String): T {
  Log.d(tag, this.toString())
  return this
}
