/*
 * Collects the non-static fields declared on a class and on each superclass up to, but not
 * including, Object. Private fields are included, and the subclass's fields come first;
 * PreferenceUtils uses the list to find annotated fields.
 */
package app.util2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class FieldUtils {

    public static ArrayList<Field> getInstanceFields(Class<?> tagClass){
        ArrayList<Field> fields = new ArrayList<Field>();
        for (Class<?> c = tagClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declaredFields = c.getDeclaredFields();
            for (Field field : declaredFields) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }
    
}
