/*
 * Shows workout totals over the whole history and a chart of recorded weights. onCreate calls
 * loadStats, which opens settings and the database, finds views, sums all history entries and
 * styles the chart. It then calls refreshChart, which plots the weights and fills the good,
 * recent, lowest and highest weight texts, and setupAds, which uses the settings that loadStats
 * created. onBmiChanged, the BMIFragment callback, runs refreshChart again. Weights appear in
 * kilograms, or are converted to pounds when the kg unit is off.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.BMIFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryEntry;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject;
import app.db.queries.AppPreferences;
import app.db.queries.LanguageHelper;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReportActivity extends AppCompatActivity implements BMIFragment.BMIChangeListener {

    private TextView yAxisText;
    private TextView highestWeightText;
    private TextView goodWeightText;
    private TextView recentWeightText;
    private TextView lowestWeightText;
    private LineChart lineChart;

    /**
     * Reloaded from the database on every refreshChart call.
     */
    List<UserObject> weights;
    List<HistoryEntry> workouts;

    AppPreferences settings;
    WorkoutDatabase workoutDb;

    AdView adView;

    /**
     * Styling only: the data is set later by refreshChart. Where a property is set twice, such as
     * the x-axis text color, the later call wins.
     */
    private void setupChart()
    {
        lineChart = findViewById(R.id.line_chart);
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging, disable scaling
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(false);

        // set an alternative background color
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setViewPortOffsets(10f, 10f, 10f, 10f);

        lineChart.invalidate();

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.RED);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(getResources().getColor(R.color.Black));
        xAxis.setCenterAxisLabels(true);
        // X values are the weight records' date field, so a granularity of 1 makes labels step by
        // at least one date unit.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ReportXAxisFormatter(this));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(getResources().getColor(R.color.Black));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Old values are cleared first so that repeated calls from onBmiChanged replace the plotted
     * data instead of adding to it.
     */
    private void refreshChart()
    {
        if(lineChart.getData() != null)
            lineChart.clearValues();

        yAxisText.setText(settings.getWeightUnit());

        weights = workoutDb.getWeights();

        // With no records, a placeholder of 65 kg and 175 cm is added. Its date is today counted
        // in whole days since the epoch, so the chart and texts always have at least one record.
        if(weights.size() == 0)
        {
            UserObject weightRecord = new UserObject();
            weightRecord.date = (int)TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
            weightRecord.weight = 65.0f;
            weightRecord.height = 175.0f;

            weights.add(weightRecord);
        }

        ArrayList<Entry> entries = new ArrayList<>();

        // Starting at 0 and 1000 means any weight between them replaces both. With a single
        // record, lowest and highest are equal.
        float maxWeight = 0;
        float minWeight = 1000;

        // Converted values feed both the chart and the min and max: 65 kg becomes 65 × 2.20462 ≈
        // 143.3 lb.
        for(int i=0; i < weights.size(); ++i)
        {
            // kilograms to pounds when the pound unit is selected
            float newWeight = !settings.isKgUnit() ? weights.get(i).weight * 2.20462f : weights.get(i).weight;

            if(newWeight > maxWeight)
                maxWeight = newWeight;

            if(newWeight < minWeight)
                minWeight = newWeight;

            float day = weights.get(i).date;

            entries.add(new Entry(day, newWeight));
        }

        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(getResources().getColor(R.color.colorWorkout));
        dataSet.setValueTextColor(getResources().getColor(R.color.Red));
        dataSet.setLineWidth(2.0f);
        dataSet.setDrawCircles(true);
        dataSet.setDrawValues(true);
        dataSet.setFillAlpha(100);
        dataSet.setFillColor(getResources().getColor(R.color.Red));
        dataSet.setHighLightColor(getResources().getColor(R.color.DarkGreen));
        dataSet.setDrawCircleHole(true);

        LineData lineData =
                new LineData(dataSet);

        lineData.setValueTextColor(Color.RED);
        lineData.setValueTextSize(9f);

        lineChart.setData(lineData);

        // Shows at most 20 x units at once and scrolls to the date of the last record in the list
        // order returned by getWeights.
        lineChart.setVisibleXRangeMaximum(20);
        lineChart.moveViewToX((weights.get(weights.size() - 1).date));

        // The height is stored in cm. In metres it is squared and multiplied by 22.9: 165 cm gives
        // 1.65 × 1.65 × 22.9 ≈ 62.3.
        float heightM = settings.getHeight() / 100f;
        float goodWeight = heightM * heightM * 22.9f;
        // The recent weight is the last record in the list, matching the point the chart scrolls
        // to.
        float actualWeight = weights.get(weights.size() - 1).weight;

        // In pounds, the target is converted by the same factor, and the recent weight comes from
        // getAltWeight. The min and max were already converted in the loop.
        if(!settings.isKgUnit())
        {
            goodWeight *= 2.20462f;
            actualWeight = weights.get(weights.size() - 1).getAltWeight();
        }

        // Each format string takes a float and the unit string from settings.
        goodWeightText.setText(String.format(getString(R.string.txt_good_weight), goodWeight, settings.getWeightUnit()));
        recentWeightText.setText(String.format(getString(R.string.txt_recent_weight), actualWeight, settings.getWeightUnit()));
        lowestWeightText.setText(String.format(getString(R.string.txt_lowest_weight), minWeight, settings.getWeightUnit()));
        highestWeightText.setText(String.format(getString(R.string.txt_highest_weight), maxWeight, settings.getWeightUnit()));
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void loadStats()
    {
        settings = new AppPreferences(this);
        workoutDb = WorkoutDatabase.getInstance(this, "workout.db");

        yAxisText = findViewById(R.id.txt_chart_y);
        highestWeightText = findViewById(R.id.txt_highest_weight);
        lowestWeightText = findViewById(R.id.txt_lowest_weight);
        goodWeightText = findViewById(R.id.txt_good_weight);
        recentWeightText = findViewById(R.id.txt_recent_weight);

        TextView txtWorkoutMinute = findViewById(R.id.txt_minute);
        TextView txtWorkoutNumber = findViewById(R.id.txt_workout_n);
        TextView txtWorkoutCalories = findViewById(R.id.txt_calories);
        TextView txtWorkoutSeconds = findViewById(R.id.txt_seconds);

        workouts = workoutDb.getHistory();

        int timeAllWorkouts = 0;
        int caloriesAllWorkouts = 0;
        int workoutCount = 0;

        for(HistoryEntry entry : workouts) {
            timeAllWorkouts += entry.getWorkoutObject().getWorkoutTime();
            caloriesAllWorkouts += entry.calories;
            workoutCount++;
        }

        // Seconds are split into hours, minutes and seconds: 3725 becomes 1 h, 2 min and 5 s,
        // shown as "01:02:05s".
        int hours = timeAllWorkouts / 3600;
        int minutes = (timeAllWorkouts % 3600) / 60;
        int seconds = timeAllWorkouts % 60;

        txtWorkoutMinute.setText(String.format("%02d:%02d:%02ds", hours, minutes, seconds));
        txtWorkoutCalories.setText(String.format("%d", caloriesAllWorkouts));
        txtWorkoutNumber.setText(""+workoutCount);

        // Called last so that lineChart exists before onCreate calls refreshChart.
        setupChart();
    }

    /**
     * Relies on settings created in loadStats, so it must run after it.
     */
    void setupAds()
    {
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

        if(settings.isAdsEnabled())
        {
            if (settings.canShowAds()) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adView.loadAd(adRequest);
                adView.setAdListener(new ReportAdListener(this));
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Uses the same language fallback as HistoryActivity: fewer than two characters means the
        // device language, otherwise the first two characters.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        String language = prefs.getString("ST_LANGUAGE", "");
        if(language.isEmpty() || language.length() < 2)
            language = Locale.getDefault().getLanguage();
        else
            language = language.substring(0,2);
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        // loadStats must come first: refreshChart uses settings, workoutDb, the weight text views
        // and lineChart, all of which it sets.
        loadStats();
        refreshChart();

        setupAds();
    }

    @Override
    public void onBmiChanged() {
        refreshChart();
    }
}
