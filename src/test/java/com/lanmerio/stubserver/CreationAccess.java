package com.lanmerio.stubserver;

/** For the creation tests: the backend stand-in's stored videos. */
public class CreationAccess {
    public static boolean hasVideo(String fileId) {
        synchronized (BackendServer.store) {
            for (com.google.gson.JsonObject v : BackendServer.store.videos) {
                if (fileId.equals(v.get("file_id").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }
}
