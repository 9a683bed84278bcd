// Stand-in for the ad SDK: only what the module calls. Answers come on the main looper, as a network's would.
package com.qq.e.ads.cfg;

/** The stand-in plays no video, so the options are not kept. */
public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
