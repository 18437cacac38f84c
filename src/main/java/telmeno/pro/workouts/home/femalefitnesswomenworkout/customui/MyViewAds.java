/*
 * Shows one in-app promotion banner in a FrameLayout and opens the store listing when its install
 * button is tapped. Each constructor passes its attributes to readAttributes. That method fills
 * the fields from the styled attributes, then inflates and fills the banner once through
 * bindBannerViews. The icon and the optional sale badge load with Glide from files under the
 * assets ads folder. The setters only change fields that onClick and the getters read later; the
 * banner already on screen is not rebuilt.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.Styleable;
import app.db.queries.AppPreferences;

public class MyViewAds extends FrameLayout implements View.OnClickListener {

    /**
     * The empty defaults are replaced in readAttributes by what the TypedArray returns, which is
     * null for any attribute left unset.
     */
    private String appName = "";
    private String adsPackageName = "";
    private String appDescription = "";
    private String appSale = "";
    private String appIcon = "";
    /**
     * Id handed to AppPreferences when the install button is tapped; it is 0 when the attribute is
     * absent.
     */
    int appAdsId = 0;

    public MyViewAds(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public MyViewAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public MyViewAds(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    private void bindBannerViews() {
        // Inflated without a parent, filled in, and only then added as this FrameLayout's child at
        // the end of the method.
        final View ui =FrameLayout.inflate(getContext(), R.layout.my_banner_ads, null);
        ImageView img = ui.findViewById(R.id.img_my_ads_icon);
        ImageView imgSale =ui.findViewById(R.id.img_my_ads_sale);
        TextView txtName = ui.findViewById(R.id.txt_my_ads_app_name);
        TextView txtDescription =ui.findViewById(R.id.txt_my_ads_description);

        View btn = ui.findViewById(R.id.btn_my_ads_install);
        btn.setOnClickListener(this);

        txtName.setText(getAppName());

        txtDescription.setText(getAppDescription());
        // The icon name is appended to the assets ads path, so the name must match a file in that
        // folder.
        Glide.with(getContext()).load(Uri.parse("file:///android_asset/ads/" + getAppIcon())).into(img);

        // The sale badge shows only when a sale image name is set; null or empty hides it with
        // GONE, which also frees its space.
        if (getAppSale() !=null && !getAppSale().isEmpty()) {
            imgSale.setVisibility(VISIBLE);
            Glide.with(getContext()).load(Uri.parse("file:///android_asset/ads/" + getAppSale())).into(imgSale);
        }else{
            imgSale.setVisibility(GONE);
        }

        addView(ui);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, Styleable.MyViewAds, defStyle, 0);

        // Attribute indices map to fields as 0 id, 1 description, 2 icon, 3 name, 4 sale and 5
        // package name.
        appName = a.getString(3);
        adsPackageName = a.getString(5);
        appDescription = a.getString(1);
        appIcon = a.getString(2);
        appSale = a.getString(4);
        appAdsId = a.getInt(0,0);

        // The TypedArray is recycled once the values are copied out; bindBannerViews reads only
        // the fields.
        a.recycle();
        bindBannerViews();
    }

    public String getAdsPackageName() {
        return adsPackageName;
    }

    public int getAppAdsId() {
        return appAdsId;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSale() {
        return appSale;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_my_ads_install) {
            // The ad's state is stored as false under its id before the app leaves for the store.
            AppPreferences.getInstance(getContext()).setAppAdsState(getAppAdsId(),false);
            Uri uri = Uri.parse("market://details?id=" + getAdsPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // The market: scheme needs a store app; if no activity handles it, the catch opens the
            // web listing for the same package name.
            try {
                getContext().startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getAdsPackageName())));
            }
        }
    }

    public void setAdsPackageName(String adsPackageName) {
        this.adsPackageName = adsPackageName;
    }

    public void setAppAdsId(int appAdsId) {
        this.appAdsId = appAdsId;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }
    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setAppSale(String appSale) {
        this.appSale = appSale;
    }
}
