/*
 * Stores the chosen language code in the default preferences and returns a context whose resources
 * use that language. On Android N and later, it sets the process-wide default locale list and
 * returns a new context built from a fresh Configuration that holds only this locale and its
 * layout direction. On older versions, it sets the default Locale, updates the given context's own
 * resources in place and returns that same context.
 */
package app.db.queries;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.preference.PreferenceManager;

import java.util.Locale;

public final class LanguageHelper {
    public static Context applyLanguage(Context context, String language) {
        SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // This key differs from ST_LANGUAGE, which AppPreferences.getLanguage reads.
        prefEditor.putString("Language.Helper.Selected.Language", language);
        // apply saves in the background, so the value may not be on disk yet when this method
        // returns.
        prefEditor.apply();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(language);
            Configuration configuration = new Configuration();
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLayoutDirection(locale);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return context;
    }
}
