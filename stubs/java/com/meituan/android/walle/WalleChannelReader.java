// Stand-in for the Walle channel reader (not served): reads the channel JSON that Walle writes into the APK signing block.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.Charset;

public final class WalleChannelReader {

    /** Id of Walle's channel entry in the APK signing block. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /** Returns null when the installed APK carries no channel entry. */
    public static ChannelInfo getChannelInfo(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        byte[] value = PayloadReader.get(new File(apkPath), CHANNEL_BLOCK_ID);
        if (value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(value, Charset.forName("UTF-8")));
            // This stub drops every key but channel; Walle's own reader keeps the others as the
            // ChannelInfo's extra info.
            return new ChannelInfo(json.optString("channel", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
