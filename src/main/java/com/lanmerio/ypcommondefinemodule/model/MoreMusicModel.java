/*
 * Holds a list of music tracks, each with an id, category, name, URL, timestamp strings and a
 * duration stored in seconds. getDuration converts the duration to milliseconds when it is read.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class MoreMusicModel extends BaseSerialModel {

    private List<MoreMusicItemModel> items;

    public List<MoreMusicItemModel> getItems() {
        return items;
    }

    public static class MoreMusicItemModel extends BaseSerialModel {

        private String id;
        private String category;
        // in seconds
        private long duration;
        private String name;
        private String url;
        /**
         * update_time and create_time stay as raw strings and are not parsed here.
         */
        private String update_time;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getDuration() {
            // Stored seconds become milliseconds; for example, 95 returns 95000. The
            // multiplication is done in long arithmetic because the field is long.
            return duration * 1000;
        }

        public String getCategory() {
            return category;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUrl() {
            return url;
        }
    }
}
