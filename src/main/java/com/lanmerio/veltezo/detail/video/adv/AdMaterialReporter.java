/*
 * Wraps one cached entry and routes view events for it by material type: 1 drives the library
 * banner and bundle, 2 drives a native response and its request's callbacks. onShow and onClick
 * first forward the event to that material, then send a show or click statistics report built from
 * the entry's ids and a title. Other type values do neither step. The getters let a view read the
 * title and the image addresses, and learn whether a type 1 entry is video content.
 */
package com.lanmerio.veltezo.detail.video.adv;

import android.text.TextUtils;
import android.view.View;

import com.elvenor.advlib.core.ICliBundle;
import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.NativeAdResponse;
import com.lanmerio.ypbasemodule.report.ReportCmd181;
import com.lanmerio.ypbasemodule.report.ReportCmd182;

import java.util.LinkedList;
import java.util.List;

public class AdMaterialReporter {
    private AdCacheEntry entry;
    /**
     * Set once by the constructor; AdvManager passes 1 when the entry holds a bundle and 2 when it
     * holds a native response.
     */
    private int type = 0;

    public AdMaterialReporter(AdCacheEntry entry,int type) {
        this.entry = entry;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * For type 1 the click is delegated to the stored banner; for type 2 both the native response
     * and the request are told about the click. A missing entry, banner or material only skips
     * that step, and the report still runs.
     */
    public void onClick(View clickedView,String appId,int position){
        if (type == 1){
            if (entry != null){
                ADBanner banner = entry.getBanner();
                if (banner != null) {
                    banner.performClick();
                }
            }
        } else if (type == 2){
            if (entry != null) {
                NativeAdResponse material = entry.getMaterial();
                if (material != null) {
                    markMaterialClicked(material, clickedView);
                }
            }
        }
        // 统计
        reportClickEvent(appId,position);
    }

    /**
     * Type 1 needs both the banner and the bundle, because the banner is refreshed from the
     * bundle; type 2 records an impression on the shown view and notifies the request.
     */
    public void onShow(View showedView,String appId,int position){
        if (type == 1){
            if (entry != null) {
                ADBanner banner = entry.getBanner();
                ICliBundle bundle = entry.getBundle();
                if (banner != null && bundle != null) {
                    banner.UpdateView(bundle);
                }
            }
        }else if (type == 2){
            if (entry != null) {
                NativeAdResponse material = entry.getMaterial();
                if (material != null) {
                    markMaterialShown(material, showedView);
                }
            }
        }
        reportShowEvent(appId, position);
    }

    private void markMaterialShown(NativeAdResponse material, View showView) {
        if (material != null) {
            material.recordImpression(showView);
        }
        if (entry != null && entry.getAdRequest() != null) {
            entry.getAdRequest().onShowedReport();
        }
    }

    private void markMaterialClicked(NativeAdResponse material, View clickedView) {
        if (material != null) {
            material.handleClick(clickedView);
        }
        if (entry != null && entry.getAdRequest() != null) {
            entry.getAdRequest().onClickedReport();
        }
    }

    /**
     * The title is chosen the same way as in getDisplayText: extra image title, then plain title
     * for type 1, or the native response title for type 2.
     */
    private void reportShowEvent(String appId,int position) {
        // 广告曝光上报
        if ((type == 1 || type == 2) && entry != null) {
            ICliBundle bundle = entry.getBundle();
            String adTitle = "";
            if (type == 1) {
                adTitle = extractTitle(bundle);
            } else if (type == 2 && entry.getMaterial() != null) {
                adTitle = entry.getMaterial().getTitle();
            }
            // Position and type are sent as text, and DataContent as its text form, or as an empty
            // string when the entry has no bundle.
            new ReportCmd181(position + "",appId,type+"",adTitle,entry.getReqId(),entry.getAppId(),entry.getSlotId(),(bundle != null ? bundle.DataContent : "") + "").reportImmediatelly();
        }
    }

    /**
     * Sends the same fields as the show report, but with the click command.
     */
    private void reportClickEvent(String appId,int position) {
        if ((type == 1 || type == 2) && entry != null) {
            ICliBundle bundle = entry.getBundle();
            String adTitle = getDisplayText();
            new ReportCmd182(position + "",appId,type+"",adTitle,entry.getReqId(),entry.getAppId(),entry.getSlotId(),(bundle != null ? bundle.DataContent : "") + "").reportImmediatelly();
        }
    }

    public String getDisplayText() {
        String adTitle = "";
        if ((type == 1 || type == 2) && entry != null) {
            if (type == 1) {
                adTitle = extractTitle(entry.getBundle());
            } else if (type == 2 && entry.getMaterial() != null) {
                adTitle = entry.getMaterial().getTitle();
            }
        }
        return adTitle;
    }

    /**
     * Type 1 copies the bundle's image array in order; type 2 uses AdvManager.extractUrls on the
     * native response. Any other type, or missing data, gives an empty list.
     */
    public List<String> getImageUrls() {
        List<String> imageUrls = new LinkedList<>();
        if (type == 1) {
            if (entry != null && entry.getBundle() != null) {
                String[] bmpurlarr = entry.getBundle().bmpurlarr;
                if (bmpurlarr != null && bmpurlarr.length > 0) {
                    for (String url : bmpurlarr) {
                        imageUrls.add(url);
                    }
                }
            }
        } else if (type == 2) {
            if (entry != null && entry.getMaterial() != null) {
                imageUrls = AdvManager.extractUrls(entry.getMaterial());
            }
        }
        return imageUrls;
    }

    /**
     * Prefers the extra image title and falls back to the plain title; a null bundle or two empty
     * titles give an empty string.
     */
    private String extractTitle(ICliBundle bundle) {
        String adTitle = "";
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.img_extra_title)) {
                adTitle = bundle.img_extra_title;
            } else if (!TextUtils.isEmpty(bundle.title)) {
                adTitle = bundle.title;
            }
        }
        return adTitle;
    }

    /**
     * Only type 1 entries can count as video, and only when the bundle's DataContent equals 4.
     */
    public boolean isVideoAd() {
        boolean isVideoAd = false;
        if (type == 1) {
            if (entry != null) {
                ICliBundle bundle = entry.getBundle();
                if (bundle != null && bundle.DataContent == 4) {
                    isVideoAd = true;
                }
            }
        }
        return isVideoAd;
    }
}
