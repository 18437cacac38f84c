/*
 * Activity that reads the guide's pages from a JSON asset chosen by the device language and shows
 * them in a RecyclerView, one row per page. loadGuide runs once in onCreate, on the main thread
 * and before the adapter is attached. It fills pages, which the inner adapter reads for its count
 * and its binding. Glide loads each page's picture from the assets folder, and the page's
 * paragraphs are joined into one text view.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.GuideObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The workout guide: one page per entry of guide/guide_<language>.json (English when the language
 * has no file), each with a title, a picture from assets/guide and its paragraphs.
 */
public class GuideWorkout extends AppCompatActivity {
    /**
     * Set once in onCreate and never replaced, so the adapter needs no notify call.
     */
    List<GuideObject> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.nav_guide_workout);

        // The file is read before the adapter is set, so the first layout already has every page.
        pages = loadGuide();
        RecyclerView guideRc = findViewById(R.id.rc_guide);
        guideRc.setLayoutManager(new LinearLayoutManager(this));
        guideRc.setAdapter(new GuideAdapter());
    }

    /**
     * A file that cannot be read or parsed gives the pages read before the failure.
     */
    List<GuideObject> loadGuide() {
        List<GuideObject> guide = new ArrayList<>();
        // getLanguage gives a language code such as fr, which yields guide_fr.json.
        String fileName = "guide_" + Locale.getDefault().getLanguage() + ".json";
        try {
            // list returns bare file names, not paths, so the check compares against the file name
            // alone.
            if (!Arrays.asList(getAssets().list("guide")).contains(fileName)) {
                fileName = "guide_en.json";
            }
            InputStream in = getAssets().open("guide/" + fileName);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            // Expected shape: a top-level array of objects, each with string title and image and a
            // descriptions array of strings.
            JSONArray pagesJson = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < pagesJson.length(); i++) {
                JSONObject pageJson = pagesJson.getJSONObject(i);
                GuideObject page = new GuideObject();
                page.title = pageJson.getString("title");
                // image is a file name inside assets/guide, turned into a full address only at
                // bind time.
                page.image = pageJson.getString("image");
                JSONArray descriptions = pageJson.getJSONArray("descriptions");
                for (int j = 0; j < descriptions.length(); j++) {
                    // Paragraphs keep their file order.
                    page.descriptions.add(descriptions.getString(j));
                }
                guide.add(page);
            }
        } catch (Exception e) {
            // The exception is only printed, and the screen shows whatever pages were added,
            // possibly none.
            e.printStackTrace();
        }
        return guide;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the activity directly.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {
        @Override
        public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, because RecyclerView adds the row to the list itself.
            return new GuideViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_guide, parent, false));
        }

        @Override
        public void onBindViewHolder(GuideViewHolder holder, int position) {
            GuideObject page = pages.get(position);
            holder.title.setText(page.title);
            // Paragraphs are separated by a blank line.
            holder.descriptions.setText(TextUtils.join("\n\n", page.descriptions));
            // Glide.with(GuideWorkout.this) ties the request to the activity's lifecycle, and into
            // cancels any earlier load on a recycled holder.
            Glide.with(GuideWorkout.this)
                    .load(Uri.parse("file:///android_asset/guide/" + page.image))
                    .into(holder.image);
        }

        @Override
        public int getItemCount() {
            // pages is never null after onCreate, because loadGuide always returns a list.
            return pages.size();
        }

        class GuideViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView image;
            TextView descriptions;

            /**
             * The views are looked up once per holder, not on every bind.
             */
            GuideViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.txt_guide_title);
                image = itemView.findViewById(R.id.img_guide);
                descriptions = itemView.findViewById(R.id.txt_guide_descriptions);
            }
        }
    }
}
