package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Labels the weight chart's x axis: a value is a weight record's day (whole days since the epoch,
 * in UTC), shown as its date, e.g. "05 Mar".
 */
public final class ReportXAxisFormatter extends ValueFormatter {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());

    public ReportXAxisFormatter(ReportActivity activity) {
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public String getFormattedValue(float value) {
        return dateFormat.format(new Date(TimeUnit.DAYS.toMillis((long) value)));
    }
}
