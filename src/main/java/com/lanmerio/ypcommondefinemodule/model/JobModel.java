/*
 * Names a job and its category. The category colour is kept as text, so it must be parsed, with
 * null handled, before it can serve as a colour int.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class JobModel {
    private String name;
    private Category category;

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public static class Category {
        private String name;
        private String color;

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

    }

}
