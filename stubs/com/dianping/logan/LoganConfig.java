// Stand-in for com.dianping.logan.LoganConfig (Meituan-Dianping Logan, not served): the settings
// Logan.init reads; built with LoganConfig.Builder.
package com.dianping.logan;

public class LoganConfig {
    final String mCachePath;
    final String mLogPath;

    private LoganConfig(Builder builder) {
        mCachePath = builder.mCachePath;
        mLogPath = builder.mPath;
    }

    /** Both directories must be set. */
    boolean isValid() {
        return mCachePath != null && !mCachePath.isEmpty() && mLogPath != null && !mLogPath.isEmpty();
    }

    public static final class Builder {
        String mCachePath;
        String mPath;

        /** Working directory for the log being written. */
        public Builder setCachePath(String cachePath) {
            mCachePath = cachePath;
            return this;
        }

        /** Directory of the day log files. */
        public Builder setPath(String path) {
            mPath = path;
            return this;
        }

        /** 16-byte key; ignored, as this stand-in writes plain lines. */
        public Builder setEncryptKey16(byte[] encryptKey16) {
            return this;
        }

        /** 16-byte IV; ignored, as this stand-in writes plain lines. */
        public Builder setEncryptIV16(byte[] encryptIv16) {
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(this);
        }
    }
}
