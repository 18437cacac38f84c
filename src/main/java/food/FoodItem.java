/*
 * Plain data class with public fields. The Food adapters bind servings as JSON text, isFavorite as
 * 1 or 0, scale as a double and a null id as SQL NULL.
 */
package food;

import java.util.List;

/**
 * A food as the recipe database stores it: a row of the Food table, and the element of a meal's
 * food list (kept as JSON). amount is how many servings were eaten and servingIndex which serving.
 */
public class FoodItem {
    public List<FoodServing> servings;
    public boolean isFavorite;
    public float scale;
    public int defaultServingIndex;
    public String name;
    public String url;
    public String type;
    public Long id;
    public String description;
    public String brandName;
    public float amount;
    public int servingIndex;

    public String getName() {
        return name;
    }
}
