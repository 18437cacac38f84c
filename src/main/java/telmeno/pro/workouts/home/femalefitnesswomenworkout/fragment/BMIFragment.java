/*
 * saveBmi does all the work. It parses both fields and drops the save silently on bad or
 * non-positive input. It then converts the weight to kilograms and stores weight and height in
 * AppPreferences. Next it shows the BMI and inserts a UserObject on HistoryDatabase's write
 * executor. The insert runs off the main thread, and the host callback is posted back to the main
 * looper only afterwards, so the new record is already written when the host hears of it.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.db.queries.AppPreferences;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.UserDatabase;

/**
 * The report's BMI card: the user enters a weight (in the chosen unit) and a height in cm. Saving
 * stores today's weight record, the weight (which the calories are scaled by) and the height, shows
 * the BMI and tells the host, which implements BMIChangeListener, once the record is written.
 */
public class BMIFragment extends Fragment {
    public interface BMIChangeListener {
        void onBmiChanged();
    }

    EditText weightEdit;
    EditText heightEdit;
    TextView bmiText;
    AppPreferences settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmi, container, false);
        settings = new AppPreferences(getContext());
        weightEdit = view.findViewById(R.id.edt_weight);
        heightEdit = view.findViewById(R.id.edt_height);
        bmiText = view.findViewById(R.id.txt_bmi);
        weightEdit.setHint(settings.getWeightUnit());
        view.findViewById(R.id.btn_save_bmi).setOnClickListener(v -> saveBmi());
        return view;
    }

    @SuppressLint("DefaultLocale")
    void saveBmi() {
        float weight, height;
        try {
            weight = Float.parseFloat(weightEdit.getText().toString());
            height = Float.parseFloat(heightEdit.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text makes parseFloat throw; the method then returns with
            // nothing saved or shown.
            return;
        }
        // Zero or negative values are refused. A zero height would also make the BMI below
        // infinite.
        if (weight <= 0 || height <= 0) {
            return;
        }

        UserObject record = new UserObject();
        // The date is the number of whole days since the epoch in UTC, so two saves on the same
        // UTC day carry the same date.
        record.date = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
        // Records keep kilograms; a weight in pounds is converted back.
        record.weight = settings.isKgUnit() ? weight : weight / 2.20462f;
        record.height = height;
        // The preferences also keep kilograms: 154 entered in pounds is stored as about 69.85.
        settings.setCurrentWeight(record.weight);
        settings.setCurrentHeight(height);

        // Height is entered in cm. For example, 165 cm is 1.65 m, and 60 kg gives 60 / 2.7225 ≈
        // 22.0.
        float heightM = height / 100f;
        // %.1f uses the default locale, so some locales show a decimal comma.
        bmiText.setText(String.format("%.1f", record.weight / (heightM * heightM)));

        UserDatabase database = UserDatabase.getDatabase(requireContext());
        // Tied to the main looper, so the executor thread can post the host callback back to the
        // UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        HistoryDatabase.databaseWriteExecutor.execute(() -> {
            database.userDao().insert(record);
            handler.post(() -> {
                // Checked when the post runs. If the fragment has been detached by then,
                // getActivity() is null and the host is not told.
                if (getActivity() instanceof BMIChangeListener) {
                    ((BMIChangeListener) getActivity()).onBmiChanged();
                }
            });
        });
    }
}
