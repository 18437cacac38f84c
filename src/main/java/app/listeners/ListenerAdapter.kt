package app.listeners

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IInterface
import android.os.RemoteException
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.preference.Preference

import binder.ServiceInterface

import callbacks.TaskCallback

import com.facebook.internal.E_2
import com.facebook.internal.f_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.o_2

import errors.ErrorConverter

import events.ValueConsumer

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.LogMealActivity
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food.MealFavoriteFragment
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history.HistoryFragment
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity

import results.ResultHandler

import scheduling.ContextRescheduler

import sdk.SdkException

import sync.Guard

import tasks.CompletionSource

/**
 * Each override casts target to the one type its callback expects, so an instance only works for
 * the callback that matches its target. kind is read only by onChanged.
 */
class ListenerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ClientCall, Guard.CriticalSection, Preference.OnPreferenceClickListener, OnFailureListener, o_2, E_2.b_2,
    OnSuccessListener<Any?>, Observer<Any?>, ValueConsumer {

    override fun a(day: CalendarDay) {
        (target as HistoryFragment).selectDay(day)
    }

    override fun execute(): Any? {
        val rescheduler = target as ContextRescheduler
        // Every stored context goes back to the scheduler with the same second argument, 1. An
        // empty store schedules nothing.
        val iterator = rescheduler.store.loadContexts().iterator()
        while (iterator.hasNext()) {
            val context = iterator.next()
            rescheduler.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun accept(obj: Any?) {
        val activity = target as LogMealActivity
        // The consumed value is ignored. A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, 2132017742, 0).show()
    }

    @Throws(RemoteException::class)
    override fun call(client: IInterface, completion: CompletionSource) {
        // A RemoteException from fetchResult propagates and leaves completion untouched.
        completion.complete((client as ServiceInterface).fetchResult())
    }

    /**
     * The error argument is ignored. A detached fragment (null activity) makes this a no-op.
     */
    override fun b(bundle: Bundle?, error: SdkException?) {
        val frag: Fragment = target as f_2
        val activity = frag.activity
        if (activity != null) {
            val intent = Intent()
            // A null bundle becomes an empty one, so the result intent always carries extras.
            val outBundle = bundle ?: Bundle()
            intent.putExtras(outBundle)
            // -1 is Activity.RESULT_OK.
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> {
                val activity = target as WorkoutActivity
                val mediaPlayer = activity.musicPlayer
                // The old player is released before a new one is created, so two tracks never play
                // at once.
                mediaPlayer?.release()
                val identBG = activity.resources.getIdentifier(activity.settings!!.preferences.getString("BACK_GROUND_MUSIC", "song_3"), "raw", activity.packageName)
                // getIdentifier returns 0 when no raw resource has that name, and then no new
                // player is created.
                if (identBG > 0) {
                    activity.musicPlayer = MediaPlayer.create(activity, identBG)
                    activity.musicPlayer!!.isLooping = true
                    activity.musicPlayer!!.setVolume(activity.settings!!.getMusicVolume(), activity.settings!!.getMusicVolume())
                    activity.musicPlayer!!.start()
                }
            }

            else -> {
                // Any kind other than 7 expects the observed value to be a List.
                val list = value as List<*>
                (target as MealFavoriteFragment).adapter.submitItems(list)
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        com.zipoapps.premiumhelper.d_2.a()
        // Only an AppCompatActivity supplies the fragment manager for the call below. Other
        // contexts skip it.
        val activity: FragmentActivity? = if (context is AppCompatActivity) context else null
        if (activity != null) {
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            com.zipoapps.premiumhelper.e_2.a_2.a().o.f(supportFragmentManager, -1, "preferences", null)
        }
        // Returning true reports the click as handled.
        return true
    }

    override fun onFailure(exc: Exception) {
        val handler: ResultHandler = target as TaskCallback
        handler.setFailure(
            ErrorConverter.fromException(exc)
        )
    }

    override fun onSuccess(obj: Any?) {
        com.vungle.ads.internal.platform.a_2.b(
            target as com.vungle.ads.internal.platform.a_2,
            obj as AppSetIdInfo
        )
    }
}
