/*
 * Keeps one AdCacheEntry per request key, so an ad request, its banner and the material that
 * arrives later stay together across calls. obtainAdRequest must run for a key first: the fill
 * methods only update an entry that already exists and return null otherwise. Every access holds
 * the lock on the map.
 */
package com.lanmerio.veltezo.detail.video.adv;

import com.elvenor.advlib.core.AdRequest;
import com.elvenor.advlib.core.ICliBundle;
import com.elvenor.advlib.core.ICliFactory;
import com.elvenor.advlib.ui.banner.ADBanner;
import com.lanmerio.veltezo.NativeAdResponse;

import java.util.HashMap;
import java.util.Map;

public class AdRequestCache {
    private final Map<String, AdCacheEntry> entries = new HashMap<>();
    private ICliFactory factory;

    public AdRequestCache(ICliFactory factory) {
        this.factory = factory;
    }

    /**
     * Reuses the stored request for the key when there is one, binding the given banner to it and
     * replacing the entry's banner; otherwise it creates a request from the factory, binds the
     * banner and stores a new entry under the key. A null banner leaves any stored banner
     * unchanged.
     */
    public AdRequest obtainAdRequest(String reqId, ADBanner banner) {
        synchronized (entries) {
            AdRequest adRequest = null;
            if (entries.containsKey(reqId)) {
                AdCacheEntry entry = entries.get(reqId);
                if (entry != null && entry.getAdRequest() != null) {
                    adRequest = entry.getAdRequest();
                    if (banner != null) {
                        banner.setAdRequest(adRequest);
                        entry.setBanner(banner);
                    }
                }
            }
            if (adRequest == null) {
                adRequest = factory.getADRequest();
                AdCacheEntry entry = new AdCacheEntry();
                entry.setAdRequest(adRequest);
                if (banner != null) {
                    banner.setAdRequest(adRequest);
                    entry.setBanner(banner);
                }
                entries.put(reqId, entry);
            }
            return adRequest;
        }
    }

    public AdRequest getAdRequest(String reqId) {
        return obtainAdRequest(reqId, null);
    }

    public AdCacheEntry getEntry(String reqId) {
        synchronized (entries) {
            return entries.containsKey(reqId) ? entries.get(reqId) : null;
        }
    }

    /**
     * Stores a library bundle; the second argument goes into the entry's reqId field, which is
     * separate from the map key.
     */
    public AdCacheEntry fillEntry(String reqId, String baiduId, ICliBundle bundle) {
        synchronized (entries) {
            AdCacheEntry entry = null;
            if (entries.containsKey(reqId)) {
                entry = entries.get(reqId);
                if (entry != null) {
                    entry.setBundle(bundle);
                    entry.setReqId(baiduId);
                }
            }
            return entry;
        }
    }

    /**
     * Works like fillEntry but for a native response, and also stores the app and slot ids used in
     * reports.
     */
    public AdCacheEntry fillEntryWithMaterial(String reqId, String baiduId, String appId, String slotId, NativeAdResponse material) {
        synchronized (entries) {
            AdCacheEntry entry = null;
            if (entries.containsKey(reqId)) {
                entry = entries.get(reqId);
                if (entry != null) {
                    entry.setMaterial(material);
                    entry.setReqId(baiduId);
                    entry.setAppId(appId);
                    entry.setSlotId(slotId);
                }
            }
            return entry;
        }
    }

    /**
     * Drops all entries; the factory stays, so later calls create fresh requests.
     */
    public void clear() {
        synchronized (entries) {
            if (!entries.isEmpty()) {
                entries.clear();
            }
        }
    }
}
