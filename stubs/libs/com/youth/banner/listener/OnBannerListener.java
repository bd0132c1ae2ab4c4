// Stand-in for OnBannerListener of youth banner 1.x, written from the app's call sites.
package com.youth.banner.listener;

/**
 * Stand-in for youth banner 1.x's OnBannerListener: a banner page was tapped.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
