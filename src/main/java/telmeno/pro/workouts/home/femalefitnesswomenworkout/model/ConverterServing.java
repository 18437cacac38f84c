/*
 * Serializes a list of FoodServing to JSON with Gson and parses it back. Both directions use the
 * same TypeToken type, so the string must come from fromObject or match its shape; a null string
 * yields null.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import food.FoodServing;

public class ConverterServing {
    public static String fromObject(List<FoodServing> member){
        Gson gson = new Gson();
        String json = gson.toJson(member, new TypeToken<List<FoodServing>>(){}.getType());
        return json;
    }

    public static List<FoodServing> fromString(String json){
        Gson gson = new Gson();
        TypeToken<List<FoodServing>> typeToken = new TypeToken<List<FoodServing>>(){};
        Type type = typeToken.getType();
        return gson.fromJson(json, type);
    }
}
