// Stand-in for the elvenor ad SDK (not served): the ad content of a request; never delivered here.
package com.elvenor.advlib.core;

import android.os.Bundle;

public class ICliBundle {
    public String title;
    public String img_extra_title;
    public String[] bmpurlarr;
    public int DataType;
    public int DataContent;
    public String lastError;
    public Bundle tbundle;
}
