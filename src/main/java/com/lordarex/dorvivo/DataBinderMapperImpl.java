/*
 * Supplies Android data binding with lookup tables that hold no bound layouts: the layout-name map
 * and the tag-required table are empty, and the id-name table has only index 0. With these tables,
 * both getDataBinder overloads return null, and getLayoutId returns 0 for any tag.
 * collectDependencies adds the library's base adapters mapper, so the framework can look up
 * layouts there as well.
 */
package com.lordarex.dorvivo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns the default 0 for any layout id, and no view is ever required to carry
     * a tag.
     */
    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    public static class BrIdLookup {
        public static final SparseArray<String> brIdNames;

        private BrIdLookup() {
        }

        static {
            SparseArray<String> arr = new SparseArray<>(1);
            brIdNames = arr;
            // Only id 0 has a name; convertBrIdToString gets null for any other id, because
            // SparseArray.get returns null for missing keys.
            arr.put(0, "_all");
        }
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds;

        private LayoutIdLookup() {
        }

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(0);
            layoutIds = hashMap;
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdLookup.brIdNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredLayouts.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is checked; a null or empty array falls through to return
        // null.
        if (views != null && views.length != 0 && tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both map to 0, the same as a layout that isn't there.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
