/*
 * Runs one of several deferred actions, chosen by kind, on two untyped arguments that each branch
 * casts to the types it needs. A wrong argument type only fails when run() executes, as a
 * ClassCastException. Kinds 2 to 15 cast their arguments and pass them to a static helper. The
 * others provide a value once, run-then-release, notify playback listeners, set a web player's
 * speed or save a food item. Any kind not listed, including negative values, flushes a batch.
 */
package app.tasks

import app.db.entities.FoodItem
import app.db.queries.QueryHolder
import batching.Batch
import com.monetization.ads.common.AdImpressionData
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.cx1
import com.yandex.mobile.ads.impl.fg0
import com.yandex.mobile.ads.impl.il1
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.mh0
import com.yandex.mobile.ads.impl.o01
import com.yandex.mobile.ads.impl.rg
import com.yandex.mobile.ads.impl.si0
import com.yandex.mobile.ads.impl.tj
import com.yandex.mobile.ads.impl.ty0
import com.yandex.mobile.ads.impl.vc1
import com.yandex.mobile.ads.impl.vf0
import com.yandex.mobile.ads.impl.z5_2
import executors.Releasable
import inject.Deferred
import inject.ServiceProvider
import player.Playback
import player.PlaybackRate
import web.WebPlayer
import java.util.HashMap
import java.util.HashSet

class RunnableTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Branch 0 provides a value once and throws if the holder already has one. The
                // callback is swapped out and the value set inside the holder's lock, and the
                // callback is notified after the lock is released.
                val holder: LazyHolder = first as LazyHolder
                val instance: ServiceProvider = second as ServiceProvider
                if (holder.value !== LazyHolder.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var toNotify: Deferred.OnProvideListener?
                synchronized(holder) {
                    toNotify = holder.callback
                    holder.callback = null
                    holder.value = instance
                }
                toNotify!!.onProvide(instance)
            }
            1 -> {
                val runnable: Runnable = first as Runnable
                val callback: Releasable = second as Releasable
                // The finally block releases the Releasable even when the runnable throws.
                try {
                    runnable.run()
                } finally {
                    callback.release()
                }
            }
            2 -> com.applovin.exoplayer2.b.g_2.a_2.a(first as com.applovin.exoplayer2.b.g_2.a_2, second as String)
            3 -> com.applovin.exoplayer2.d.g_2.a_2.f(
                first as com.applovin.exoplayer2.d.g_2.a_2,
                second as com.applovin.exoplayer2.d.g_2,
            )
            4 -> com.monetization.ads.exo.drm.f_2.a_2.c(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2,
            )
            5 -> com.vungle.ads.L_2.b.c(first as com.vungle.ads.L_2, second as com.vungle.ads.j0_2)
            6 -> com.vungle.ads.internal.b_2.a.e(first as com.vungle.ads.internal.b_2, second as com.vungle.ads.j0_2)
            7 -> ad1.b(first as ad1, second as AdImpressionData)
            8 -> fg0.b(first as fg0, second as String)
            9 -> il1.f(first as il1, second as il1.a_2)
            10 -> rg.d(first as rg, second as cx1)
            11 -> si0.b(first as si0, second as z5_2)
            12 -> tj.d(first as tj, second as z5_2)
            13 -> ty0.a(first as ty0, second as o01)
            14 -> vc1.c(first as vc1, second as m3_2)
            15 -> vf0.g(first as HashSet<*>, second as mh0)
            // Every listener on the playback's session is told of the new rate, and each one
            // receives the session's instance.
            16 -> {
                val playback: Playback = first as Playback
                val rate: PlaybackRate = second as PlaybackRate
                val session: Playback.Session = playback.session
                for (listener in session.listeners) {
                    listener.onPlaybackRateChange(session.instance, rate)
                }
            }
            17 -> {
                val player: WebPlayer = first as WebPlayer
                val rate: PlaybackRate = second as PlaybackRate
                // UNKNOWN falls back to normal speed. For example, RATE_0_5 produces the call
                // javascript:setPlaybackRate(0.5).
                val speed: Float = when (rate) {
                    PlaybackRate.RATE_0_25 -> 0.25f
                    PlaybackRate.RATE_0_5 -> 0.5f
                    PlaybackRate.UNKNOWN, PlaybackRate.RATE_1 -> 1.0f
                    PlaybackRate.RATE_1_5 -> 1.5f
                    PlaybackRate.RATE_2 -> 2.0f
                }
                player.loadUrl("javascript:setPlaybackRate(${speed})")
            }
            18 -> {
                val holder: QueryHolder = first as QueryHolder
                val item: FoodItem = second as FoodItem
                holder.dao.save(item)
            }
            else -> {
                // The fallback branch expects a Batch first and a HashMap of events second, in the
                // reverse order from the other branches.
                val events: HashMap<*, *> = second as HashMap<*, *>
                val batch: Batch = first as Batch
                Batch.flush(batch, events)
            }
        }
    }
}
