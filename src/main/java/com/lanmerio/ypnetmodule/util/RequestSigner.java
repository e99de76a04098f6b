/*
 * Turns request data into an opaque Base64 string for use as a request parameter. Each sign method
 * first builds JSON text from a map, a Param list, an ArrayMap, a JSONObject or a file id with a
 * CRC signature. It then passes that text, with the application context from AppContext, to
 * secureEncode. Every method catches its exceptions and returns an empty string instead, so
 * callers must treat an empty result as failure.
 */
package com.lanmerio.ypnetmodule.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.inno.innosecure.InnoSecureUtils;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class RequestSigner {
    public static String signParams(Map<String, String> params) {
        int o = 1 + (int) (Math.random() * 5);
        int r = 1000000 + (int) (Math.random() * 1000000000);

        String  qdp = "";

        try {
            JSONObject jsonObject = new JSONObject();
            for (String key : params.keySet()) {
                // Null keys are skipped, and JSONObject.put removes an entry whose value is null.
                if (key != null) {
                    jsonObject.put(key, params.get(key));
                }
            }

            String json = jsonObject.toString();
            Context context = AppContext.getManager().getContextWrapper().getApplicationContext();

            qdp = secureEncode(context, json);
        } catch (Exception e) {
        }

        return qdp;
    }

    public static String signFileId(String fileId) {
        // o ranges from 1 to 5 and sets the right shift in crcSign; r lies between 1000000 and
        // 1000999999.
        int o = 1 + (int) (Math.random() * 5);
        int r = 1000000 + (int) (Math.random() * 1000000000);

        // The same timestamp, file id and r go into both the CRC input and the JSON.
        long timestamp = System.currentTimeMillis();
        String s = crcSign(r, o, fileId, timestamp);
        String qdp = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("file_id", fileId);
            jsonObject.put("o", o);
            jsonObject.put("r", r);
            jsonObject.put("s", s);
            jsonObject.put("timestamp", timestamp);

            String json = jsonObject.toString();
            Context context = AppContext.getManager().getContextWrapper().getApplicationContext();

            qdp = secureEncode(context, json);
        } catch (Exception e) {
        }

        return qdp;
    }

    public static String signList(List<ParamBuilder.Param> params) {
        String qdp = "";

        try {
            JSONObject jsonObject = new JSONObject();
            // Repeated keys collapse to the last value, because JSONObject.put replaces an
            // existing entry.
            for(ParamBuilder.Param param : params) {
                jsonObject.put(param.getKey(), param.getValue());
            }

            String json = jsonObject.toString();
            Context context = AppContext.getManager().getContextWrapper().getApplicationContext();

            qdp = secureEncode(context, json);
        } catch (Exception e) {
        }

        return qdp;
    }

    public static String signMap(ArrayMap<String, Object> map) {
        String qdp = "";

        try {
            // The object is re-encoded after every entry, so the value left in qdp covers all
            // entries; an empty map returns an empty string.
            Iterator iter = map.entrySet().iterator();
            JSONObject docJson = new JSONObject();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                docJson.put((String) entry.getKey(), entry.getValue());
                Context context = AppContext.getManager().getContextWrapper().getApplicationContext();
                qdp = secureEncode(context, docJson.toString());
            }
        } catch (Exception e) {
        }

        return qdp;
    }

    public static String signJson(JSONObject jsonObject) {
        String qdp = "";

        try {
            Context context = AppContext.getManager().getContextWrapper().getApplicationContext();
            qdp = secureEncode(context, jsonObject.toString());
        } catch (Exception e) {
        }

        return qdp;
    }

    public static String signString(String json) {
        String qdp = "";
        try {
            Context context = AppContext.getManager().getContextWrapper().getApplicationContext();
            qdp = secureEncode(context, json);
        } catch (Exception e) {
        }

        return qdp;
    }

    public static String secureEncode(Context context, String params) {

        String result = "";
        // Empty input yields an empty string. secureSo is called a second time if the first call
        // returns null, and a result that is still null also gives an empty string. NO_WRAP keeps
        // the Base64 output on one line.
        if (!TextUtils.isEmpty(params)) {
            byte[] a = InnoSecureUtils.secureSo(context, params, "com.lanmerio.veltezo");
            if (a == null) {
                a = InnoSecureUtils.secureSo(context, params, "com.lanmerio.veltezo");
            }
            if (null != a) {
                result = Base64.encodeToString(a, Base64.NO_WRAP);
            }
        }

        return result;
    }

    /**
     * Builds a query string from the release base URL, file id, timestamp, r and a fixed key,
     * formatted with the default locale, then takes its CRC32. CRC32.getValue is already in
     * 0..2^32-1, so the adjustment below only changes a zero value, to 2^32. The value is then
     * shifted right by o: a CRC of 1024 with o of 2 gives "256".
     */
    public static String crcSign(int r, int o, String fileId, long timestamp) {
        StringBuilder stringBuilder = new StringBuilder();
        String baseUrl = StoragePaths.release() + "/?";
        stringBuilder.append("file_id=%s&timestamp=%s&r=%s&key=%s");

        String token = "YOUR_SIGN_KEY";
        String url = baseUrl + String.format(
                Locale.getDefault(),
                stringBuilder.toString(),
                fileId,
                timestamp,
                r,
                token);

        CRC32 crc32 = new CRC32();
        crc32.update(url.getBytes());

        long rawSign = crc32.getValue();

        if(rawSign <= 0) {
            rawSign += 1L<<32;
        }

        return String.valueOf(rawSign >> o);
    }
}
