// Stand-in for zhpan's IIndicator (not served by any registry here): what a banner tells its
// indicator: how many pages there are and how far the pager has scrolled.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
