/*
 * debug and warn run String.format first, so a format that does not match its arguments throws
 * here rather than logging; logException passes the throwable on so its stack trace is logged.
 */
package transport

import android.util.Log

// The library's logger: messages are formatted only here, then go to android.util.Log under the tag.
class CastLog(private val tag: String) {
    fun debug(format: String, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }

    fun warn(format: String, vararg args: Any?) {
        Log.w(tag, String.format(format, *args))
    }

    fun logException(e: Throwable, message: String) {
        Log.e(tag, message, e)
    }
}
