/*
 * Coordinates ad loading for list positions. requestAdvList turns a "###"-separated address string
 * into a list. loadAdvBundle then either reposts material already cached under the key built from
 * position, request id and view id, or starts a library request on that key's AdRequest. A library
 * answer either carries material, which is cached and posted as OnGetAdvMaterialEvent, or names
 * another native ad source, which requestNativeAd loads and caches the same way. Failures post
 * OnGetNoAdMaterialEvent, titles that match a keyword are dropped, and each outcome sends a status
 * report.
 */
package com.lanmerio.veltezo.detail.video.adv;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elvenor.advlib.__bootstrap__.LoadRemote;
import com.elvenor.advlib.core.AdRequest;
import com.elvenor.advlib.core.ICliBundle;
import com.elvenor.advlib.core.ICliFactory;
import com.elvenor.advlib.core.ICliUtils;
import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.AdRequestParameters;
import com.lanmerio.veltezo.NativeAdLoader;
import com.lanmerio.veltezo.NativeAdResponse;
import com.lanmerio.veltezo.event.OnGetAdvMaterialEvent;
import com.lanmerio.veltezo.event.OnGetNoAdMaterialEvent;
import com.lanmerio.ypbasemodule.report.ReportCmd186;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class AdvManager {
    private static final String TAG = AdvItemPlayer.class.getSimpleName();
    /**
     * Read without locking first; the volatile field plus the second check under the class lock
     * make concurrent first calls end with one instance.
     */
    private volatile static AdvManager instance;

    public static AdvManager getInstance() {
        if (instance == null) {
            synchronized (AdvManager.class) {
                if (instance == null) {
                    instance = new AdvManager();
                }
            }
        }
        return instance;
    }

    final Random random = new Random();
    private AdRequestCache adCache;
    /**
     * A title containing any of these strings makes the material be skipped before an event is
     * posted.
     */
    private final String[] keywords = new String[]{"好看视频","西瓜视频","火山小视频"};
    /**
     * Static, so the activity given to init is shared by every caller and reused by ensureAdCache
     * to build the factory.
     */
    private static volatile Activity currentActivity;

    public static void init(Activity activity) {
        if (activity != null) {
            currentActivity = activity;
            LoadRemote.LoadRemote(activity);
        }
    }

    /**
     * Clears the cached entries but keeps the cache object, so ensureAdCache still returns true
     * afterwards.
     */
    public void release(){
        if (adCache != null) {
            adCache.clear();
        }
    }

    /**
     * Returns null when no activity is available; otherwise it gets or creates the request for the
     * key and binds the banner to it. A banner bound again for the same position, request and view
     * therefore shares one request.
     */
    public AdRequest requestBanner(ADBanner itemAdBanner,int position,String reqId,String viewId,Activity requestActivity) {
        boolean prepared = ensureAdCache(requestActivity);
        if (!prepared) {
            return null;
        }
        String key = buildReqKey(position, reqId, viewId);
        AdRequest adRequest = adCache.obtainAdRequest(key, itemAdBanner);
        return adRequest;
    }

    /**
     * Runs before any new request. If an entry under the key already holds a bundle or a native
     * response, an event is posted at once with a reporter of type 1 (the bundle wins when both
     * exist) or type 2, and true tells the caller to skip loading.
     */
    private boolean tryPostCachedMaterial(final int resultCode,final String reqID, final String posId, String reqKey) {
        boolean fillDelivered = false;
        AdCacheEntry entry = adCache.getEntry(reqKey);
        int materialType = 0;
        if (entry != null && (entry.getBundle() != null || entry.getMaterial() != null)) {
            if (entry.getBundle() != null) {
                materialType = 1;
            } else if (entry.getMaterial() != null) {
                materialType = 2;
            }
            EventBus.getDefault().post(new OnGetAdvMaterialEvent(resultCode,reqID,posId,new AdMaterialReporter(entry,materialType)));
            fillDelivered = true;
        }
        return fillDelivered;
    }

    private void loadAdvBundle(final int resultCode,final String tId, List<String> targetUrlList, final String posId, final Activity currentActivity, final boolean isAdNeeded){
        // Any failed check returns without posting an event, so the caller gets neither material
        // nor a no-material event.
        if (!ensureAdCache(currentActivity) || targetUrlList == null || targetUrlList.isEmpty() || resultCode < 0 || TextUtils.isEmpty(posId)) {
            return;
        }
        Logger2.logVerbose(TAG, "requestForBundle reqId:" + tId + ", position:" + resultCode
                + ", viewId:" + posId);
        final String reqKey = this.buildReqKey(resultCode, tId, posId);
        // 检查缓存中的是否有待填充数据
        boolean pendingPosted = tryPostCachedMaterial(resultCode, tId, posId, reqKey);
        if (!pendingPosted) {
            final AdRequest adRequest = adCache.getAdRequest(reqKey);
            if (adRequest != null) {
                // The listener's isADLoaded flag covers every callback of this one request: once
                // content has arrived, later error callbacks neither post the no-material event
                // nor send the failure report.
                adRequest.bindAdContentListener(new ICliUtils.AdContentListener() {
                    //是否已收到广告内容
                    boolean isADLoaded = false;
                    @Override
                    public void onContentDelivered(ICliBundle bundle) {
                        // The failure status is "2 " followed by the error text, or "2 " alone
                        // when the bundle itself is null.
                        if (bundle == null || bundle.lastError != null) {
                            Logger2.logVerbose(TAG, "reqId:" + tId + " onContentDelivered null or error");
                            postNoMaterialIfEmpty(resultCode, tId, posId, isADLoaded);
                            // 只有在没有广告素材的情况下才进行上报
                            if (!isADLoaded) {
                                String errMsg = "";
                                if (bundle != null && bundle.lastError != null ){
                                    errMsg = bundle.lastError;
                                }
                                reportAdvEvent(tId,"2 "+errMsg);
                            }
                            return;
                        } else {
                            isADLoaded = true;
                            // DataType 1 carries material in the bundle. It is stored under the
                            // key and posted unless its title matches a keyword, and status "0" is
                            // reported in either case.
                            if (bundle.DataType == 1) {
                                Logger2.logVerbose(TAG, "onContentDelivered MATERIAL_NATIVE");
                                // 若发现有关键词，不展示广告
                                if (!hasKeyword(bundle)) {
                                    AdCacheEntry entry = adCache.fillEntry(reqKey, tId, bundle);
                                    EventBus.getDefault().post(new OnGetAdvMaterialEvent(resultCode, tId, posId, new AdMaterialReporter(entry, 1)));
                                }
                                reportAdvEvent(tId, "0");
                            } else if (bundle.DataType == 2) {
                                Logger2.logVerbose(TAG, "onContentDelivered datatype==2");
                                // DataType 2 carries no material; its "bottoming" sub-bundle names
                                // another ad source. The native request starts only when union
                                // matches the expected value and both app id and slot id are
                                // non-empty, yet status "1" is reported even when it does not
                                // start.
                                Bundle tbundle = bundle.tbundle;
                                Bundle bottomingBundle = tbundle.getBundle("bottoming");
                                if (bottomingBundle != null) {
                                    String union = bottomingBundle.getString("union", "");
                                    String apId = bottomingBundle.getString("appid", "");
                                    String slotId = bottomingBundle.getString("adslotid", "");
                                    if ("baidu".equals(union) && !TextUtils.isEmpty(apId) && !TextUtils.isEmpty(slotId)) {
                                        requestNativeAd(resultCode,tId,posId,apId,slotId,currentActivity,isAdNeeded);
                                    }
                                }
                                reportAdvEvent(tId, "1");
                            }
                        }
                    }
                });
                // 根据地址的数量选择请求广告的方式
                if (targetUrlList.size() == 1){
                    // With one address the call passes tId, the whole unsplit id string, instead
                    // of that address; with more than one, the full list is sent.
                    adRequest.InvokeADV(tId,1,1920,1080);
                }else {
                    adRequest.InvokeADV(targetUrlList);
                }
            }
        }
    }

    /**
     * 发送adv请求
     * @param videoId 以 ### 分隔的地址列表
     */
    public void requestAdvList(final int resultCode, final String videoId, final String posId, final Activity currentActivity, final boolean isAdNeeded) {
        // Example: "a ###  ### b" splits into "a ", "  " and " b", which become "a", "" and "b"
        // after stripping, so two addresses go on. The unsplit string is also passed as tId and
        // becomes part of the cache key.
        if (!TextUtils.isEmpty(videoId)) {
            String[] split = videoId.split("###");
            List<String> targetUrlList = new LinkedList<String>();
            for (int i = 0; i < split.length; i++) {
                String temp = stripSpaces(split[i]);
                if (!TextUtils.isEmpty(temp)){
                    targetUrlList.add(temp);
                }
            }
            loadAdvBundle(resultCode,videoId,targetUrlList,posId,currentActivity,isAdNeeded);
        }
    }

    /**
     * 去掉字符串中的空格字符
     */
    private String stripSpaces(String source){
        // Removes only the plain space character; tabs and other whitespace stay.
        String target = "";
        StringBuilder builder = new StringBuilder();
        for (int i=0;i < source.length(); i ++){
            if (source.charAt(i) != ' '){
                builder.append(source.charAt(i));
            }
        }
        target = builder.toString();
        return target;
    }

    /**
     * A null material counts as a match, so callers skip it. For a bundle the extra image title is
     * checked, and the plain title only when that one is empty.
     */
    private boolean hasKeyword(Object material) {
        if (material == null) {
            return true;
        }
        String txt = "";
        if (material instanceof NativeAdResponse) {
            txt = ((NativeAdResponse)material).getTitle();
        } else if (material instanceof ICliBundle) {
            txt = ((ICliBundle)material).img_extra_title;
            if (TextUtils.isEmpty(txt)) {
                txt = ((ICliBundle)material).title;
            }
        }
        return !TextUtils.isEmpty(txt) && containsKeyword(txt);
    }

    /**
     * Substring match that stops at the first keyword found; an empty string never matches.
     */
    private boolean containsKeyword(String s) {
        boolean contains = false;
        for (int j = 0; j < keywords.length; j++) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            if (s.contains(keywords[j])) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 添加广告事件统计
     * @param tId 表征广告的唯一标鉴
     * @param status 广告请求状态
     */
    private void reportAdvEvent(String tId,String status){
        // Type "1" reports carry only the request id; reportAdvEventWithExtra sends type "2" with
        // the app and slot ids of the native request.
        new ReportCmd186("1",tId,status).reportImmediatelly();
    }

    private void reportAdvEventWithExtra(String reqId, String appId, String slotId, String status){
        new ReportCmd186("2", reqId, appId,slotId,status).reportImmediatelly();
    }

    /**
     * 生成广告请求的唯一标鉴符
     */
    private String buildReqKey(int resultCode, String reqId, String posId) {
        // Example: position 3, reqId "a###b" and view "v1" give "pos3,reqIda###b,viewIdv1".
        // Filling the entry later must use the same three values, or the fill finds no entry.
        return "pos" + resultCode +",reqId"+reqId+ ",viewId"+posId;
    }

    /**
     * Builds the cache once, from the stored activity if there is one, or else by calling init
     * with the given activity. Returns false only when neither activity exists.
     */
    public boolean ensureAdCache(Activity activity) {
        if (adCache == null) {
            if (currentActivity == null){
                init(activity);
            }
            if (currentActivity != null) {
                ICliFactory factory = new ICliFactory(currentActivity);
                adCache = new AdRequestCache(factory);
            }
        }
        return adCache != null;
    }

    public void requestNativeAd(final int resultCode,final String reqId,final String posId,final String appid,final String adPlaceID, final Activity activity,final boolean isAdNeeded) {
        Log.i("demo", "FeedNativeOriginActivity.fetchAd");
        System.out.print("onNativeLoad start\n");
        new NativeAdLoader(activity, appid, adPlaceID,
                new NativeAdLoader.NativeAdListener() {

                    // Works like the flag in loadAdvBundle: after material has arrived, a later
                    // failure is neither posted nor reported.
                    boolean isADLoaded = false;
                    @Override
                    public void onNativeFail(String arg0) {
                        Logger2.logVerbose(TAG, "onNativeFail NativeErrorCode:arg0" + arg0);
                        postNoMaterialIfEmpty(resultCode,reqId,posId,isADLoaded);
                        // 只有在没有广告素材的情况下才进行上报
                        if (isADLoaded == false) {
                            reportAdvEventWithExtra(reqId,appid, adPlaceID, "2 " + arg0);
                        }
                    }

                    @Override
                    public void onNativeLoad(List<NativeAdResponse> arg0) {
                        Logger2.logVerbose(TAG, "onNativeFail onNativeLoad:arg0" + arg0);
                        if (arg0 != null && arg0.size() > 0) {
                            isADLoaded = true;
                            // pickMaterial returns null when no response has an image, and
                            // hasKeyword treats null as a match. In that case no event is posted,
                            // yet status "0" is still reported.
                            NativeAdResponse material = pickMaterial(arg0);
                            // 若发现有关键词，不展示广告
                            if (!hasKeyword(material)) {
                                String key = buildReqKey(resultCode, reqId, posId);
                                // Uses the same key as loadAdvBundle, so the entry that
                                // getAdRequest created there receives the response; if there is
                                // none, the reporter is built with a null entry.
                                AdCacheEntry entry = adCache.fillEntryWithMaterial(key, reqId, appid, adPlaceID, material);
                                EventBus.getDefault().post(new OnGetAdvMaterialEvent(resultCode, reqId, posId, new AdMaterialReporter(entry, 2)));
                            }
                            reportAdvEventWithExtra(reqId,appid, adPlaceID, "0");
                        } else {
                            postNoMaterialIfEmpty(resultCode, reqId, posId, isADLoaded);
                            reportAdvEventWithExtra(reqId,appid, adPlaceID, "1");
                        }
                    }

                }).loadAd(new AdRequestParameters.Builder().setType(1).build());
    }

    private void postNoMaterialIfEmpty(final int resultCode, final String reqId, final String posId, boolean isADLoaded) {
        if (!isADLoaded) {
            EventBus.getDefault().post(new OnGetNoAdMaterialEvent(resultCode, reqId, posId));
        }
    }

    /**
     * Keeps only responses for which extractUrls finds at least one address, then picks one at
     * random; with three such responses, nextInt(3) yields index 0, 1 or 2.
     */
    private NativeAdResponse pickMaterial(List<NativeAdResponse> listAd) {
        NativeAdResponse material = null;
        if (listAd != null && listAd.size() > 0) {
            List<NativeAdResponse> listAvaiables = new LinkedList<>();
            for (int i = 0; i < listAd.size(); i++) {
                NativeAdResponse nr = listAd.get(i);
                if (nr != null) {
                    List<String> tmp = extractUrls(nr);
                    if (tmp != null && tmp.size() > 0) {
                        listAvaiables.add(nr);
                    }
                }
            }

            if (listAvaiables.size() <= 0) {
                material = null;
            } else {
                int nextInt = random.nextInt(listAvaiables.size());
                material = listAvaiables.get(nextInt);
            }
        }
        return material;
    }

    /**
     * Takes the response's image list when it is non-empty, else its single image address, else
     * its fallback image address. A null response, or one with no address, gives an empty list.
     * AdMaterialReporter also uses this for type 2 images.
     */
    public static List<String> extractUrls(NativeAdResponse colombusNr) {
        List<String> urls = new LinkedList<>();
        if (colombusNr == null) {
            return urls;
        }
        if (colombusNr.getImageUrls() != null && !colombusNr.getImageUrls().isEmpty()) {
            urls.addAll(colombusNr.getImageUrls());
        } else {
            String url = colombusNr.getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            } else {
                String urlVideo = colombusNr.getFallbackImageUrl();
                if (!TextUtils.isEmpty(urlVideo)) {
                    urls.add(urlVideo);
                }
            }
        }
        return urls;
    }
}
