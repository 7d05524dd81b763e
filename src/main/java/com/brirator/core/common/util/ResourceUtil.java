/*
 * Every lookup turns a name and a resource type into an id with getIdentifier in the context's own
 * package. An id of 0 means no such resource, and each reader then returns its fallback instead of
 * throwing. Most readers use ContextUtil's stored application context, so changeLocale or
 * setApplicationContext must have run first.
 */
package com.brirator.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** Looks resources up by name, so that library code needs no R of its own. */
public class ResourceUtil {

    private static int findId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static boolean findBoolByName(String name, boolean defaultValue) {
        Context context = ContextUtil.getApplicationContext();
        int id = findId(context, name, "bool");
        // A missing resource gives defaultValue; for example, findBoolByName("x", true) with no
        // bool named x returns true.
        return id == 0 ? defaultValue : context.getResources().getBoolean(id);
    }

    public static String findStringByName(String name) {
        return findStringByName(ContextUtil.getApplicationContext(), name);
    }

    public static String findStringByName(Context context, String name) {
        int id = findId(context, name, "string");
        // Missing strings read as an empty string, never as null.
        return id == 0 ? "" : context.getString(id);
    }

    public static String[] findStringArrayByName(String name) {
        Context context = ContextUtil.getApplicationContext();
        int id = findId(context, name, "array");
        return id == 0 ? new String[0] : context.getResources().getStringArray(id);
    }

    public static int findIntegerByName(String name) {
        Context context = ContextUtil.getApplicationContext();
        int id = findId(context, name, "integer");
        return id == 0 ? 0 : context.getResources().getInteger(id);
    }

    public static int findLayoutIdByName(String name) {
        // Returns 0 when the layout does not exist, so callers check the id before inflating.
        return findId(ContextUtil.getApplicationContext(), name, "layout");
    }

    public static View findViewByName(Activity activity, String name) {
        // The id is looked up in the activity's package, not through the stored context.
        return activity.findViewById(findId(activity, name, "id"));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed or not
            // visible to this app, and that case becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Keeps the context for the SDK; with a language, returns a context in that language. */
    public static Context changeLocale(Context context, String language) {
        // The context is stored before any localizing, so ContextUtil keeps the original context
        // (or its application context), not the localized one returned.
        ContextUtil.setApplicationContext(context);
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // The language is a BCP 47 tag such as "pt-BR". The returned context uses a copy of the
        // configuration, so the original context's locale is unchanged.
        configuration.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(configuration);
    }
}
