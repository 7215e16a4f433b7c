/*
 * Lets a component claim request codes and then receive activity results for them.
 */
package app.callback;

import android.content.Intent;

public interface ActivityResultListener {
    boolean handlesRequestCode(int requestCode);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
