// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

/**
 * Writes through java.util.logging, which prints info and warn to System.err; debug is at FINE,
 * which it does not print by default.
 */
class Logger private constructor(private val delegate: java.util.logging.Logger) {
    fun debug(message: String?) {
        delegate.fine(message)
    }

    fun info(message: String?) {
        delegate.info(message)
    }

    fun warn(message: String?) {
        delegate.warning(message)
    }

    fun warn(t: Throwable) {
        delegate.log(Level.WARNING, t.toString(), t)
    }

    fun warn(message: String?, t: Throwable) {
        delegate.log(Level.WARNING, message, t)
    }

    companion object {
        fun getInstance(cls: Class<*>): Logger = Logger(java.util.logging.Logger.getLogger(cls.name))
    }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)
