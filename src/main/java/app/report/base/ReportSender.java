package app.report.base;

import app.report.util.BundleFactory;

import android.os.Bundle;

/**
 * Lazily created singleton; the constructor is protected so a subclass can assign its own
 * instance.
 */
public class ReportSender {

    protected static ReportSender instance;

    public static synchronized ReportSender getInstance() {
        if (instance == null) {
            instance = new ReportSender();
        }
        return instance;
    }

    protected ReportSender() {
    }

    /**
     * 立即上报
     *
     * @param extra          扩展字段
     * @param name           接口名字
     * @param dimension      多维数据
     * @param measureData    衡量数据
     * @param businessParams 其他业务参数
     • @param reportCustomKey 自定义报表key
     */
    public void sendNow(String extra, String name,
                        String dimension, String measureData,
                        String businessParams,
                        String reportCustomKey) {
        Bundle bundle = BundleFactory.createBundle(extra, dimension, measureData, businessParams,
                name, reportCustomKey);
        // true marks immediate sending; name is passed again beside the bundle that already holds
        // it.
        ReportDispatcher.getInstance().dispatch(bundle, name, true);

    }

    /**
     * 延迟上报
     *
     * @param extra          扩展字段
     * @param name           接口名字
     * @param dimension      多维数据
     * @param measureData    衡量数据
     * @param businessParams 其他业务参数
     * @param reportCustomKey 自定义报表key
     * @param amsId           amsid
     * @param popupId         popid
     * @param debug           debug模式
     * @param uiReportVersion uiReportVersion
     */
    public void sendDeferred(String extra, String name,
                             String dimension, String measureData, String businessParams,
                             String reportCustomKey, String amsId, String popupId,
                             String debug, String uiReportVersion) {
        // Argument order differs from createBundle: measureData and businessParams come before
        // dimension; the two fixed "" values fill the slots between amsId and popupId.
        Bundle bundle = BundleFactory.createExtendedBundle(extra, measureData, businessParams, dimension,
                name, reportCustomKey, amsId, "", "", popupId,
                debug, uiReportVersion);
        // false marks deferred sending, which differs from sendNow only in this flag and the extra
        // fields.
        ReportDispatcher.getInstance().dispatch(bundle, name, false);

    }

}
