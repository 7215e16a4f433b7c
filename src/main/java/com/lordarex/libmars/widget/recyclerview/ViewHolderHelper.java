/*
 * Wraps one item view for the list adapters. It caches child views by id, remembers the position
 * it was last bound to, and offers chainable setters that write to those children. The adapter
 * creates a holder through create and stamps its position in onBindViewHolder. convert code then
 * calls the setters, each of which goes through getView and its cache. The image loaders hand off
 * to Glide, using the context given at creation.
 */
package com.lordarex.libmars.widget.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.lordarex.libmars.common.ConfigSingleton;

/** View holder of the framework's adapters: finds an item's views by id and fills them. */
public class ViewHolderHelper extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child found for it, so each id is searched in the item view once. A
     * lookup that finds nothing stores null, and that id is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final int layoutResId;
    /**
     * Set by the adapter on every bind. Until the first bind it keeps the value passed to create,
     * which the adapter gives as -1.
     */
    private int bindPosition;

    public ViewHolderHelper(Context context, @NonNull View itemView, int layoutResId, int position) {
        super(itemView);
        this.context = context;
        this.layoutResId = layoutResId;
        this.bindPosition = position;
    }

    /** Wraps itemView, or inflates layoutId into a new item view when itemView is null. */
    public static ViewHolderHelper create(Context context, View itemView, ViewGroup parent, int layoutId, int position) {
        // Uses false so the inflated view takes its layout params from parent but is not added to
        // it; RecyclerView adds it later.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new ViewHolderHelper(context, itemView, layoutId, position);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public void setBindPosition(int position) {
        bindPosition = position;
    }

    public int getBindPosition() {
        return bindPosition;
    }

    /**
     * Unlike getBindPosition, this follows later inserts and removals, and RecyclerView returns
     * NO_POSITION (-1) while an update is pending.
     */
    public int getItemPosition() {
        return getAdapterPosition();
    }

    public ViewHolderHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolderHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolderHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    /** Loads url into the image view with corners of radiusDp, showing placeholderRes meanwhile. */
    public ViewHolderHelper loadRoundImage(int viewId, String url, int radiusDp, int placeholderRes) {
        ImageView view = getView(viewId);
        // The image is cropped to the view first and then given corners, so the corners fit the
        // view's shape. The radius goes through ConfigSingleton.dpToPx before it reaches Glide.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(ConfigSingleton.dpToPx(radiusDp)))
                .placeholder(placeholderRes).into(view);
        return this;
    }

    public ViewHolderHelper loadRoundImage(int viewId, String url, int radiusDp, Drawable placeholder) {
        ImageView view = getView(viewId);
        // Same as the overload above, but the placeholder is given as a Drawable rather than a
        // resource id.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(ConfigSingleton.dpToPx(radiusDp)))
                .placeholder(placeholder).into(view);
        return this;
    }

    /**
     * Another name for loadRoundImage with a resource placeholder.
     */
    public ViewHolderHelper setRoundImage(int viewId, String url, int radiusDp, int placeholderRes) {
        return loadRoundImage(viewId, url, radiusDp, placeholderRes);
    }
}
