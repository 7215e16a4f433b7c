/*
 * Collects the fields of a launcher shortcut and turns them into a ShortcutInfoCompat. The nested
 * Builder fills one instance, then build checks that a short label and an intent are present and
 * hands back that same instance. toShortcutInfoCompat then resolves the icon from an explicit
 * IconCompat, a drawable or a bitmap, and passes the id, labels, intent and disabled message to
 * the AndroidX builder. The static setters write private fields and return the value they were
 * given.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import support.graphics.bitmap.util.BitmapUtils;

public class ShortcutInfoBuilder implements Cloneable {
    private boolean enabled = true;
    private boolean longLived = true;

    @Nullable
    private Drawable iconDrawable;

    @Nullable
    private Bitmap iconBitmap;

    public Context context;
    public CharSequence longLabel;
    public CharSequence disabledMessage;
    public String id;

    public Intent intent;
    public CharSequence shortLabel;
    public IconCompat icon;

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Object.clone makes a shallow copy: the context, intent, labels and icon objects are shared
     * with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isEnabled() {
        return enabled;
    }

    @NonNull
    public CharSequence getShortLabel() {
        return shortLabel;
    }

    /**
     * Once an icon is derived it is stored in icon, so later calls reuse it even if the drawable
     * or bitmap changes afterwards. Throws IllegalArgumentException when none of the three icon
     * sources is set.
     */
    public ShortcutInfoCompat toShortcutInfoCompat() {
        if (icon == null) {
            Bitmap bitmap = null;
            if (iconBitmap != null) {
                bitmap = iconBitmap;
            }

            // A drawable icon takes precedence over a bitmap icon
            if (iconDrawable != null) {
                bitmap = BitmapUtils.drawableToBitmap(iconDrawable);
            }

            if (bitmap == null) {
                throw new IllegalArgumentException("Shortcut should have a icon");
            }

            icon = IconCompat.createWithBitmap(bitmap);
        }

        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id);
        builder.setDisabledMessage(this.disabledMessage).setIntent(this.intent).setLongLabel(this.longLabel).setShortLabel(this.shortLabel).setIcon(this.icon);
        return builder.build();
    }

    public static class Builder {
        private final ShortcutInfoBuilder shortcut;

        public Builder(@NonNull Context context, @NonNull String id) {
            shortcut = new ShortcutInfoBuilder();
            shortcut.context = context;
            shortcut.id = id;
        }

        @NonNull
        public Builder setIntent2(@NonNull Intent intent) {

            // The caller's intent object is modified in place: an intent without an action gets
            // the VIEW action, since the platform rejects shortcut intents that have no action.
            if (TextUtils.isEmpty(intent.getAction())) {
                intent.setAction("android.intent.action.VIEW");
            }

            shortcut.intent = intent;
            return this;
        }

        @NonNull
        public Builder setIcon2(Drawable drawable) {
            // Clearing the bitmap first leaves the drawable as the only icon source, so a null
            // drawable here removes both.
            setIconBitmap(shortcut, null);
            setIconDrawable(shortcut, drawable);
            return this;
        }

        @NonNull
        public Builder setLongLabel2(@NonNull CharSequence longLable) {
            shortcut.longLabel = longLable;
            return this;
        }

        public Builder setEnabled(boolean z) {
            ShortcutInfoBuilder.setEnabled(shortcut, z);
            return this;
        }

        @NonNull
        public ShortcutInfoBuilder build() {
            // Only the label and the intent are checked here; a missing icon only shows up later,
            // in toShortcutInfoCompat. Each call returns the same instance, so setters used after
            // build still change it.
            if (TextUtils.isEmpty(shortcut.shortLabel)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }

            if (shortcut.intent == null) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }

            return shortcut;
        }

        @NonNull
        public Builder setShortLabel2(@NonNull CharSequence shortLabel) {
            shortcut.shortLabel = shortLabel;
            return this;
        }
    }

    public static Drawable setIconDrawable(ShortcutInfoBuilder shortcutInfo, Drawable drawable) {
        shortcutInfo.iconDrawable = drawable;
        return drawable;
    }

    public static Bitmap setIconBitmap(ShortcutInfoBuilder shortcutInfo, Bitmap bitmap) {
        shortcutInfo.iconBitmap = bitmap;
        return bitmap;
    }

    public static boolean setEnabled(ShortcutInfoBuilder shortcutInfo, boolean enabled) {
        shortcutInfo.enabled = enabled;
        return enabled;
    }
}
