// Stand-in for the GDT (com.qq.e) ad SDK: VideoOption (the stand-in's ads play no video).
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * Both settings are dropped.
         */
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
