/*
 * Shows the CategoryObject list passed to newInstance as two kinds of row. onCreateView reads the
 * list back from the arguments and sets up the RecyclerView. PlanAdapter picks the row kind from
 * each entry's type: header rows show only the name, and plan rows show the name, the progress
 * text and a banner from the assets, and send taps to the host. The host is taken in onAttach only
 * if it implements WorkoutListListener.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

import java.util.ArrayList;

/**
 * The plan list of the home: each plan with its banner and progress; type 0 entries are section
 * headers. A tap on a plan hands it to the host's onPlanSelected.
 */
public class WorkoutListFragment extends Fragment {
    /**
     * The one key shared by newInstance and onCreateView.
     */
    static final String ARG_PLANS = "PLANS";
    ArrayList<CategoryObject> plans;
    WorkoutListListener listener;

    public interface WorkoutListListener {
        void onPlanSelected(CategoryObject plan);
    }

    public static WorkoutListFragment newInstance(ArrayList<CategoryObject> plans) {
        WorkoutListFragment fragment = new WorkoutListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PLANS, plans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WorkoutListListener) {
            listener = (WorkoutListListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read again each time the view is built, so the adapter always shows the list from the
        // arguments.
        plans = getArguments().getParcelableArrayList(ARG_PLANS);
        // The layout's root must be a RecyclerView, because it is cast and returned as the
        // fragment's whole view.
        RecyclerView planRc = (RecyclerView) inflater.inflate(R.layout.fragment_workout_list,
                container, false);
        planRc.setLayoutManager(new LinearLayoutManager(getContext()));
        planRc.setAdapter(new PlanAdapter());
        return planRc;
    }

    class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Any type other than 0, e.g. 1 or 2, maps to view type 1, the plan row.
            return plans.get(position).type == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                // An anonymous holder, since header rows keep no child views; onBindViewHolder
                // casts its itemView to TextView, so the header layout's root must be a TextView.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_workout_header,
                        parent, false)) { };
            }
            return new PlanViewHolder(inflater.inflate(R.layout.item_workout_plan, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CategoryObject plan = plans.get(position);
            // Rows are told apart by holder class, which matches the view type chosen in
            // onCreateViewHolder.
            if (!(holder instanceof PlanViewHolder)) {
                ((TextView) holder.itemView).setText(plan.name);
                return;
            }
            PlanViewHolder planHolder = (PlanViewHolder) holder;
            planHolder.name.setText(plan.name);
            // The txt_plan_days string is filled with progress and then total, e.g. 3 and 30.
            planHolder.progress.setText(getString(R.string.txt_plan_days, plan.progress, plan.total));
            // Glide is bound to the row's view, and the banner is the plan's image path under the
            // assets' demo folder.
            Glide.with(planHolder.itemView)
                    .load(Uri.parse("file:///android_asset/demo/" + plan.image))
                    .into(planHolder.banner);
            // A new listener on every bind captures this position's plan, so a recycled row never
            // reports the plan it showed before.
            planHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null when the host does not implement WorkoutListListener; the tap is then
                    // ignored.
                    if (listener != null) {
                        listener.onPlanSelected(plan);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }
    }

    /**
     * Holds the plan row's views so binding does not look them up again.
     */
    class PlanViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        TextView name;
        TextView progress;

        PlanViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.img_plan);
            name = itemView.findViewById(R.id.txt_plan_name);
            progress = itemView.findViewById(R.id.txt_plan_progress);
        }
    }
}
