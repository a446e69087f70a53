/*
 * Callbacks for upload and download byte counts, with an empty adapter and a subclass that turns
 * counts into whole percentages. RxSimpleProgressListener reports the first change at once, then
 * at most once per getMinTimeInterval milliseconds. Reaching the total still reports 100
 * immediately.
 */
package com.ir.sdk.network.rx;

public interface RxCountListener {

    void onUploadChange(long currentUploadLength, long totalUploadLength);

    void onDownloadChange(long currentDownloadLength, long totalDownloadLength);

    interface RxProgressListener {
        void onUploadProgress(int progress);

        void onDownloadProgress(int progress);
    }

    class RxSimpleCountListenerAdapter implements RxCountListener {

        @Override
        public void onUploadChange(long currentUploadLength, long totalUploadLength) {

        }

        @Override
        public void onDownloadChange(long currentDownloadLength, long totalDownloadLength) {

        }
    }

    class RxSimpleProgressListener extends RxSimpleCountListenerAdapter implements RxProgressListener {

        /**
         * Zero means nothing has been reported yet; each direction keeps its own timestamp, so
         * upload and download are throttled separately.
         */
        private long preUploadTime = 0;
        private long preDownloadTime = 0;

        /**
         * Final, so subclasses receive progress only through onUploadProgress and
         * onDownloadProgress.
         */
        @Override
        public final void onUploadChange(long currentUploadLength, long totalUploadLength) {
            if (preUploadTime == 0) {
                preUploadTime = System.currentTimeMillis();
                // Integer percentage: 512 of 2048 bytes gives 25. A total of 0 throws
                // ArithmeticException.
                onUploadProgress(((int) (currentUploadLength * 100 / totalUploadLength)));
            } else {
                long thisTime = System.currentTimeMillis();
                if (thisTime - preUploadTime >= getMinTimeInterval()) {
                    onUploadProgress(((int) (currentUploadLength * 100 / totalUploadLength)));
                    preUploadTime = thisTime;
                } else if (currentUploadLength >= totalUploadLength) {
                    onUploadProgress(100);
                    preUploadTime = thisTime;
                }
            }
        }

        @Override
        public final void onDownloadChange(long currentDownloadLength, long totalDownloadLength) {
            if (preDownloadTime == 0) {
                preDownloadTime = System.currentTimeMillis();
                onDownloadProgress(((int) (currentDownloadLength * 100 / totalDownloadLength)));
            } else {
                long thisTime = System.currentTimeMillis();
                if (thisTime - preDownloadTime >= getMinTimeInterval()) {
                    onDownloadProgress(((int) (currentDownloadLength * 100 / totalDownloadLength)));
                    preDownloadTime = thisTime;
                } else if (currentDownloadLength >= totalDownloadLength) {
                    onDownloadProgress(100);
                    preDownloadTime = thisTime;
                }
            }
        }

        /**
         * Override to change the throttle window; 1000 allows at most one report per second.
         */
        public long getMinTimeInterval() {
            return 1000;
        }

        @Override
        public void onDownloadProgress(int progress) {

        }

        @Override
        public void onUploadProgress(int progress) {

        }
    }
}
