package ru.synetix.mobile.util.collection

interface Pool<T> {
  /**
   * Obtains an instance from the pool.
   *
   * [free] should be called when an instance is no longer needed.
   */
  fun obtain(): T

  /**
   * Returns an instance to the pool, allowing it to be reused by the next call to [obtain].
   */
  fun free(value: T)
}
