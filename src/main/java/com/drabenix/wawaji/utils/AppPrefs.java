/*
 * Keeps a few app-wide flags and values in the shared blankj CacheMemoryUtils cache, which is
 * fetched through a Kotlin lazy holder the first time any accessor runs. Each getter and setter
 * pair goes through the same string key. Getters ask the cache for a default value, so a key that
 * was never set reads as 0, false or null. The cache is not written to disk by this class, so
 * values last only as long as that cache instance does.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.response.ProductResp;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppPrefs {

    public static final String FIRST_LAND = "firstLand";
    public static final String GROUPS_BEAN = "groupsBean";
    public static final String IVV = "ivv";
    public static final String NO_LUCKY_BOX = "noLuckyBox";
    public static final String ROTATE = "rotate";
    // Cache instance is created on first access
    private static final Lazy<com.blankj.utilcode.util.CacheMemoryUtils> cacheLazy = LazyKt.lazy(PrefsCacheFactory.INSTANCE);

    /**
     * Singleton receiver used by the static accessors to reach the private lazy cache getter.
     */
    public static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
    }

    public static final int getFirstLand() {
        // The cast to Number assumes the stored value is numeric, which setFirstLand guarantees by
        // boxing an int.
        Object obj = INSTANCE.getInstance().get(FIRST_LAND, 0);
        return ((Number) obj).intValue();
    }

    public static final ProductResp.GroupsBean getGroupsBean() {
        return (ProductResp.GroupsBean) INSTANCE.getInstance().get(GROUPS_BEAN, null);
    }

    private final com.blankj.utilcode.util.CacheMemoryUtils getInstance() {
        return cacheLazy.getValue();
    }

    public static final Integer getIvv() {
        // The literal matches the IVV constant, so this reads the value written by setIvv.
        return (Integer) INSTANCE.getInstance().get("ivv", 0);
    }

    public static final boolean isIvvOne() {
        // getIvv is read twice, and only a stored Integer equal to 1 yields true; null and every
        // other value give false.
        if (getIvv() != null) {
            Integer ivv = getIvv();
            if (ivv != null && ivv.intValue() == 1) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isNoLuckyBox() {
        Object obj = INSTANCE.getInstance().get(NO_LUCKY_BOX, false);
        return (Boolean) obj;
    }

    public static final boolean isRotate() {
        // Logs the current value before the second lookup that actually supplies the result.
        LogUtils.logDebug("Current Rotate:" + (Boolean) INSTANCE.getInstance().get(ROTATE, false));
        Object obj = INSTANCE.getInstance().get(ROTATE, false);
        return (Boolean) obj;
    }

    public static final void setFirstLand(int firstLand) {
        INSTANCE.getInstance().put(FIRST_LAND, firstLand);
    }

    public static final void setGroupsBean(ProductResp.GroupsBean groupsBean) {
        INSTANCE.getInstance().put(GROUPS_BEAN, groupsBean);
    }

    public static final void setIvv(Integer num) {
        INSTANCE.getInstance().put(IVV, num);
    }

    public static final void setNoLuckyBox(boolean noLuckyBox) {
        INSTANCE.getInstance().put(NO_LUCKY_BOX, Boolean.valueOf(noLuckyBox));
    }

    public static final void setRotate(boolean rotate) {
        StringBuilder sb = new StringBuilder();
        sb.append("Set Rotate:");
        // The debug line records the value before the change, not the new one.
        Object obj = INSTANCE.getInstance().get(ROTATE, false);
        sb.append((Boolean) obj);
        LogUtils.logDebug(sb.toString());
        INSTANCE.getInstance().put(ROTATE, Boolean.valueOf(rotate));
    }
}
