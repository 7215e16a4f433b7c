/*
 * Contract for loaders that deliver an AdResult for a slot id to a LoadCallback, prefetch several
 * slot ids and clear their state.
 */
package app.device;

import androidx.annotation.NonNull;

import java.util.List;

import ad.result.AdResult;

public interface DataLoader {
    void load(String slotId, LoadCallback callback);

    void prefetch(@NonNull List<String> slotIds);

    void clear();

    interface LoadCallback {
        void onLoaded(AdResult<?> result);
    }
}
