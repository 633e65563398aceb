/*
 * Exception with a fixed message, for branches the code treats as unreachable.
 */
package ru.synetix.mobile.util.functions

class TotalityCheck : Exception("This line will never be reached and this exception exists only to calm down the compiler")
