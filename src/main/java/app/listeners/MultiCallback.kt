package app.listeners

import D4.v_2
import E7.o_2
import F6.w_2

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.y_2

import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.ba_2
import com.applovin.exoplayer2.e.B_2
import com.applovin.exoplayer2.e.i.ac
import com.applovin.exoplayer2.e.l_2
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.internal.play_billing.zzby
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem

/**
 * kind picks the branch taken in c, createExtractors and fromBundle_2. Every other method ignores
 * it.
 */
class MultiCallback(@JvmField val kind: Int) :
    o_2,
    F3.o_2.a_2, w_2, I6.a_2,
    Continuation<Any?, Any?>,
    com.applovin.exoplayer2.g_2.a_2,
    com.applovin.exoplayer2.l.h_2,
    l_2,
    com.applovin.exoplayer2.g.e.g_2.a_2,
    p_2.a_2,
    y_2<Any?>,
    E7.i_2
{
    companion object {

        /**
         * Returns zzby.zzw(a) plus b and c.
         */
        @JvmStatic
        fun zigzagSum(a: Int, b: Int, c: Int): Int {
            // Int addition wraps on overflow instead of throwing.
            val start = zzby.zzw(a)
            return start + b + c
        }

        /**
         * Builds label1 + a + label2 + b.
         *
         * @param a the first integer
         * @param b the second integer
         * @param label1 the text before the first integer
         * @param label2 the text between the two integers
         * @return the concatenated string
         */
        @JvmStatic
        fun concatWithInts(a: Int, b: Int, label1: String, label2: String): String {
            return StringBuilder()
                .append(label1)
                .append(a)
                .append(label2)
                .append(b)
                .toString()
        }
    }


    override fun a(uri: Uri?, responseHeaders: Map<String?, MutableList<String?>?>?): Array<com.applovin.exoplayer2.e.h_2?> {
        return B_2.a(this, uri, responseHeaders)
    }

    override fun accept(t: Any) {
        (t as com.applovin.exoplayer2.d.g_2.a_2).c()
    }

    // The join keeps only transport contexts that have at least one event. distinct lists a
    // context once, however many events it has.
    override fun apply(o: Any?): Any? {
        return F3.o_2.p(
            (o as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            v_2(1)
        ) as List<*>
    }

    override fun invoke(p1: Any) {
        val divAnimation = p1 as an.b_2
        divAnimation.b()
    }


    override fun c(p1: Any): Boolean {
        // kind 1 and the fallback both need a non-empty String. 17–20 and 23–28 need a Long of at
        // least 0. 21 needs a Double in [0.0, 1.0], both ends included. A value of another type
        // throws ClassCastException.
        return when(kind) {
            1 -> { (p1 as String).length > 0  }
            17, 18, 19, 20 -> {
                (p1 as Long) >= 0 }

            21 -> { (p1 as Double) >= 0.0 && (p1 as Double) <= 1.0 }

            23, 24, 25, 26, 27, 28 -> { (p1 as Long) >= 0 }
            else -> { (p1 as String).length >= 1 }
        }
    }

    /**
     * Creates the extractors for this kind.
     *
     * @return An array containing the extractors.
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2?> {
        return when (kind) {
            // Only kind 10 uses this factory. Every other kind gets ac.e().
            10 -> { com.applovin.exoplayer2.e.e.d_2.i() }
            else -> ac.e()
        }
    }


    /**
     * Converts a bundle to a `com.applovin.exoplayer2.g_2` object.
     *
     * @param bundle The bundle to convert.
     * @return The converted `com.applovin.exoplayer2.g_2` object.
     */
    override fun fromBundle_2(bundle: Bundle?): com.applovin.exoplayer2.g_2 {
        // Kind 7 goes to ak and 8 to ba_2.b. Every other kind falls through to i_2.b.
        if (kind == 7) { return ak(bundle) }
        if (kind == 8) {
            return ba_2.b(bundle)
        }
        return com.applovin.exoplayer2.j.i_2.b(bundle)
    }

    override fun evaluate(value: Int, minLevel: Int, maxLevel: Int, a: Int, b: Int): Boolean {
        return com.applovin.exoplayer2.g.e.g_2.c(value, minLevel, maxLevel, a, b)
    }

    override fun g(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<HistoryItem>
        for (item in items) {
            Log.d("HAHA", " name:" + item.name + " calories:" + item.calories)
        }
    }

    override fun isValid(items: List<*>): Boolean {
        // An empty list is invalid, and a single element is enough.
        return items.size >= 1
    }

    override fun then(task: Task<Any?>): Any? {
        // A failure is handed on as a failed task carrying the same exception.
        return if (!task.isSuccessful) {
            Tasks.forException<Any?>(task.exception!!)
        } else {
            val result = task.result as List<*>
            // An empty result gives a null String instead of an error. Only the first element is
            // used.
            if (result.isEmpty()) {
                Tasks.forResult<String?>(null)
            } else {
                Tasks.forResult(result[0] as String?)
            }
        }
    }

    override fun a(): I6.a_2.a {
        return I6.a_2.a()
    }
}
