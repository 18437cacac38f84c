package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import app.workout.adapter.ActionListAdapter;

import callbacks.OwnerCallback;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import data.PlanManager;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.DialogEditWorkout;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits a plan's days (groups) and their actions (children, dragged by their handle) and saves it
 * under a name. CUSTOM_ID opens a custom plan, PLAN any plan, neither starts a new custom plan.
 */
public class CustomMyWorkoutActivity extends AppCompatActivity implements DialogEditWorkout.EditWorkoutListener {
    // Custom plan ids start above the bundled plans' ids, so their progress keys stay apart.
    public static final int FIRST_CUSTOM_ID = 1000;

    public CategoryObject plan;
    public PlanManager planData;
    public ArrayList exercises;
    // Extras for the exercise picker
    public Bundle exerciseExtras;
    public int addGroupPosition;
    public int editGroupPosition;
    public int editChildPosition;

    public EditText mName;
    public ActionListAdapter adapter;
    public RecyclerViewExpandableItemManager expandableManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_my_workout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.custom_workout);
        mName = findViewById(R.id.edt_workout_name);

        ContentLoader repository = ((FitnessApplication) getApplicationContext()).planRepository;
        planData = new PlanManager(repository);
        exercises = planData.exercises;
        exerciseExtras = new Bundle();
        exerciseExtras.putInt("PARENT", 1);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("CUSTOM_ID")) {
            int id = extras.getInt("CUSTOM_ID");
            for (CategoryObject custom : repository.loadCustomPlans()) {
                if (custom.id == id) {
                    plan = custom;
                }
            }
        } else if (extras != null) {
            plan = extras.getParcelable("PLAN");
        }
        if (plan != null) {
            planData.plans = repository.loadPlans(plan.plan);
            mName.setText(plan.name);
        } else {
            addDay();
        }

        expandableManager = new RecyclerViewExpandableItemManager(null);
        expandableManager.setDefaultGroupsExpandedState(true);
        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        adapter = new ActionListAdapter();
        adapter.activity = this;
        adapter.planData = planData;
        adapter.ownerCallback = new OwnerCallback(this);
        adapter.expandableManager = expandableManager;
        // Dragging needs stable ids: groups by position, actions by their mId.
        adapter.setHasStableIds(true);
        RecyclerView recyclerView = findViewById(R.id.rc_custom_workout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dragDropManager.createWrappedAdapter(expandableManager.createWrappedAdapter(adapter)));
        dragDropManager.attachRecyclerView(recyclerView);
        expandableManager.attachRecyclerView(recyclerView);
    }

    // Appends an empty day, which stays a rest day until actions are added.
    public final void addDay() {
        int index = planData.plans.size();
        PlanObject day = new PlanObject();
        day.name = getString(R.string.custom_day_name, index + 1);
        day.mNextActionId = index * 25;
        planData.plans.add(day);
    }

    /**
     * Writes the days as [{"name","exercises":[{"actionId","time"}]}] to the plan's file and keeps
     * a custom plan's entry (name, day count) up to date. A new plan gets the next free id.
     */
    public final void savePlan() {
        String name = mName.getText().toString().trim();
        if (name.isEmpty()) {
            mName.setError(getString(R.string.workout_name_missing));
            return;
        }
        ContentLoader repository = planData.repository;
        ArrayList<CategoryObject> customPlans = repository.loadCustomPlans();
        if (plan == null) {
            plan = new CategoryObject();
            plan.type = 3;
            plan.id = FIRST_CUSTOM_ID;
            for (CategoryObject custom : customPlans) {
                plan.id = Math.max(plan.id, custom.id);
            }
            plan.id++;
            plan.plan = "custom_plan_" + plan.id;
            customPlans.add(plan);
            // An id freed by a deleted plan may still have progress stored.
            AppPreferences.getInstance(this).setPlanProgress(plan.id, 0);
        }
        plan.name = name;
        plan.total = planData.plans.size();
        JSONArray days = new JSONArray();
        try {
            for (Object item : planData.plans) {
                PlanObject day = (PlanObject) item;
                JSONArray actions = new JSONArray();
                for (PlanObject.ActionObject action : day.mActionList) {
                    actions.put(new JSONObject().put("actionId", action.actionId).put("time", action.time));
                }
                days.put(new JSONObject().put("name", day.name).put("exercises", actions));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        repository.saveFileWithVersion(plan.plan, days.toString());
        for (int i = 0; i < customPlans.size(); i++) {
            if (customPlans.get(i).id == plan.id) {
                customPlans.set(i, plan);
            }
        }
        repository.saveCustomPlans(customPlans);
        finish();
    }

    @Override
    public final void updateExercise(PlanObject.ActionObject action) {
        ((PlanObject) planData.plans.get(editGroupPosition)).mActionList.set(editChildPosition, action);
        expandableManager.notifyChildItemChanged(editGroupPosition, editChildPosition);
    }

    // The picker returns the chosen exercise ids; each becomes an action of 30 on the day whose
    // add button was tapped.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1212 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Integer> actionIds = data.getIntegerArrayListExtra("ADD_ACTIONS");
            if (actionIds != null && !actionIds.isEmpty()) {
                PlanObject day = (PlanObject) planData.plans.get(addGroupPosition);
                int start = day.mActionList.size();
                for (int id : actionIds) {
                    day.addNewAction(new PlanObject.ActionObject(id, 30));
                }
                expandableManager.notifyChildItemRangeInserted(addGroupPosition, start, actionIds.size());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_custom_my_workout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_add_day) {
            addDay();
            expandableManager.notifyGroupItemInserted(planData.plans.size() - 1);
            return true;
        }
        if (id == R.id.action_save_workout) {
            savePlan();
            return true;
        }
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
