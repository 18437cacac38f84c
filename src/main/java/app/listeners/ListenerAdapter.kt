/*
 * Passes two kinds of callback to a stored target, casting it to the type each callback needs. A
 * calendar month change reloads history on the fragment. An observed change with kind 7 replaces
 * the workout screen's background music with a new looping player.
 */
package app.listeners

import android.media.MediaPlayer

import androidx.lifecycle.Observer

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history.HistoryFragment
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity

/**
 * target is cast to the type its kind expects: 7 is the workout screen's progress state; the
 * month listener (kind 4) gets the history fragment.
 */
class ListenerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Observer<Any?>, OnMonthChangedListener {

    override fun onMonthChanged(widget: MaterialCalendarView, day: CalendarDay) {
        (target as HistoryFragment).loadMonthHistory(day)
    }

    /**
     * The observed value itself is ignored; kind 7 is the only kind that reacts.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> {
                val activity = target as WorkoutActivity
                val mediaPlayer = activity.musicPlayer
                // The old player is released first, so a repeated change does not leave the
                // previous track playing.
                mediaPlayer?.release()
                val resId = activity.resources.getIdentifier(activity.prefs.preferences.getString("BACK_GROUND_MUSIC", "song_3"), "raw", activity.packageName)
                // getIdentifier returns 0 when the stored name has no raw resource, so music stays
                // off for such a name.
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
