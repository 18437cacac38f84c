package app.listeners

import I4.U_2

import N2.n_2

import O.C_2
import O.Q_2
import O.e0_2

import R7.v_2

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.y_2
import androidx.preference.Preference

import com.applovin.exoplayer2.l.p_2
import com.facebook.internal.E_2
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.o_2
import com.vungle.ads.L_2
import com.zipoapps.premiumhelper.util.B_2

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.FoodSearchActivity
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.LogMealActivity
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.MealFavoriteFragment
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history.HistoryActivity
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import x3.s_2

/**
 * dispatchTarget is cast to a different type in each method. kind picks the branch only in
 * onComplete and g.
 */
class DispatchCallback(@JvmField val dispatchTarget: Any, @JvmField val kind: Int) :
    G3.b_2.a_2,
    Preference.b_2,
    OnCompleteListener<Any?>,
    com.firebase.ui.auth.util.ui.c_2,
    v_2.b_2,
    Continuation<Any?, Any?>,
    o_2,
    p_2.a_2,
    E_2.b_2,
    com.vungle.ads.internal.h_2.b_2,
    y_2<Any?>,
    w9.a_2,
    C_2,
    com.facebook.internal.j_2.a_2,
    S7.d_2,
    SuccessContinuation<Any?, Any?>
{
    override fun a(date: CalendarDay) {
        (dispatchTarget as HistoryActivity).onDaySelected(date)
    }

    override fun accept(response: Any) {
        val list = response as List<*>
        val context = dispatchTarget as LogMealActivity
        Toast.makeText(context,
            R.string.food_added,
            Toast.LENGTH_SHORT).show()
        Log.d("HAHA", "2 Add MEAL size = " + list.size)
        context.viewModel.addMeals(context.selectedDay.date, list)
        context.finish()
    }

    override fun b(bundle: Bundle?, error: m2.j_2?) {
        (dispatchTarget as com.facebook.internal.f_2).j(
            bundle,
            error
        )
    }

    override fun f(v: View, insets: e0_2): e0_2 {
        val baseInsets = insets.a.f(-1)
        val ima = insets.a.g(-9)
        val cutout = insets.a.e()
        // When all three queried values are empty and there is no cutout, the insets are returned
        // without touching the layout.
        if (baseInsets == G.f_2.e && ima == G.f_2.e && cutout == null) {
            return insets
        }

        Q_2.d_2.u(this.dispatchTarget as View, null)

        var bannerLayoutParent = (this.dispatchTarget as View).findViewById<View>(R.id.main_content)
        val params =  bannerLayoutParent.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = insets.a.f(7).d
        // Assigning the params again makes the view request a new layout, so the margin change
        // takes effect.
        bannerLayoutParent.setLayoutParams(params)
        return insets
    }

    @Throws(IOException::class)
    fun sendRequest(target2: Any): w3.b_2.b_3 {
        val backendRequest = target2 as w3.b_2.a_2
        val target = dispatchTarget as w3.b_2
        val url = backendRequest.a
        C3.a_2.c("CctTransportBackend").let {
            if (Log.isLoggable(it, 4)) {
                Log.i(it, String.format("Making request to: %s", url))
            }
        }


        val connection = backendRequest.a.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds. The read timeout comes from target.g, in
        // milliseconds.
        connection.connectTimeout = 30000
        connection.readTimeout = target.g
        connection.doOutput = true
        // Redirects are not followed here. Codes 301, 302 and 307 are returned with their Location
        // so the caller can retry.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"))
        // The body is gzip-compressed below, so this header has to match.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = backendRequest.c
        // The API key header is sent only when a key is present.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Nested use closes the gzip stream first, which writes its trailer, and then the
            // connection stream.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzipOutputStream ->
                    val encoder = target.a
                    gzipOutputStream.let { output2 ->
                        output2.let {
                            val requestBody = backendRequest.b
                            val writerStream = OutputStreamWriter(it)
                            val bufferedWriter = BufferedWriter(writerStream)
                            val encoderNew = encoder.c as V4.d_2
                            val json = V4.e_2(
                                bufferedWriter,
                                encoderNew.a,
                                encoderNew.b,
                                encoderNew.c,
                                encoderNew.d
                            )
                            json.f(requestBody)
                            json.h()
                            // The writers are never closed, so buffered text reaches the gzip
                            // stream only through this flush, before the enclosing use blocks
                            // close it.
                            json.b.flush()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ConnectException and UnknownHostException are IOExceptions, so they must be matched
            // first to give 500 rather than 400. Any other exception is rethrown.
            when (e) {
                is ConnectException, is UnknownHostException -> {
                    C3.a_2.b(e, "CctTransportBackend", "Couldn't open connection, returning with " + 500)
                    return w3.b_2.b_3(500, null, 0L)
                }
                is T4.b_2, is IOException -> {
                    C3.a_2.b(e, "CctTransportBackend", "Couldn't encode request, returning with " + 400)
                    return w3.b_2.b_3(400, null, 0L)
                }
            }
            throw e
        }
        // Reading responseCode waits for the server's reply.
        val code = connection.responseCode
        C3.a_2.c("CctTransportBackend").let {
            if (Log.isLoggable(it, 4)) {
                Log.i(it, String.format("Status Code: %d", code))
            }
        }
        C3.a_2.a(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        C3.a_2.a(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )


        if (code == 302 || code == 301 || code == 307) {
            val redirectUrl = connection.getHeaderField("Location")
            return w3.b_2.b_3(code, URL(redirectUrl), 0L)
        }
        // Any other non-200 code returns without reading the body, with 0 as the third value.
        if (code != 200) {
            return w3.b_2.b_3(code, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val wrappedInputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            wrappedInputStream.use { stream ->
                val reader = BufferedReader(
                    InputStreamReader(
                        stream
                    )
                )
                // The first field of what s_2.a parses from the body becomes the third value of
                // the result.
                val nextBackendTime = s_2.a(reader).a
                return w3.b_2.b_3(code, null, nextBackendTime)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            4 -> {
                val helper = dispatchTarget as n_2
                try {
                    // getResult rethrows the task's failure as ApiException.
                    // ResolvableApiException is a subclass of it, so it is caught first.
                    helper.k((task.getResult(ApiException::class.java) as CredentialRequestResponse).credential)
                } catch (e: ResolvableApiException) {
                    // Only status 6 forwards its resolution, with code 101. Any other status, and
                    // a plain ApiException, both end in helper.m().
                    if (e.statusCode == 6) {
                        helper.h(M2.e_2.a(M2.b_2(101, e.resolution)))
                    } else {
                        helper.m()
                    }
                } catch (e: ApiException) {
                    helper.m()
                }
            }
            else -> {
                val viewModel = dispatchTarget as Z2.a_2
                // Success reports viewModel.j. A resolvable failure passes on its resolution with
                // code 100. Any other failure becomes a generic error wrapping the exception.
                if (task.isSuccessful) {
                    viewModel.h(M2.e_2.c(viewModel.j))
                } else if (task.exception is ResolvableApiException) {
                    val exception = task.exception as ResolvableApiException
                    viewModel.h(M2.e_2.a(M2.b_2(100, exception.resolution)))
                } else {
                    Log.w("SmartLockViewModel", "Non-resolvable exception: " + task.exception)
                    viewModel.h(M2.e_2.a(L2.b_2(0, "Error when saving credential.", task.exception)))
                }
            }
        }
    }

    override fun d(success: Boolean) {
        val value = dispatchTarget as String
        // Nothing is stored on failure. A parse error is swallowed, and the value is written only
        // when both parsed.b and parsed.c are set.
        if (success) {
            try {
                val parsed = G2.a_2(value)
                if (parsed.b != null && parsed.c != null) {
                    C0.a_2.b0(parsed.a, parsed.toString())
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    override fun e(exception: Exception) {
        val target = dispatchTarget as t7.b_2
        // The exception is recorded in target.b before being passed on to target.a.
        target.b.add(exception)
        target.a.e(exception)
    }

    override fun g(result: Any?) {
        when (kind) {
            13 -> {
                val name = result as String
                val context = dispatchTarget as WorkoutActivity
                // The previous player is released first so that two tracks never play at once.
                if (context.musicPlayer != null) {
                    context.musicPlayer!!.release()
                }
                var resId = context.resources.getIdentifier(name, "raw", context.packageName)
                // getIdentifier returns 0 when no raw resource has that name, and then no music
                // starts.
                if (resId > 0) {
                    context.musicPlayer = MediaPlayer.create(context, resId)
                    context.musicPlayer!!.isLooping = true
                    context.musicPlayer!!.setVolume(context.prefs.musicVolume(), context.prefs.musicVolume())
                    context.musicPlayer!!.start()
                }
            }
            14 -> {
                val foodSearchItems = result as List<*>
                val context = dispatchTarget as FoodSearchActivity
                context.titleBar?.s("Added " + foodSearchItems.size + " items")
            }
            else -> {
                val foodSearchItems = result as List<*>
                val adapter = (dispatchTarget as MealFavoriteFragment).adapter
                @Suppress("UNCHECKED_CAST")
                val items = adapter.items as ArrayList<Any?>
                // The adapter's own list is filled in place, so it keeps the same reference.
                items.clear()
                items.addAll(foodSearchItems)
                // One flag per item keeps selected the same length as items, with nothing
                // selected.
                adapter.selected = BooleanArray(foodSearchItems.size)
                for (i in 0 until foodSearchItems.size) {
                    adapter.selected!![i] = false
                }

                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun execute(): Any? {
        return (dispatchTarget as F3.d_2).r()
    }

    override fun then(value: Any?): Task<Any?> {
        val viewModel = dispatchTarget as y5.b_2

        var getInstance = viewModel.c.b()
        var getInstance1 = viewModel.d.b()
        @Suppress("UNCHECKED_CAST")
        return Tasks.whenAllComplete(getInstance, getInstance1).continueWithTask(
            viewModel.b,
            com.applovin.impl.mediation.debugger.ui.a.j_2(
                viewModel,
                getInstance,
                getInstance1
            )
        ) as Task<Any?>
    }

    override fun then(task: Task<Any?>): Any? {
        val viewModel = dispatchTarget as X2.a_2
        val result = task.result as AuthResult
        // Without viewModel.j the AuthResult is returned as is. Otherwise the q0 call runs first,
        // and U_2 builds the result from it.
        return if (viewModel.j == null) {
            Tasks.forResult(result)
        } else {
            result.G().q0(viewModel.j).continueWith(U_2(result, 3))
        }
    }

    override fun h(preference: Preference): Boolean {
        val context = dispatchTarget as Context
        com.zipoapps.premiumhelper.d_2.a()
        // When the context is not an Activity nothing is shown, but the click is still reported as
        // handled.
        val activity = context as? Activity
        if (activity != null) {
            B_2.n(activity, com.zipoapps.premiumhelper.e_2.C.a().i.h(y8.b_2.z))
        }
        return true
    }

    override fun onImpression(impressionId: View) {
        L_2.d(dispatchTarget as L_2, impressionId)
    }

    override fun invoke(p1: Any) {
        val target = dispatchTarget as com.applovin.exoplayer2.a.b_2.a_2
        com.applovin.exoplayer2.a.a_2.I(target, p1 as com.applovin.exoplayer2.a.b_2)
    }

    override fun x() {
        (dispatchTarget as R2.b_2).j()
    }

}
