package com.lanmerio.ypcommondefinemodule.base;

public interface PlaybackView extends ManagerBase {
    void deleteRecordsUpTo(long time);
    /**
     * Reads the stored records up to endTime and passes them to the callback.
     */
    void readRecords(long startTime, long endTime, QueryCallback callback);
    void insertRecord(long time, String type, String value);

    interface QueryCallback {
        /**
         * Receives the records read, as one JSON array string, with the requested start and end times.
         */
        void onRecordsRead(long startTime, long endTime, String records);
    }

}
