/*
 * Gson-mapped holder for three percentage values used for loading ads, each annotated as lying in
 * 0..100. The annotations are lint hints only: neither Gson nor the setters enforce the range, so
 * out-of-range JSON values pass through unchanged. Setters return this so calls can be chained,
 * for example new AdProbability().setTtNativeProbability(30).setGdtInteractionProbability(70).
 */
package app.config5;

import androidx.annotation.IntRange;

import com.google.gson.annotations.SerializedName;

public final class AdProbability {
    /**
     * A key missing from the JSON leaves its field at 0.
     */
    @SerializedName("gdtInteractionProbability")
    @IntRange(from = 0, to = 100)
    private int gdtInteractionProbability;
    @SerializedName("ttInteractionProbability")
    @IntRange(from = 0, to = 100)
    private int ttInteractionProbability;
    @SerializedName("ttNativeProbability")
    @IntRange(from = 0, to = 100)
    private int ttNativeProbability;

    public int getGdtInteractionProbability() {
        return this.gdtInteractionProbability;
    }

    public int getTtInteractionProbability() {
        return this.ttInteractionProbability;
    }

    public int getTtNativeProbability() {
        return this.ttNativeProbability;
    }

    public AdProbability setGdtInteractionProbability(@IntRange(from = 0, to = 100) int gdtInteractionProbability) {
        this.gdtInteractionProbability = gdtInteractionProbability;
        return this;
    }

    public AdProbability setTtInteractionProbability(@IntRange(from = 0, to = 100) int ttInteractionProbability) {
        this.ttInteractionProbability = ttInteractionProbability;
        return this;
    }

    public AdProbability setTtNativeProbability(@IntRange(from = 0, to = 100) int ttNativeProbability) {
        this.ttNativeProbability = ttNativeProbability;
        return this;
    }
}
