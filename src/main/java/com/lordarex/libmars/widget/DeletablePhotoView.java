/*
 * Shows a picture as the background of a RelativeLayout, with a small delete button pinned to the
 * top-right corner. setBackgroundBitmap, or setBackgroundBitmapFromFile, which decodes through
 * BitmapUtils, installs the bitmap, keeps the view at its current size and reveals the button.
 * Pressing the button restores the placeholder, hides the button, recycles the bitmap and notifies
 * the DeleteListener. The bitmap is recycled here, so callers must not keep drawing it after a
 * delete.
 */
package com.lordarex.libmars.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import support.graphics.bitmap.util.BitmapUtils;

import com.lordarex.libmars.R;
import com.lordarex.libmars.common.ConfigSingleton;

import java.io.File;

public class DeletablePhotoView extends RelativeLayout {

    public interface DeleteListener {
        void onDeleteClick(View view);
    }

    public DeletablePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public DeletablePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DeletablePhotoView(Context context) {
        super(context);
        initViews(context);
    }

    private ImageView deleteButton;
    private Bitmap backgroundBitmap;
    private DeleteListener deleteListener;

    private void initViews(Context context) {
        deleteButton = new ImageView(context);
        // Makes the button a 20dp square. The params take height before width, which does not
        // matter while both are equal.
        int deleteButtonW = ConfigSingleton.dpToPx(20.0F);
        int deleteButtonH = ConfigSingleton.dpToPx(20.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(deleteButtonH, deleteButtonW);
        // -1 is RelativeLayout.TRUE, so the rule is switched on.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        deleteButton.setBackgroundResource(R.drawable.delete_icon);
        setBackgroundResource(R.drawable.noimg);

        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                setBackgroundResource(R.drawable.noimg);
                deleteButton.setVisibility(View.GONE);
                // Frees the pixel memory; getBackgroundBitmap returns null from now on.
                backgroundBitmap.recycle();
                backgroundBitmap = null;
                if (deleteListener != null) {
                    deleteListener.onDeleteClick(DeletablePhotoView.this);
                }
            }
        });

        addView(deleteButton, params);
        // The button stays hidden until a bitmap is installed.
        deleteButton.setVisibility(View.GONE);
    }

    public Bitmap getBackgroundBitmap() {
        // Also treats a bitmap recycled elsewhere as absent, so callers never get one that cannot
        // be drawn.
        if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
            return null;
        }
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        // A null bitmap, such as a failed decode, leaves the current image and button state
        // unchanged.
        if (bitmap == null) return;
        this.backgroundBitmap = bitmap;
        // The size is read before the background changes so the bitmap's own dimensions do not
        // resize the view. getLayoutParams must be non-null, so the view needs a parent.
        int currentWidth = getWidth();
        int currentHeight = getHeight();
        setBackgroundDrawable(new BitmapDrawable(bitmap));
        getLayoutParams().width = currentWidth;
        getLayoutParams().height = currentHeight;
        if (deleteButton != null) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.requestFocus();
        }
    }

    public void setBackgroundBitmapFromFile(File imagefile) {
        if (imagefile == null) return;
        // A null result is ignored by setBackgroundBitmap.
        Bitmap bitmap = BitmapUtils.decodeFile(imagefile);
        setBackgroundBitmap(bitmap);
    }

    public void setOnDeleteBtnClickListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

}
