// Stand-in for Youth Banner 1.4.x (not served): told which page of the banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
