/*
 * Holds one day's nutrient totals keyed by a long date, with a getter and a setter for each field.
 * The totals are plain stored values. DayWithMealFood.updateDayMeal computes them and writes all
 * twelve through the setters; nothing here recomputes them.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

public class DayMeal {
    /**
     * The day this record belongs to. The class never compares or converts it, so its unit is
     * whatever callers store.
     */
    private long date;
    /**
     * Each day_ field holds one nutrient's total across all meals of the day, stored as a float.
     */
    private float day_carbon;
    private float day_protein;
    private float day_energy;
    private float day_fat;
    private float day_fiber;
    private float day_potassium;
    private float day_vitamin_a;
    private float day_vitamin_c;
    private float day_calcium;
    private float day_iron;
    private float day_saturated_fat;
    private float day_sodium;

    /**
     * Only date is taken. The four zero assignments match Java's default, so all twelve totals
     * start at 0 until they are set.
     */
    public DayMeal(long date) {
        this.date = date;
        this.day_carbon = 0;
        this.day_protein = 0;
        this.day_energy = 0;
        this.day_fat = 0;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public float getDay_carbon() {
        return day_carbon;
    }

    public void setDay_carbon(float day_carbon) {
        this.day_carbon = day_carbon;
    }

    public float getDay_protein() {
        return day_protein;
    }

    public void setDay_protein(float day_protein) {
        this.day_protein = day_protein;
    }

    public float getDay_energy() {
        return day_energy;
    }

    public void setDay_energy(float day_energy) {
        this.day_energy = day_energy;
    }

    public float getDay_fat() {
        return day_fat;
    }

    public void setDay_fat(float day_fat) {
        this.day_fat = day_fat;
    }

    public float getDay_fiber() {
        return day_fiber;
    }

    public void setDay_fiber(float day_fiber) {
        this.day_fiber = day_fiber;
    }

    public float getDay_potassium() {
        return day_potassium;
    }

    public void setDay_potassium(float day_potassium) {
        this.day_potassium = day_potassium;
    }

    public float getDay_vitamin_a() {
        return day_vitamin_a;
    }

    public void setDay_vitamin_a(float day_vitamin_a) {
        this.day_vitamin_a = day_vitamin_a;
    }

    public float getDay_vitamin_c() {
        return day_vitamin_c;
    }

    public void setDay_vitamin_c(float day_vitamin_c) {
        this.day_vitamin_c = day_vitamin_c;
    }

    public float getDay_calcium() {
        return day_calcium;
    }

    public void setDay_calcium(float day_calcium) {
        this.day_calcium = day_calcium;
    }

    public float getDay_iron() {
        return day_iron;
    }

    public void setDay_iron(float day_iron) {
        this.day_iron = day_iron;
    }

    public float getDay_saturated_fat() {
        return day_saturated_fat;
    }

    public void setDay_saturated_fat(float day_saturated_fat) {
        this.day_saturated_fat = day_saturated_fat;
    }

    public float getDay_sodium() {
        return day_sodium;
    }

    public void setDay_sodium(float day_sodium) {
        this.day_sodium = day_sodium;
    }
}
