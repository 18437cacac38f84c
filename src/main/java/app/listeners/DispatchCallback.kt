package app.listeners

import android.media.MediaPlayer

import androidx.lifecycle.Observer

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history.HistoryActivity
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity

/**
 * dispatchTarget is cast to the type its kind expects: 13 is the workout screen's pause state;
 * the month listener (kind 8) gets the history screen.
 */
class DispatchCallback(@JvmField val dispatchTarget: Any, @JvmField val kind: Int) :
    Observer<Any?>,
    OnMonthChangedListener
{
    override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
        (dispatchTarget as HistoryActivity).loadMonthHistory(date)
    }

    override fun onChanged(result: Any?) {
        when (kind) {
            13 -> {
                val activity = dispatchTarget as WorkoutActivity
                // Only the end of a pause (false) with music on restarts the chosen track.
                if (result as Boolean || !activity.prefs.preferences.getBoolean("MUSIC_ON", true)) return
                val name = activity.prefs.preferences.getString("BACK_GROUND_MUSIC", "song_3")
                // The previous player is released first so that two tracks never play at once.
                if (activity.musicPlayer != null) {
                    activity.musicPlayer!!.release()
                }
                val resId = activity.resources.getIdentifier(name, "raw", activity.packageName)
                // getIdentifier returns 0 when no raw resource has that name, and then no music
                // starts.
                if (resId > 0) {
                    activity.musicPlayer = MediaPlayer.create(activity, resId)
                    activity.musicPlayer!!.isLooping = true
                    activity.musicPlayer!!.setVolume(activity.prefs.getMusicVolume(), activity.prefs.getMusicVolume())
                    activity.musicPlayer!!.start()
                }
            }
        }
    }
}
