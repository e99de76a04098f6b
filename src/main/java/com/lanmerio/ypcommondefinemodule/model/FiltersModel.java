/*
 * Lists filters, each with a name, preview, effect and effect_name. Only preview and effect can be
 * replaced after the object is built.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class FiltersModel {
    /**
     * Null when absent. The returned list is the field itself, not a copy.
     */
    private List<FilterModel> data;

    public List<FilterModel> getData() {
        return data;
    }

    public static class FilterModel {
        private String name;
        private String preview;
        private String effect;
        private String effect_name;

        public String getName() {
            return name;
        }

        public String getPreview() {
            return preview;
        }

        /**
         * Replaces the value in place, so every holder of this FilterModel sees the change.
         */
        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getEffect_name() {
            return effect_name;
        }
    }

}
