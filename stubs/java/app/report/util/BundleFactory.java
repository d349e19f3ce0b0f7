// Stand-in for the report utility BundleFactory that the code names (app.report.util; an internal
// part of the Tencent open SDK with no public name): packs one report's fields into a Bundle,
// one string entry per argument name.
package app.report.util;

import android.os.Bundle;

public class BundleFactory {

    public static Bundle createBundle(String extra, String dimension, String measureData,
                                      String businessParams, String name, String reportCustomKey) {
        Bundle bundle = new Bundle();
        bundle.putString("extra", extra);
        bundle.putString("dimension", dimension);
        bundle.putString("measureData", measureData);
        bundle.putString("businessParams", businessParams);
        bundle.putString("name", name);
        bundle.putString("reportCustomKey", reportCustomKey);
        return bundle;
    }

    public static Bundle createExtendedBundle(String extra, String measureData, String businessParams,
                                              String dimension, String name, String reportCustomKey,
                                              String amsId, String reserved1, String reserved2,
                                              String popupId, String debug, String uiReportVersion) {
        Bundle bundle = createBundle(extra, dimension, measureData, businessParams, name, reportCustomKey);
        bundle.putString("amsId", amsId);
        bundle.putString("reserved1", reserved1);
        bundle.putString("reserved2", reserved2);
        bundle.putString("popupId", popupId);
        bundle.putString("debug", debug);
        bundle.putString("uiReportVersion", uiReportVersion);
        return bundle;
    }
}
