/*
 * Wraps SharedPreferences reads and writes, either on the default preference file or on a named
 * file opened in mode 0 (private). The typed getters return the supplied default, and delete the
 * entry, when a read throws, for example when the key holds a value of another type. loadFromPrefs
 * and saveToPrefs map an object's PrefField-annotated instance fields, found through FieldUtils,
 * to keys in a file named by PrefTable or by the class name. All writes use apply, which updates
 * memory at once and commits to disk asynchronously.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class PreferenceUtils {
    
    public static boolean containsDefaultPref(Context context, String key){
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    public static boolean containsPref(String prefID, Context context, String key) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(prefID, 0).contains(key);
    }

    public static Map<String, ?> getAllPrefs(String prefName, Context context) {
        return context.getSharedPreferences(prefName, 0).getAll();
    }

    public static boolean getDefaultBoolean(Context context, String pref, boolean defaultRet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean ret = defaultRet;
        try {
            // If the key holds a non-boolean, getBoolean throws ClassCastException.
            ret = sp.getBoolean(pref, defaultRet);
        } catch (Exception e) {
            // Removing the broken entry means later reads return the default instead of failing
            // again; this call still returns defaultRet.
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static boolean getBoolean(String prefName, Context context, String pref,
            boolean defaultRet) {
        SharedPreferences sp = context.getSharedPreferences(prefName, 0);
        boolean ret = defaultRet;
        try {
            // Same recovery as the default-file variant, applied to the named file; the other
            // typed getters below follow this pattern.
            ret = sp.getBoolean(pref, defaultRet);
        } catch (Exception e) {
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static int getDefaultInt(Context context, String pref, int defaultRet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int ret = defaultRet;
        try {
            ret = sp.getInt(pref, defaultRet);
        } catch (Exception e) {
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static int getInt(String prefName, Context context, String pref, int defaultRet) {
        SharedPreferences sp = context.getSharedPreferences(prefName, 0);
        int ret = defaultRet;
        try {
            ret = sp.getInt(pref, defaultRet);
        } catch (Exception e) {
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static long getDefaultLong(Context context, String pref, long defaultRet) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long ret = defaultRet;
        try {
            ret = sp.getLong(pref, defaultRet);
        } catch (Exception e) {
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static long getLong(String prefName, Context context, String pref, long defaultRet) {
        SharedPreferences sp = context.getSharedPreferences(prefName, 0);
        long ret = defaultRet;
        try {
            ret = sp.getLong(pref, defaultRet);
        } catch (Exception e) {
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static String getDefaultString(Context context, String pref) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String ret = null;
        try {
            // A missing key yields null, as does a value of another type after the entry is
            // removed.
            ret = sp.getString(pref, null);
        } catch (Exception e) {
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static String getString(String prefName, Context context, String pref) {
        SharedPreferences sp = context.getSharedPreferences(prefName, 0);
        String ret = null;
        try {
            ret = sp.getString(pref, null);
        } catch (Exception e) {
            sp.edit().remove(pref).apply();
        }
        return ret;
    }

    public static boolean loadFromPrefs(Context context, Object instance) {
        Class<?> clz = instance.getClass();
        String prefName = null;
        Annotation anno = clz.getAnnotation(PrefTable.class);
        if (anno instanceof PrefTable) {
            PrefTable prefTable = (PrefTable) anno;
            prefName = prefTable.name();
        }
        // An empty PrefTable name and a missing annotation both fall back to the fully qualified
        // class name, and saveToPrefs uses the same rule, so both methods address the same file.
        if (TextUtils.isEmpty(prefName)) {
            prefName = clz.getName();
        }
        Map<String, ?> map = getAllPrefs(prefName, context);
        // A missing or empty file returns false and leaves the instance untouched; otherwise the
        // result is true even if no field was filled.
        if (map == null || map.size() == 0) {
            return false;
        }
        ArrayList<Field> fields = FieldUtils.getInstanceFields(clz);
        for (Field field : fields) {
            PrefField pf = field.getAnnotation(PrefField.class);
            if (pf == null) {
                continue;
            }
            String colName = pf.name();
            if (StringUtils.isEmpty(colName)) {
                // Falls back to the Java field name, matching the key saveToPrefs writes.
                colName = field.getName();
            }
            Object valueObj = map.get(colName);
            // A missing key leaves the field at its current value.
            if (valueObj == null) {
                // grace quit
                continue;
            }
            // Needed to write private fields.
            field.setAccessible(true);
            Class<?> fieldClass = field.getType();
            // An exact class match covers String and boxed fields; primitive fields need the
            // matching boxed value; Date fields need a Long; char fields are accepted whatever is
            // stored. Any other pairing is skipped without error, for example an int field holding
            // a stored Long.
            if (valueObj.getClass().equals(fieldClass) || fieldClass == Character.class
                    || fieldClass == char.class
                    || (fieldClass == int.class && valueObj instanceof Integer)
                    || (fieldClass == long.class && valueObj instanceof Long)
                    || (fieldClass == boolean.class && valueObj instanceof Boolean)
                    || (fieldClass == Date.class && valueObj instanceof Long)) {

                try {

                    if (fieldClass == Integer.class || fieldClass == int.class) {
                        field.set(instance, valueObj);
                    } else if (fieldClass == Long.class || fieldClass == long.class) {
                        field.set(instance, valueObj);
                    } else if (fieldClass == String.class) {
                        field.set(instance, valueObj);
                    } else if (fieldClass == Date.class) {
                        // Dates are stored as epoch milliseconds by saveToPrefs.
                        field.set(instance, new Date((Long) valueObj));
                    } else if (fieldClass == Character.class || fieldClass == char.class) {
                        // Chars are stored as int codes by saveToPrefs, so a stored 65 becomes
                        // 'A'.
                        field.set(instance, (char) (((Integer) valueObj).intValue()));
                    } else if (fieldClass == Boolean.class || fieldClass == boolean.class) {
                        field.set(instance, valueObj);
                    } else {
                        // A type that passes the check above but has no branch here, such as a
                        // Float field with a stored Float, throws and stops the whole load.
                        throw new RuntimeException(
                                "Unprocessed field type: " + fieldClass.getName());
                    }
                } catch (IllegalAccessException e) {
                    // Only access errors are caught; loading continues with the next field.
                    e.printStackTrace();
                }
            }

        }
        return true;
    }

    public static void putDefaultInt(Context context, String pref, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putInt(pref, value);
        editor.apply();
    }

    public static void putDefaultLong(Context context, String pref, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putLong(pref, value);
        editor.apply();
    }

    public static void putDefaultString(Context context, String pref, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putString(pref, value);
        editor.apply();
    }

    public static void putDefaultBoolean(Context context, String pref, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        editor.putBoolean(pref, value);
        editor.apply();
    }

    public static void putInt(String prefName, Context context, String pref, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, 0).edit();
        editor.putInt(pref, value);
        editor.apply();
    }

    public static void putLong(String prefName, Context context, String pref, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, 0).edit();
        editor.putLong(pref, value);
        editor.apply();
    }

    public static void putString(String prefName, Context context, String pref, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, 0).edit();
        editor.putString(pref, value);
        editor.apply();
    }

    public static void putBoolean(String prefName, Context context, String pref, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, 0).edit();
        editor.putBoolean(pref, value);
        editor.apply();
    }

    public static void saveToPrefs(Context context, Object instance) {
        Class<?> clz = instance.getClass();
        String prefName = null;
        Annotation anno = clz.getAnnotation(PrefTable.class);
        if (anno instanceof PrefTable) {
            PrefTable prefTable = (PrefTable) anno;
            prefName = prefTable.name();
        }
        if (TextUtils.isEmpty(prefName)) {
            prefName = clz.getName();
        }
        ArrayList<Field> fields = FieldUtils.getInstanceFields(clz);
        for (Field field : fields) {
            // Access is opened for every field before its annotation is checked.
            field.setAccessible(true);
            PrefField pf = field.getAnnotation(PrefField.class);
            if (pf == null) {
                continue;
            }
            String colName = pf.name();
            if (TextUtils.isEmpty(colName)) {
                colName = field.getName();
            }
            Object valueObj = null;
            try {
                valueObj = field.get(instance);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            // Only reference-typed fields can be null; skipping them leaves any previously stored
            // value in place.
            if (valueObj == null) {
                // grace quit
                continue;
            }

            Class<?> fieldClass = field.getType();

            // Each field type goes to the matching put; Date and char are converted so that
            // loadFromPrefs can reverse them.
            if (fieldClass == Integer.class || fieldClass == int.class) {
                putInt(prefName, context, colName, (Integer) valueObj);
            } else if (fieldClass == Long.class || fieldClass == long.class) {
                putLong(prefName, context, colName, (Long) valueObj);
            } else if (fieldClass == String.class) {
                putString(prefName, context, colName, (String) valueObj);
            } else if (fieldClass == Date.class) {
                // Stored as milliseconds so that loadFromPrefs can rebuild the Date from a Long.
                putLong(prefName, context, colName, ((Date) valueObj).getTime());
            } else if (fieldClass == Character.class || fieldClass == char.class) {
                // The Character is unboxed and widened to int, so 'A' is stored as 65.
                putInt(prefName, context, colName, (char) valueObj);
            } else if (fieldClass == Boolean.class || fieldClass == boolean.class) {
                putBoolean(prefName, context, colName, (Boolean) valueObj);
            } else {
                // An unhandled type aborts the loop, but the fields written before it stay written
                // because each put applies on its own.
                throw new UnknownError();
            }

        }
    }

    /**
     * Marks a field to persist; name gives the preference key and an empty name means the field
     * name. METHOD is allowed as a target, but only fields are read here.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.FIELD, ElementType.METHOD })
    public @interface PrefField {
        String name() default "";
    }

    /**
     * Names the preference file for a class; an empty name means the class's fully qualified name.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE })
    public @interface PrefTable {
        String name() default "";
    }

}
