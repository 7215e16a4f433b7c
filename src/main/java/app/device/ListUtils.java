/*
 * Null-safe size checks in which a null list counts as empty; isNotEmpty and isEmpty both delegate
 * to hasItems.
 */
package app.device;

import java.util.List;

public class ListUtils {

    public static boolean isNotEmpty(List list){
        return hasItems(list);
    }

    public static boolean isEmpty(List list){
        return !hasItems(list);
    }

    public static boolean hasItems(List list){
        return list !=null && list.size()>0;
    }
}
