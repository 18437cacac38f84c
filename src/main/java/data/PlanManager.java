/*
 * A holder the plan screens share. The constructor loads the exercise list once from the
 * repository, and the getters read the days in plans by index, with planIndex choosing the day in
 * view.
 */
package data;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import java.util.ArrayList;

/**
 * The plan being edited: its days (PlanObject items) and the store they are loaded from and saved
 * to; for the day preview also the day in view (planIndex) and the exercise list that the days'
 * actions point into by actionId.
 */
public class PlanManager {
    public ContentLoader repository;
    /**
     * Raw list of PlanObject. Each getter casts its elements, so anything else in the list fails
     * there.
     */
    public ArrayList plans = new ArrayList();
    public int planIndex;
    /**
     * Every exercise, indexed by actionId.
     */
    public final ArrayList exercises;
    public ArrayList originalExercises;

    public PlanManager(ContentLoader repository) {
        this.repository = repository;
        this.exercises = repository.loadExercises();
    }

    /**
     * The action at childPosition of the day at groupPosition.
     */
    public PlanObject.ActionObject getAction(int groupPosition, int childPosition) {
        return ((PlanObject) this.plans.get(groupPosition)).mActionList.get(childPosition);
    }

    /**
     * The action at position in the day in view.
     */
    public PlanObject.ActionObject getAction(int position) {
        // planIndex must be a valid index into plans, or this getter and the other day-in-view
        // getters throw.
        return getAction(planIndex, position);
    }

    /**
     * The number of actions in the day in view.
     */
    public int getActionCount() {
        return ((PlanObject) plans.get(planIndex)).mActionList.size();
    }

    /**
     * The sum of the times of the day in view, without rest.
     */
    public int getTotalSeconds() {
        int total = 0;
        for (PlanObject.ActionObject action : ((PlanObject) plans.get(planIndex)).mActionList) {
            // Example: times of 30, 45 and 30 give 105, and a day with no actions gives 0.
            total += action.time;
        }
        return total;
    }
}
