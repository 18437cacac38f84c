/*
 * Holds one meal of a day: its time, reminder flag, rep, date and food list, plus a description
 * and an energy derived from the foods. setFoodList and the full constructor rebuild those two
 * derived values through setDescriptionsAndEnergy. setDescriptions and setEnergy overwrite them
 * directly.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import food.FoodItem;

public class Meal {
    String time;
    boolean isReminder;
    String descriptions;
    float energy;
    List<FoodItem> foodList;
    long date;
    int rep;

    /**
     * Defaults to an 08:00 meal with no reminder, an empty food list, an empty description and
     * zero energy.
     */
    public Meal(  ) {
        this.foodList = new ArrayList<>();
        this.time = "08:00";
        this.isReminder = false;
        this.descriptions = "";
        this.energy = 0f;
    }

    /**
     * Appends to the current descriptions and adds to the current energy, so callers must reset
     * both first. Each name is followed by ", ". Energy uses the first serving's energy times
     * amount, or 0 when there are no servings. For example, Egg (serving 70, amount 2) and Toast
     * (80, amount 1) give "Egg, Toast, " and 220.
     */
    private void setDescriptionsAndEnergy( List<FoodItem> foodList ) {
        StringBuilder descriptionsSb;
        if (descriptions == null)
            descriptionsSb = new StringBuilder();
        else
            descriptionsSb = new StringBuilder( descriptions );
        for (FoodItem foodItem : foodList) {
            Logger.log( "Food add: %s", foodItem.getName() );
            descriptionsSb.append( foodItem.getName() ).append( ", " );
            float servingEnergy;
            if (foodItem.servings == null || foodItem.servings.isEmpty())
                servingEnergy = 0;
            else
                servingEnergy = foodItem.servings.get( 0 ).energy.floatValue();
            energy += servingEnergy * foodItem.amount;
        }
        this.descriptions = descriptionsSb.toString();
    }


    public long getDate() {
        return date;
    }


    public void setDate( long date ) {
        this.date = date;
    }


    public List<FoodItem> getFoodList() {
        return foodList;
    }


    public void setFoodList( List<FoodItem> foodList ) {
        this.foodList = foodList;
        energy = 0;
        descriptions = "";
        setDescriptionsAndEnergy( foodList );
    }


    public String getDescriptions() {
        return descriptions;
    }


    public void setDescriptions( String descriptions ) {
        this.descriptions = descriptions;
    }


    public float getEnergy() {
        return energy;
    }


    public void setEnergy( float energy ) {
        this.energy = energy;
    }


    public String getTime() {
        return time;
    }


    public void setTime( String time ) {
        this.time = time;
    }


    public int getRep() {
        return rep;
    }


    public void setRep( int rep ) {
        this.rep = rep;
    }


    public boolean isReminder() {
        return isReminder;
    }


    public void setReminder( boolean reminder ) {
        isReminder = reminder;
    }


    /**
     * descriptions is still null here, and setDescriptionsAndEnergy treats that as empty.
     */
    public Meal( long date, int rep, List<FoodItem> foodList, String time ) {
        this.date = date;
        this.foodList = foodList;
        this.rep = rep;
        this.time = time;
        this.isReminder = false;
        this.energy = 0f;
        setDescriptionsAndEnergy( foodList);
    }
}
