package data;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import java.util.ArrayList;

/**
 * The plan being edited: its days (PlanObject items) and the store they are loaded from and saved
 * to.
 */
public class PlanManager {
    public ContentLoader repository;
    public ArrayList plans = new ArrayList();

    public PlanManager(ContentLoader repository) {
        this.repository = repository;
    }

    /**
     * The action at childPosition of the day at groupPosition.
     */
    public PlanObject.ActionObject getAction(int groupPosition, int childPosition) {
        return ((PlanObject) this.plans.get(groupPosition)).mActionList.get(childPosition);
    }
}
