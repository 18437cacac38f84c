/*
 * Shows the reminders stored in WorkoutDatabase in a RecyclerView and keeps their alarms in step
 * with them. onViewCreated opens the database, wires the adapter and loads the list. addReminder
 * and editReminder ask for a time, write it to the database, reload the whole list through
 * setItems and then schedule through AlarmReceiver.setAlarm. Each row's listeners get the item and
 * a holder that carries this fragment back to them. The context and database fields are only set
 * in onViewCreated, so the add button and the row actions depend on that having run.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.receiver.AlarmReceiver;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

/**
 * Lists the workout reminders, each with its time of day, an on/off switch and a delete button.
 * The add button and a tap on a row pick the time with a time picker.
 */
public class ReminderFragment extends Fragment {
    public Context context;
    /**
     * Opened on the file name workout.db; every load and write in this fragment goes through this
     * handle.
     */
    public WorkoutDatabase database;
    RecyclerView mReminderRc;
    ReminderAdapter reminderAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_reminder, container, false);
        mReminderRc = rootView.findViewById(R.id.rc_reminder);
        rootView.findViewById(R.id.btn_add_reminder).setOnClickListener(v -> addReminder());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        database = WorkoutDatabase.getInstance(context, "workout.db");
        reminderAdapter = new ReminderAdapter();
        mReminderRc.setLayoutManager(new LinearLayoutManager(context));
        mReminderRc.setAdapter(reminderAdapter);
        loadReminders();
    }

    /**
     * Replaces the adapter's list with what the database returns now and redraws every row; it
     * runs after each add and edit so the rows match storage.
     */
    public void loadReminders() {
        reminderAdapter.setItems(database.getReminders());
    }

    /**
     * A new reminder starts switched on, so its alarm is scheduled at once.
     */
    void addReminder() {
        // The picker opens at the current hour and minute, in 12- or 24-hour form following the
        // device setting.
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, (picker, hour, minute) -> {
            ReminderItem item = new ReminderItem();
            item.hour = hour;
            item.minute = minute;
            item.enabled = true;
            // The id returned by the insert is put on the item before setAlarm, so setAlarm
            // receives the item with its stored id.
            item.id = database.addReminder(item);
            AlarmReceiver.setAlarm(context, item);
            loadReminders();
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(context)).show();
    }

    /**
     * Stores the new time; a reminder that is on (as stored) has its alarm moved to it.
     */
    public void editReminder(ReminderItem item) {
        new TimePickerDialog(context, (picker, hour, minute) -> {
            item.hour = hour;
            item.minute = minute;
            database.updateReminder(item);
            loadReminders();
            // Reads the enabled flag from the reloaded list, not from the item passed in, so a
            // reminder switched off gets no alarm; if no row has a matching id, nothing is
            // scheduled.
            for (ReminderItem stored : reminderAdapter.items) {
                if (stored.id == item.id && stored.enabled) {
                    AlarmReceiver.setAlarm(context, stored);
                }
            }
        }, item.hour, item.minute, DateFormat.is24HourFormat(context)).show();
    }

    class ReminderAdapter extends RecyclerView.Adapter<ReminderViewHolder> {
        /**
         * Owned by the adapter: setItems copies entries into it rather than keeping the list it is
         * handed.
         */
        List<ReminderItem> items = new ArrayList<>();

        @Override
        public ReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.reminder_item_layout, parent, false);
            return new ReminderViewHolder(itemView, ReminderFragment.this);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(ReminderViewHolder holder, int position) {
            ReminderItem item = items.get(position);
            // Always zero-padded hour:minute whatever the device clock format, e.g. hour 7 and
            // minute 5 show as 07:05.
            holder.timeText.setText(String.format("%02d:%02d", item.hour, item.minute));
            // The listener is set after the state, so binding a row schedules nothing.
            holder.enableSwitch.setOnCheckedChangeListener(null);
            holder.enableSwitch.setChecked(item.enabled);
            // A new listener on every bind ties the switch to this position's item, so a recycled
            // row never acts on the item it showed before.
            holder.enableSwitch.setOnCheckedChangeListener(new ReminderSwitchListener(holder, item));
            holder.itemView.setOnClickListener(new ReminderItemClickListener(holder, item));
            holder.deleteButton.setOnClickListener(new ReminderDeleteClickListener(holder, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        void setItems(List<ReminderItem> items) {
            this.items.clear();
            this.items.addAll(items);
            // A full refresh rebinds every visible row, since the whole list may have changed.
            notifyDataSetChanged();
        }
    }

    public static class ReminderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so the listeners built in onBindViewHolder can reach the fragment through the
         * holder they are given.
         */
        public final ReminderFragment fragment;
        TextView timeText;
        CompoundButton enableSwitch;
        View deleteButton;

        ReminderViewHolder(View itemView, ReminderFragment fragment) {
            super(itemView);
            this.fragment = fragment;
            timeText = itemView.findViewById(R.id.txt_reminder_time);
            enableSwitch = itemView.findViewById(R.id.sw_reminder);
            deleteButton = itemView.findViewById(R.id.btn_delete_reminder);
        }
    }
}
