// Stand-in for the elvenor ad SDK (not served): callback types.
package com.elvenor.advlib.core;

public class ICliUtils {
    public interface AdContentListener {
        void onContentDelivered(ICliBundle bundle);
    }
}
