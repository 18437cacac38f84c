/*
 * Shows the premium purchase screen and turns taps on its three plan rows into purchase or
 * subscription requests on a PremiumViewModel. onCreate inflates the layout, binds views, builds
 * the view model and attaches observers for product details, purchase status and loading status,
 * all scoped to this activity's lifecycle. Row taps reach onClick through the debouncing listeners
 * set up by the view binding. Leaving the screen, by back or by the toolbar up arrow, returns
 * RESULT_OK with a PREMIUM_MEMBER flag read from PremiumManager.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import billing.PremiumViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

import membership.PremiumManager;

import observe.IndexedObserver;

import pricing.ProductDetailsObserver;

import status.StatusObserver;

public class PremiumActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    public PremiumViewModel viewModel;
    public PremiumManager premiumManager;

    @BindView(R.id.fab_restore)
    public FloatingActionButton fabPremium;
    @BindView(R.id.img_banner)
    public ImageView mBanner;
    @BindView(R.id.img_platinum)
    public ImageView mPlatinumIntro;
    @BindView(R.id.txt_yearly_price)
    public TextView mYearlyPrice;
    @BindView(R.id.txt_monthly_price)
    public TextView mMonthlyPrice;
    @BindView(R.id.txt_yearly_discount)
    public TextView mYearlyDiscount;
    @BindView(R.id.txt_yearly_price_nn)
    public TextView mYearlyDiscountDelta;
    @BindView(R.id.txt_left_time_price)
    public TextView mLeftTimePrice;
    @BindView(R.id.plan_progressBar)
    public ProgressBar mPremiumProgress;
    @BindView(R.id.txt_plan_progress)
    public TextView mPremiumPrgText;

    @Override
    public final void onBackPressed() {
        // The launching intent is reused as the reply, so any extras it already carried go back to
        // the caller alongside the premium flag.
        Intent reply = getIntent();
        Bundle replyBundle = new Bundle();
        replyBundle.putBoolean("PREMIUM_MEMBER", premiumManager.isPremiumMember());
        reply.putExtras(replyBundle);
        // The result has to be set before finish() for the caller to receive it.
        setResult(RESULT_OK, reply);
        finish();
        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.ln_premium_left_time, R.id.ln_premium_yearly, R.id.ln_premium_monthly})
    public void onClick(View view) {
        // Each plan row maps to a fixed product id: the left-time row goes through purchase while
        // monthly and yearly go through subscribe, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.ln_premium_left_time:
                viewModel.purchase(this, "hazard.premium.member.left.time");
                break;
            case R.id.ln_premium_monthly:
                viewModel.subscribe(this, "hazard.premium.member.monthly");
                break;
            case R.id.ln_premium_yearly:
                viewModel.subscribe(this, "hazard.premium.member.yearly");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById and ButterKnife.bind, because both look views
        // up in it.
        setContentView(R.layout.activity_premium);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar first is what makes getSupportActionBar non-null two lines below.
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        fabPremium = findViewById(R.id.fab_restore);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        premiumManager = new PremiumManager(this);
        this.viewModel = new ViewModelProvider(this).get(PremiumViewModel.class);
        // Observers are registered with this activity as lifecycle owner, so they only get updates
        // while it is active and are removed when it is destroyed.
        viewModel.productDetails.observe(this, new ProductDetailsObserver(this));
        viewModel.purchaseStatus.observe(this, new IndexedObserver(3, this));
        viewModel.loadingStatus.observe(this, new StatusObserver(3, this));
        Glide.with(getApplicationContext()).load(R.drawable.premium_banner).into(mBanner);
        Glide.with(getApplicationContext()).load(R.drawable.platinum_intro).into(mPlatinumIntro);

        mPremiumProgress.setVisibility(View.INVISIBLE);
        mPremiumPrgText.setVisibility(View.INVISIBLE);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow takes the same path as back, so the premium result is still
        // returned.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
