/*
 * Converts a single FoodItem to JSON with Gson and back. fromObject passes no type, so Gson uses
 * the object's runtime class, while fromString names FoodItem through a TypeToken.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import food.FoodItem;

public class Converters {
    public static String fromObject(FoodItem member){
        Gson gson = new Gson();
        String json = gson.toJson(member);
        return json;
    }

    public static FoodItem fromString(String json){
        Gson gson = new Gson();
        TypeToken<FoodItem> typeToken = new TypeToken<FoodItem>(){};
        Type type = typeToken.getType();
        return gson.fromJson(json, type);
    }
}
