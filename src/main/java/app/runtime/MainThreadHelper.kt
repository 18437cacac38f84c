package app.runtime

import android.os.Handler
import android.os.Looper

/**
 * MainThreadHelper provides a handler bound to the
 * main looper and a check for the main thread.
 */

object MainThreadHelper {
    /**
     * Created on first access to the object; posted work runs on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }
}
