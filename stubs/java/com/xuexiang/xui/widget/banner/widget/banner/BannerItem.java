// Stand-in for com.xuexiang.xui.widget.banner.widget.banner.BannerItem from the XUI library
// (JitPack only, not served here): one page of a SimpleImageBanner, its picture and its title.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;
}
