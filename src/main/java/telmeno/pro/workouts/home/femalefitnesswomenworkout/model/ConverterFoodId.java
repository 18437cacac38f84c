/*
 * Turns a list of FoodItem into a JSON string with Gson and back again. The TypeToken subclass
 * keeps the element type that erasure would drop, so fromString rebuilds FoodItem objects rather
 * than generic maps; a null string gives null.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import food.FoodItem;

public class ConverterFoodId {
    public static String fromObject(List<FoodItem> member){
        Gson gson = new Gson();
        String json = gson.toJson(member, new TypeToken<List<FoodItem>>(){}.getType());
        return json;
    }

    public static List<FoodItem> fromString(String json){
        Gson gson = new Gson();
        TypeToken<List<FoodItem>> typeToken = new TypeToken<List<FoodItem>>(){};
        Type type = typeToken.getType();
        return gson.fromJson(json, type);
    }
}
