/*
 * Background thread that asks a server for a file link and caches the linked file locally. run
 * reads the APPID meta-data and builds a small JSON request. It encrypts that request with AES
 * under a key taken from a random 10-letter string, appends the string, and POSTs the result as a
 * token form field to serverUrl, which is supplied in Base64. When the reply's status is 1, its
 * msg field is downloaded into cacheFile unless that file already exists, and the file is sent to
 * the handler with what 0. setContext and setServerUrl must both be called before start, since run
 * dereferences both.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class Dm extends Thread {


    /**
     * AES key size in bytes; padKey pads or truncates every key to this length.
     */
    private final int keyLength = 16;
    private final String algorithm = "AES";
    /**
     * Receives the cache file as Message.obj with what 0, on the thread of the handler's looper.
     */
    private Handler handler;
    private File cacheFile;
    private String serverUrl;
    private Context context;

    public Dm(File file, Handler handler) {
        this.handler = handler;
        this.cacheFile = file;
    }

    /**
     * Math.random() * (max + 1) truncates to 0..max, and any value below min is raised to min; for
     * (0, 2) each of 0, 1 and 2 comes up about a third of the time.
     */
    private int randomInRange(int min, int max) {
        int randomNum = (int) (Math.random() * (max + 1));
        if (randomNum < min) {
            randomNum = min;
        }
        return randomNum;
    }

    /**
     * Math.random() * range lies in [0, range), so adding 1 and truncating gives 1 through range.
     */
    private int randomUpTo(int range) {
        return (int) (Math.random() * range + 1);
    }

    /**
     * Builds random ASCII letters: values 0 or 1 (about two thirds) give lowercase 97..122, and 2
     * gives uppercase 65..90; for example randomUpTo(26) = 1 yields 'a' in the first branch and
     * 'A' in the second.
     */
    private String randomLetters(int length) {
        byte[] randomBytes = new byte[length];
        for (int i = 0; i < randomBytes.length; i++) {
            int value = randomInRange(0, 2);
            if (value == 0 || value == 1) {
                byte ascii = (byte) (randomUpTo(26) + 96);
                randomBytes[i] = ascii;
            } else {
                byte ascii = (byte) (randomUpTo(26) + 64);
                randomBytes[i] = ascii;
            }
        }
        String str = new String(randomBytes);
        return str;
    }


    /**
     * Uses the provider's default mode for the plain "AES" transformation and returns Base64
     * without '=' padding; any failure is logged and yields an empty string.
     */
    private String encryptAes(String key, String data) {
        try {
            byte[] kb = padKey(key);
            Cipher cipher = Cipher.getInstance(algorithm);
            SecretKeySpec skey = new SecretKeySpec(kb, algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            // getBytes() without a charset uses the platform default, UTF-8 on Android.
            byte[] cleartext = data.getBytes();
            byte[] ciphertext = cipher.doFinal(cleartext);
            String base64 = Base64.encodeToString(ciphertext, Base64.NO_PADDING);
            return base64;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 密钥不足 16 位时补 '0'，超过时截取前 16 位
    private byte[] padKey(String key) {
        int keyLen = key.length();
        if (keyLen < keyLength) {
            // Example: "abcdef" (6 chars) loops ten times and becomes "abcdef0000000000".
            while (keyLen < 16) {
                StringBuffer keyBuffer = new StringBuffer();
                keyBuffer.append(key);
                keyBuffer.append('0');
                key = keyBuffer.toString();
                keyLen++;
            }
        } else if (keyLen > keyLength) {
            key = key.substring(0, keyLength);
        }
        // The key holds only ASCII letters and '0', so getBytes() yields exactly 16 bytes.
        return key.getBytes();
    }

    // 取随机串的第 0、2、4、6、7、8 位作为密钥
    private String buildKey(String randomStr) {
        // Needs at least 9 characters, which randomLetters(10) provides; for "abcdefghij" the key
        // is "aceghi", later padded to "aceghi0000000000".
        String key = String.valueOf(randomStr.charAt(0))
                + String.valueOf(randomStr.charAt(2))
                + String.valueOf(randomStr.charAt(4))
                + String.valueOf(randomStr.charAt(6))
                + String.valueOf(randomStr.charAt(7))
                + String.valueOf(randomStr.charAt(8));
        return key;
    }

    /**
     * The request holds the app id, two fixed integers and the current time in milliseconds; if a
     * put throws, the partly filled object is still returned.
     */
    private String buildRequestJson(String appid) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", appid);
            json.put("adtype", 0);
            json.put("gysdkv", 46);
            json.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private String buildSignedParams(String key, String requestStr, String randomStr) {
        String encryptedJson = encryptAes(key, requestStr);
        // The 10-letter random string follows the ciphertext, so the token carries the letters
        // from which buildKey took the key.
        String params = encryptedJson + randomStr;
        params = params.replace("+", "%2b");
        // encodeToString without NO_WRAP inserts a line break every 76 output characters; these
        // line breaks are removed here.
        params = params.replace("\n", "");
        params = params.replace("\r", "");
        return params;
    }

    /**
     * Returns the reply's integer status: -1 when the text is empty, lacks "status" or parses to
     * an empty object, and 0 when JSON parsing throws.
     */
    private int parseStatus(String result) {
        int status = 0;
        try {
            if (!TextUtils.isEmpty(result) && result.contains("status")) {
                JSONObject json = new JSONObject(result);
                if (json != null && json.length() > 0) {
                    status = json.getInt("status");
                } else {
                    status = -1;
                }
            } else {
                status = -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Called only after status 1. An existing cacheFile is reported to the handler without any
     * request, so a file on disk counts as cached.
     */
    private void downloadAndNotify(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String imagePath = json.getString("msg");
            if (!cacheFile.exists()) {
                URL url = new URL(imagePath);
                HttpURLConnection con = (HttpURLConnection) url
                        .openConnection();
                con.connect();
                // Non-200 answers send nothing to the handler.
                if (con.getResponseCode() == 200) {
                    InputStream is = con.getInputStream();
                    FileOutputStream fos = null;
                    boolean complete = false;
                    try {
                        fos = new FileOutputStream(cacheFile);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                        // Closing here and nulling fos tells the finally block the stream is
                        // already closed; complete becomes true only after the whole body was
                        // written.
                        fos.close();
                        fos = null;
                        complete = true;
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException ignored) {
                            }
                        }
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                        con.disconnect();
                        // A partial download is deleted because existence alone decides reuse
                        // above, and a leftover fragment would otherwise be sent on a later run.
                        if (!complete) {
                            cacheFile.delete();
                        }
                    }
                    // Reached only after the copy finished, since any exception in the copy skips
                    // past this line to the outer catch.
                    Message m = handler.obtainMessage(0, cacheFile);
                    m.sendToTarget();
                }
            } else {
                Message m = handler.obtainMessage(0, cacheFile);
                m.sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setContext(Context context) {
        this.context = context;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }


    @Override
    public void run() {
        // Dm is built without a Runnable, so super.run() does nothing here.
        super.run();
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // metaData is null when the manifest declares none, which throws and ends the run in
            // the catch below.
            String appid = bundle.getString("APPID");
            String randomStr = randomLetters(10);
            String key = buildKey(randomStr);
            String requestStr = buildRequestJson(appid);
            String params = buildSignedParams(key, requestStr, randomStr);

            // 服务端地址以 Base64 形式传入
            byte[] encodedBytes = Base64.decode(serverUrl.getBytes("utf-8"), Base64.NO_PADDING);
            URL url = new URL(new String(encodedBytes));

            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setRequestMethod("POST");
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            // The body is a single URL-encoded form field named token.
            wr.writeBytes("token=" + URLEncoder.encode(params, "UTF-8"));
            wr.flush();
            wr.close();
            int rescode = con.getResponseCode();

            if (rescode == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                // Only the first line of the response is read and handed to parseStatus as JSON.
                String result = in.readLine().toString();
                in.close();
                con.disconnect();
                int status = parseStatus(result);
                if (status == 1) {
                    downloadAndNotify(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
