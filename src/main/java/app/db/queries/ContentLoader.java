/*
 * Loads the app's bundled JSON content from assets or private storage and turns it into model
 * objects: plan days, exercises, program categories, diet days, shopping lists and voice phrases.
 * Most loaders build a file name from prefs.getLanguage and fall back to an English asset when
 * that file is absent. The diet, exercise and product texts are passed through facebookLogin.e
 * before parsing with org.json. Plan files can be shadowed by copies written through
 * saveFileWithVersion, which also stores a version in the preferences that loadPlans checks before
 * reading a copy. A parse error is printed rather than thrown, and the loader returns whatever it
 * had built by then, often an empty list.
 */
package app.db.queries;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DietObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ProductObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContentLoader {
    /**
     * Shared instance; create replaces it whenever a call comes from a different application
     * context.
     */
    public static ContentLoader instance;
    public Context context;
    public AppPreferences prefs;
    public com.facebook.login.k_2 facebookLogin;
    public Integer[] mealNameIds;

    /**
     * The data ships plain, so the decode step hands each text back unchanged. Meal j of a diet
     * day is named by mealNameIds[j].
     */
    public ContentLoader(Context context) {
        this.context = context;
        // A separate AppPreferences built here rather than fetched through
        // AppPreferences.getInstance; it reads the same default preferences file.
        this.prefs = new AppPreferences(context);
        this.facebookLogin = new com.facebook.login.k_2();
        this.mealNameIds = new Integer[]{R.string.breakfast, R.string.lunch, R.string.snack, R.string.dinner};
    }

    /**
     * The one loader of the application, made on its first call (the Application makes it at
     * start). The data is plain, so the key is not needed to read it.
     */
    public static ContentLoader create(Context context, String key) {
        // Comparing application contexts lets calls from any activity share one loader. Only a
        // different application context causes a rebuild.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ContentLoader(context.getApplicationContext());
        }
        return instance;
    }

    // The names the screens use for the loaders below.
    public final ArrayList getDays(String fileName) {
        return loadPlans(fileName);
    }

    public final ArrayList loadPlan(String fileName) {
        return loadPlans(fileName);
    }

    public final ArrayList getPlans(String fileName) {
        return loadPlans(fileName);
    }

    public final void savePlan(String name, String content) {
        saveFileWithVersion(name, content);
    }

    public final String readJson(String name) {
        return readAsset(name);
    }

    public final ArrayList getExercises() {
        return loadExercises();
    }

    /**
     * The plan catalogue as a list, in the order of the category map (by id).
     */
    public final ArrayList<CategoryObject> loadPlans() {
        // The map is rebuilt on every call, so each category's progress is read again from the
        // preferences.
        return new ArrayList<CategoryObject>(loadCategories().values());
    }

    /**
     * The voice coach's phrase templates: 0 the rest tick ("%d seconds"), 1 the next exercise's
     * name, 3 an exercise with its count and 4 one with its seconds.
     */
    public final ArrayList<String> getPhrases() {
        ArrayList<String> phrases = new ArrayList<String>();
        String language = prefs.getLanguage();
        // A language longer than two characters is cut to its first two, so "pt_BR" gives
        // phrases/phrases_pt.json. A value of two characters or fewer, such as "de", is passed
        // over in favour of the device locale's language.
        String fileName = "phrases/phrases_" + (language.length() > 2 ? language.substring(0, 2) : Locale.getDefault().getLanguage().toLowerCase()) + ".json";
        try {
            // When the localized file is missing, the English list is used. A parse error leaves
            // the list empty.
            JSONArray jsonPhrases = new JSONArray(readAsset(assetExists(fileName) ? fileName : "phrases/phrases_en.json"));
            for (int i = 0; i < jsonPhrases.length(); i++) {
                phrases.add(jsonPhrases.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phrases;
    }

    public final ArrayList loadDiet() {
        String yt;
        JSONArray jsonDays = null;
        ArrayList diet = new ArrayList<DietObject>();
        Locale locale = Locale.getDefault();
        try {
            String jobj = null;
            String language = prefs.getLanguage();
            // STANDARD_DIET defaults to true; false switches every file name below to the
            // diet_vegans_ series, including its English fallback.
            boolean standardDiet = prefs.preferences.getBoolean("STANDARD_DIET", true);
            String fileName = "";
            if (standardDiet) {
                if (language.length() > 2) {
                    fileName = "diet/diet_" + language.substring(0, 2) + ".json";
                } else {
                    fileName = "diet/diet_" + locale.getLanguage().toLowerCase() + ".json";
                }
                if (assetExists(fileName))
                    jobj = readAsset(fileName);
                else //default
                    jobj = readAsset("diet/diet_en.json");

            } else {
                if (language.length() > 2) {
                    fileName = "diet/diet_vegans_" + language.substring(0, 2) + ".json";
                } else {
                    fileName = "diet/diet_vegans_" + locale.getLanguage().toLowerCase() + ".json";
                }
                if (assetExists(fileName))
                    jobj = readAsset(fileName);
                else //default
                    jobj = readAsset("diet/diet_vegans_en.json");
            }
            // As in loadExercises and loadProductList, the asset text goes through facebookLogin.e
            // before it is parsed.
            yt = facebookLogin.e(jobj);
            jsonDays = new JSONArray(yt);

            for (int i = 0; i < jsonDays.length(); i++) {

                JSONObject jsonDiet = jsonDays.getJSONObject(i);
                DietObject dietDay = new DietObject();
                // Day labels are 1-based: the first entry becomes the localized "day" string
                // followed by " 1".
                dietDay.day = context.getString(R.string.day) + " " + (i + 1);
                JSONArray meals = jsonDiet.getJSONArray("meals");
                for (int j = 0; j < meals.length(); j++) {
                    JSONObject jsonMeal = meals.getJSONObject(j);
                    MealObject meal = new MealObject();
                    // A day may list at most four meals, since j indexes the four-entry name
                    // array. Of each JSON meal, only its recipes are read.
                    int resId = mealNameIds[j];
                    meal.name = context.getString(resId);
                    JSONArray jsonRecipes = jsonMeal.getJSONArray("recipes");
                    for (int k = 0; k < jsonRecipes.length(); k++) {
                        String recipe = jsonRecipes.getString(k);
                        meal.recipes.add(recipe);
                    }
                    dietDay.meals.add(meal);
                }
                diet.add(dietDay);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diet;
    }

    /**
     * Reads a private file with a single read into a buffer sized by available(). Any failure is
     * printed and the empty string is returned, which the JSON callers then fail to parse.
     */
    public final String readFile(String name) {
        String content = "";
        try {
            InputStream is = context.openFileInput(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads an asset the same way as readFile, but a failure returns null rather than an empty
     * string.
     */
    public final String readAsset(String name) {
        String content = null;
        try {
            InputStream is = context.getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            content = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Tests for an asset by opening it. A missing asset throws, is logged and gives false, so
     * every fallback to an English file also prints a stack trace.
     */
    public final boolean assetExists(String name) {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream is = assetManager.open(name);
            if (is != null) {
                is.close();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Version 8 is committed only after the write. A failed write leaves the version as it was,
     * because the IOException is swallowed. loadPlans trusts a saved copy only at version 8 or above.
     */
    public final void saveFileWithVersion(String name, String content) {
        SharedPreferences.Editor editor = prefs.editor;
        try {
            // Writes to the directory that openFileInput and readFile use, so the saved copy
            // shadows the asset of the same name in loadPlans.
            File file = new File(context.getFilesDir() + "/" + name);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter truncates, so the new content replaces any earlier copy rather than being
            // appended to it.
            FileWriter writer = new FileWriter(file);
            try {
                writer.append(content);
                writer.flush();
            } finally {
                writer.close();
            }
            // The key matches AppPreferences.getDataVersion: saving "plan_1.json" stores
            // VERSION_plan_1.json = 8.
            editor.putInt("VERSION_" + name, 8);
            editor.commit();
        } catch (IOException ignore) {
        }
    }

    public final ArrayList loadPlans(String fileName) {
        ArrayList plans = new ArrayList<PlanObject>();
        JSONArray jsonDays = null;
        try {
            // Custom plan days exist only in private storage, so they skip the version check and
            // have no asset fallback. A missing file yields "", then a JSONException, and the list
            // comes back empty.
            if (fileName.contains("custom_plan_")) {
                jsonDays = new JSONArray(readFile(fileName));
            } else {
                InputStream savedCopy = null;
                try {
                    // The stream is opened only to test whether a copy exists. With no saved copy,
                    // openFileInput throws FileNotFoundException, and the catch below reads the
                    // asset instead.
                    savedCopy = context.openFileInput(fileName);
                    if (savedCopy != null)
                        savedCopy.close();
                    // A saved copy is used only when it was written with the current data version
                    if (savedCopy != null && prefs.getDataVersion(fileName) >= 8)
                        jsonDays = new JSONArray(readFile(fileName));
                    else
                        jsonDays = new JSONArray(readAsset("plan/" + fileName));
                } catch (IOException e) {
                    e.printStackTrace();
                    jsonDays = new JSONArray(readAsset("plan/" + fileName));
                }
            }
            for (int i = 0; i < jsonDays.length(); i++) {

                JSONObject dailyPlan = jsonDays.getJSONObject(i);
                PlanObject day = new PlanObject();
                day.name = dailyPlan.getString("name");
                // Each day's value starts 25 apart from the last: day 0 gets 0 and day 3 gets 75.
                day.mNextActionId = i * 25;
                JSONArray jsonExercises = dailyPlan.getJSONArray("exercises");
                for (int j = 0; j < jsonExercises.length(); j++) {
                    JSONObject jsonExercise = jsonExercises.getJSONObject(j);
                    int actionId = jsonExercise.getInt("actionId");
                    int time = jsonExercise.getInt("time");
                    // Every exercise entry needs actionId and time. A missing key ends parsing,
                    // and only the days already added are kept.
                    PlanObject.ActionObject action = new PlanObject.ActionObject(actionId, time);
                    day.addNewAction(action);
                }
                plans.add(day);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return plans;
    }

    public final ArrayList loadExercises() {
        ArrayList<ExerciseObject> exercises = new ArrayList<ExerciseObject>();
        String yt;
        JSONArray jsonExercises = null;

        Locale locale = Locale.getDefault();
        try {
            String jobj = null;
            String language = prefs.getLanguage();
            String fileName = "";

            if (language.length() > 2) {
                // A tag longer than two characters that contains "zh" keeps its full text, so
                // "zh_TW" gives plan/all_exercise_m_zh_TW.json, while "fr_FR" is cut to
                // plan/all_exercise_m_fr.json.
                if (language.contains("zh")) {
                    fileName = "plan/all_exercise_m_" + language + ".json";
                } else {
                    fileName = "plan/all_exercise_m_" + language.substring(0, 2) + ".json";
                }
            } else {
                fileName = "plan/all_exercise_m_" + locale.getLanguage().toLowerCase() + ".json";
            }
            if (assetExists(fileName))
                jobj = readAsset(fileName);
            else //default
                jobj = readAsset("plan/all_exercise_m_en.json");

            yt = facebookLogin.e(jobj);

            jsonExercises = new JSONArray(yt);

            for (int i = 0; i < jsonExercises.length(); i++) {
                JSONObject jsonExercise = jsonExercises.getJSONObject(i);
                ExerciseObject exercise = new ExerciseObject();
                // Only name and video are trimmed; unit, url and description are kept as written.
                // Every key is required, so one incomplete entry ends the loop with the earlier
                // exercises kept.
                exercise.name = jsonExercise.getString("name").trim();
                exercise.video = jsonExercise.getString("video").trim();
                exercise.unit = jsonExercise.getString("unit");
                exercise.url = jsonExercise.getString("url");
                exercise.actionId = jsonExercise.getInt("actionId");
                exercise.descriptions = jsonExercise.getString("description");
                exercises.add(exercise);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return exercises;
    }

    public final HashMap<Integer, CategoryObject> loadCategories() {
        HashMap<Integer, CategoryObject> categories = new HashMap<Integer, CategoryObject>();
        try {
            Locale locale = Locale.getDefault();
            String language = prefs.getLanguage();
            String fileName = "";
            if (language.length() > 2) {
                if (language.contains("zh")) {
                    fileName = "programs/all_program_" + language + ".json";
                } else {
                    fileName = "programs/all_program_" + language.substring(0, 2) + ".json";
                }
            } else {
                fileName = "programs/all_program_" + locale.getLanguage().toLowerCase() + ".json";
            }
            String content;
            if (assetExists(fileName)) {
                content = readAsset(fileName);
            } else {
                content = readAsset("programs/all_program_en.json");
            }
            // Unlike the diet, exercise and product loaders, this loader parses the program text
            // without passing it through facebookLogin.e.
            JSONArray jsonCategories = new JSONArray(content);
            for (int i = 0; i < jsonCategories.length(); i++) {
                JSONObject jsonCategory = jsonCategories.getJSONObject(i);
                CategoryObject category = new CategoryObject();
                category.type = jsonCategory.getInt("type");
                category.name = jsonCategory.getString("name");
                // Type 0 entries carry only type and name. Their other fields, id included, keep
                // the values a new CategoryObject starts with.
                if (category.type != 0) {
                    category.id = jsonCategory.getInt("id");
                    category.level = jsonCategory.getInt("level");
                    category.plan = jsonCategory.getString("plan");
                    category.image = jsonCategory.getString("image");
                    category.total = jsonCategory.getInt("total");
                    category.lock = jsonCategory.getInt("premium");
                    category.body = jsonCategory.getString("body");
                    category.focus = jsonCategory.getString("focus");
                    // Progress comes from PLAN_PROGRESS_<id> and is 0 when nothing has been saved.
                    category.progress = prefs.getPlanProgress(category.id);
                }
                // Entries are keyed by id, so when two entries share an id, which several type 0
                // entries do, only the later one stays in the map.
                categories.put(category.id, category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }

    public final ArrayList loadProductList(boolean standard) {
        ArrayList categories = new ArrayList<ProductObject>();
        Locale locale = Locale.getDefault();
        String language = prefs.getLanguage();
        String fileName = "";
        String jobj = null;
        int nextId = 0;
        if (standard) {
            nextId = 0;
            if (language.length() > 2) {
                fileName = "diet/product_list_" + language.substring(0, 2) + ".json";
            } else {
                fileName = "diet/product_list_" + locale.getLanguage().toLowerCase() + ".json";
            }
            if (assetExists(fileName))
                jobj = readAsset(fileName);
            else //default
                jobj = readAsset("diet/product_list_en.json");

        } else {
            // Ids in the vegetarian list start at 10 instead of 0.
            nextId = 10;
            if (language.length() > 2) {
                fileName = "diet/product_list_vegetarian_" + language.substring(0, 2) + ".json";
            } else {
                fileName = "diet/product_list_vegetarian_" + locale.getLanguage().toLowerCase() + ".json";
            }
            if (assetExists(fileName))
                jobj = readAsset(fileName);
            else //default
                jobj = readAsset("diet/product_list_vegetarian_en.json");
        }
        try {
            String yt = facebookLogin.e(jobj);
            JSONArray jsonCategories = new JSONArray(yt);
            for (int i = 0; i < jsonCategories.length(); i++) {
                JSONObject jsonCategory = jsonCategories.getJSONObject(i);
                JSONArray jsonProducts = jsonCategory.getJSONArray("products");
                ProductObject category = new ProductObject();
                // Each category takes the next id, and then one further id is skipped per product.
                // In the standard list, a first category of three products gets id 0 and the next
                // category gets 4.
                category.id = nextId++;
                for (int j = 0; j < jsonProducts.length(); j++) {
                    String product = jsonProducts.getString(j);
                    category.products.add(product);
                    nextId++;
                }
                categories.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * The user's own plans, kept as one JSON list in private storage; their days are in the files
     * named by their plan field. A missing file gives an empty list.
     */
    public final ArrayList<CategoryObject> loadCustomPlans() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds CategoryObject
        // items rather than maps. The empty string that readFile returns for a missing file makes
        // fromJson return null.
        ArrayList<CategoryObject> plans = new Gson().fromJson(readFile("custom_plans.json"), new TypeToken<ArrayList<CategoryObject>>() {
        }.getType());
        return plans != null ? plans : new ArrayList<CategoryObject>();
    }

    public final void saveCustomPlans(ArrayList<CategoryObject> plans) {
        // Saving through saveFileWithVersion also stores VERSION_custom_plans.json = 8, although
        // loadCustomPlans reads the file without checking that version.
        saveFileWithVersion("custom_plans.json", new Gson().toJson(plans));
    }
}
