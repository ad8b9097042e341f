package com.locale.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Stand-in for the com.locale.util library, which no registry serves: keeps the chosen locale
 * while the app runs and carries it into each activity's context.
 */
public class LocaleHelper {

    private static Locale locale;

    public static void setLocale(Locale newLocale) {
        locale = newLocale;
        Locale.setDefault(newLocale);
    }

    /** The context as it is while no locale was set. */
    public static Context wrap(Context context) {
        if (locale == null)
            return context;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
