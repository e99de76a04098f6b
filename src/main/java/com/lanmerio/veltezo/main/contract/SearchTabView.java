/*
 * Adds no methods to EventMarker; it only gives the type its own name.
 */
package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

public interface SearchTabView extends EventMarker {
}
