/*
 * Wraps one of three deferred actions as a Runnable to be run later; the type code set at
 * construction decides how run casts job and data. Code 0 hands a callback to a dispatcher, code 1
 * passes a future's outcome to a continuation, and any other code gives the bundle to the session
 * holder's callback.
 */
package app.async

import android.os.Bundle

import browser.SessionHolder

import callbacks.ResultCallback

import futures.FutureValues
import futures.TrackedFuture

import java.util.concurrent.ExecutionException

import outcomes.Failures

import suspension.ResumableContinuation

class DeferredTask : Runnable {
    @JvmField
    val type: Int
    @JvmField
    val job: Any?
    @JvmField
    val data: Any?

    constructor(type: Int, job: Any?, data: Any?) : super() {
        this.type = type
        this.job = job
        this.data = data
    }

    /**
     * Fixes type at 1, so run always takes the future-resuming branch for tasks built this way.
     */
    constructor(job: ResumableContinuation, data: TrackedFuture<*>) : super() {
        type = 1
        this.job = job
        this.data = data
    }

    override fun run() {
        when (type) {
            0 -> CallbackDispatcher.dispatch(job as CallbackDispatcher, data as ResultCallback)
            1 -> {
                val job = job as ResumableContinuation
                val data = data as TrackedFuture<*>
                // A cancelled future cancels the continuation without reading a value; if reading
                // throws ExecutionException, the continuation resumes with a failure built from
                // the wrapped cause.
                if (data.isCancelled) {
                    job.cancel(null)
                } else {
                    try {
                        job.resumeWith(FutureValues.valueOf(data))
                    } catch (e: ExecutionException) {
                        val cause = e.cause
                        job.resumeWith(Failures.of(cause!!))
                    }
                }
            }
            else -> {
                val job = job as SessionHolder
                val data = data as Bundle
                job.callback.onMessageChannelReady(data)
            }
        }
    }
}
