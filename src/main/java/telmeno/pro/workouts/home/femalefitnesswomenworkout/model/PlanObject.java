/*
 * Holds one plan day as a Parcelable list of actions, and each action is Parcelable too, so a day
 * travels between screens whole. addNewAction numbers each action from the day's counter,
 * mNextActionId. The counter is parcelled with the list, so a rebuilt day keeps handing out fresh
 * ids. In both classes the write side and the read side keep the same field order, and they must
 * stay in step.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One day of a plan: its name and its actions in order, each an exercise id with its count or
 * seconds. A day with no actions is a rest day. Passed between screens as "PLAN_OBJECT".
 */
public class PlanObject implements Parcelable {
    public String name;
    // The id the next added action gets; ContentLoader starts day i at i * 25.
    public int mNextActionId;
    public ArrayList<ActionObject> mActionList = new ArrayList<>();

    public PlanObject() {
    }

    public ArrayList<ActionObject> getActionList() {
        return mActionList;
    }

    /**
     * Returns the current counter and then moves it on, so with mNextActionId at 25 the first call
     * gives 25 and leaves 26.
     */
    public int generateNewActionId() {
        return mNextActionId++;
    }

    /**
     * Gives the action the day's next id and appends it.
     */
    public void addNewAction(ActionObject action) {
        // The id comes from the counter, so any id the action held before is overwritten.
        action.mId = generateNewActionId();
        mActionList.add(action);
    }

    public static final Parcelable.Creator<PlanObject> CREATOR = new Parcelable.Creator<PlanObject>() {
        @Override
        public PlanObject createFromParcel(Parcel in) {
            return new PlanObject(in);
        }

        @Override
        public PlanObject[] newArray(int size) {
            return new PlanObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Written between the name and the list, in the order the Parcel constructor reads them.
        dest.writeInt(this.mNextActionId);
        dest.writeTypedList(this.mActionList);
    }

    public PlanObject(Parcel in) {
        this.name = in.readString();
        this.mNextActionId = in.readInt();
        // Rebuilds each action through ActionObject.CREATOR, matching writeTypedList on the write
        // side.
        this.mActionList = in.createTypedArrayList(ActionObject.CREATOR);
    }

    /**
     * One exercise of a day: actionId is the exercise's index in the exercise list, time its count
     * or seconds, mId its id within the plan.
     */
    public static class ActionObject implements Parcelable {
        public int mId;
        public int actionId;
        public int time;

        public ActionObject(int actionId, int time) {
            this.actionId = actionId;
            this.time = time;
        }

        @Override
        public ActionObject clone() {
            // Copies all three ints, mId included, so the copy stands for the same action within
            // the plan. Changing the copy's time leaves the original alone.
            ActionObject copy = new ActionObject(actionId, time);
            copy.mId = mId;
            return copy;
        }

        public static final Parcelable.Creator<ActionObject> CREATOR = new Parcelable.Creator<ActionObject>() {
            @Override
            public ActionObject createFromParcel(Parcel in) {
                return new ActionObject(in);
            }

            @Override
            public ActionObject[] newArray(int size) {
                return new ActionObject[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order mId, actionId, time must match the Parcel constructor below.
            dest.writeInt(this.mId);
            dest.writeInt(this.actionId);
            dest.writeInt(this.time);
        }

        public ActionObject(Parcel in) {
            this.mId = in.readInt();
            this.actionId = in.readInt();
            this.time = in.readInt();
        }
    }
}
