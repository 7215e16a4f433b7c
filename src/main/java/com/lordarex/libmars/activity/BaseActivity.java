/*
 * Gives the screen size and picks one image, either from the album or from a new camera photo. A
 * caller first sets a PickCallback, then calls pickImageFromAlbum or takePhoto. onActivityResult
 * matches the request code and passes the outcome to that callback. photoFile links takePhoto to
 * the later camera result.
 */
package com.lordarex.libmars.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.FileStorage;

import java.io.File;
import java.io.IOException;

/** Screen size and picking an image from the album or the camera. */
public class BaseActivity extends AppCompatActivity {
    public static final int REQUEST_PICK_ALBUM = 1001;
    public static final int REQUEST_TAKE_PHOTO = 1002;

    public interface PickCallback {
        void onPicked(Uri imgUri, String filepath);

        void onCancelled();
    }

    private PickCallback pickCallback;
    /**
     * Set by takePhoto and read back when the camera result arrives; the camera writes the picture
     * into this file, so the result Intent is not needed for photos.
     */
    private File photoFile;

    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public void setImagePickCallback(PickCallback callback) {
        this.pickCallback = callback;
    }

    public void pickImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_ALBUM);
    }

    /** Takes a photo into dir, in a new file named prefix + time + suffix. */
    public void takePhoto(String prefix, String suffix, String dir) {
        try {
            File folder = new File(dir);
            // The result is ignored: if the folder cannot be made, createTempFile throws and the
            // caller hears onCancelled.
            folder.mkdirs();
            photoFile = File.createTempFile(prefix, suffix, folder);
        } catch (IOException e) {
            if (pickCallback != null) {
                pickCallback.onCancelled();
            }
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileStorage.getUriForFile(this, photoFile));
        // Lets the camera app write through the content Uri that FileStorage made for photoFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||, so this returns for any other request code, or when no
        // callback is set; such results are dropped after super.
        if (requestCode != REQUEST_PICK_ALBUM && requestCode != REQUEST_TAKE_PHOTO || pickCallback == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            pickCallback.onCancelled();
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // A photo gives a file Uri and its absolute path, while an album pick (next branch)
            // gives only the content Uri and a null path.
            pickCallback.onPicked(Uri.fromFile(photoFile), photoFile.getAbsolutePath());
        } else if (data != null && data.getData() != null) {
            pickCallback.onPicked(data.getData(), null);
        } else {
            pickCallback.onCancelled();
        }
    }
}
