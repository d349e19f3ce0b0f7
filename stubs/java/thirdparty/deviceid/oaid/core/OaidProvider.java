// Stand-in for the OAID device-id provider the code names (thirdparty.deviceid.oaid.core; its
// real library is not served here). The OAID comes from a phone maker's identifier service, which
// this machine doesn't have, so getOaid answers "" as the provider does on a device without one.
package thirdparty.deviceid.oaid.core;

import android.app.Application;
import android.content.Context;

public class OaidProvider {
    private static Application application;
    private static String oaid;

    /** Registers the application, after which the provider may be asked for the OAID. */
    public static synchronized void register(Application app) {
        application = app;
        if (oaid == null) {
            oaid = readFromDeviceService(app);
        }
    }

    /** The device's OAID; "" when unknown or before register. */
    public static synchronized String getOaid(Context context) {
        return application == null || oaid == null ? "" : oaid;
    }

    /** No maker's identifier service runs here: nothing to read. */
    private static String readFromDeviceService(Context context) {
        return "";
    }
}
