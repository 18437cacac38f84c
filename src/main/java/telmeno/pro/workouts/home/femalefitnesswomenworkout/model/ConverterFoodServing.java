/*
 * Converts a list of Float values to a JSON array string and back with Gson; for example, [1.5,
 * 2.0] becomes "[1.5,2.0]". The TypeToken keeps Float as the element type when parsing.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ConverterFoodServing {

    public static String fromObject(List<Float> member){
        Gson gson = new Gson();
        String json = gson.toJson(member, new TypeToken<List<Float>>(){}.getType());
        return json;
    }

    public static List<Float> fromString(String json){
        Gson gson = new Gson();
        TypeToken<List<Float>> typeToken = new TypeToken<List<Float>>(){};
        Type type = typeToken.getType();
        return gson.fromJson(json, type);
    }


}
