// Stand-in for Slidr (not served): how the slide-to-close gesture behaves and looks.
package com.r0adkll.slidr.model;

public class SlidrConfig {

    private int primaryColor = -1;
    private int secondaryColor = -1;
    private SlidrPosition position = SlidrPosition.LEFT;
    private float sensitivity = 1f;
    private float scrimStartAlpha = 0.8f;
    private float scrimEndAlpha = 0f;
    private float distanceThreshold = 0.25f;
    private boolean edgeOnly = false;
    /** Part of the width, from the edge, where an edge-only drag may start. */
    private float edgeSize = 0.18f;

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public SlidrPosition getPosition() {
        return position;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public float getScrimStartAlpha() {
        return scrimStartAlpha;
    }

    public float getScrimEndAlpha() {
        return scrimEndAlpha;
    }

    public float getDistanceThreshold() {
        return distanceThreshold;
    }

    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    public float getEdgeSize() {
        return edgeSize;
    }

    /**
     * Unlike Slidr's builder, this one has no edgeSize, scrimColor or velocityThreshold setters,
     * so the scrim is always black and the edge stays at its default width.
     */
    public static class Builder {
        private final SlidrConfig config = new SlidrConfig();

        public Builder primaryColor(int color) {
            config.primaryColor = color;
            return this;
        }

        public Builder secondaryColor(int color) {
            config.secondaryColor = color;
            return this;
        }

        public Builder position(SlidrPosition position) {
            config.position = position;
            return this;
        }

        public Builder sensitivity(float sensitivity) {
            config.sensitivity = sensitivity;
            return this;
        }

        public Builder scrimStartAlpha(float alpha) {
            config.scrimStartAlpha = alpha;
            return this;
        }

        public Builder scrimEndAlpha(float alpha) {
            config.scrimEndAlpha = alpha;
            return this;
        }

        public Builder distanceThreshold(float threshold) {
            config.distanceThreshold = threshold;
            return this;
        }

        public Builder edge(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
