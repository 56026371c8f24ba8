// Stand-in for youth Banner (not served by any registry): only the members this app calls, written from its callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
