/*
 * Empty subclass that exposes the shared WXEntryActivity under this debug package.
 */
package com.lanmerio.veltezo.debug.wxapi;

public class WXEntryActivity extends com.lanmerio.veltezo.wxapi.WXEntryActivity {
}
