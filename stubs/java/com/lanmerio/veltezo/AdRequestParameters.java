// Plain stand-in for the native ad SDK (not available): parameters of a NativeAdLoader request.
package com.lanmerio.veltezo;

public class AdRequestParameters {
    private final int type;

    private AdRequestParameters(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        private int type;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public AdRequestParameters build() {
            return new AdRequestParameters(type);
        }
    }
}
