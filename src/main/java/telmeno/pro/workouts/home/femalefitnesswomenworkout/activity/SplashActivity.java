package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

/**
 * The launcher: shows the app name for SPLASH_MILLIS, then opens the home and finishes, so back
 * from the home leaves the app.
 */
public class SplashActivity extends AppCompatActivity {
    public static final long SPLASH_MILLIS = 1000;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(openHome, SPLASH_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends opens no home behind the user's back.
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
