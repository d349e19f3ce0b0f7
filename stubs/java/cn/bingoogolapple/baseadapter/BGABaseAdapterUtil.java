// Stand-in for cn.bingoogolapple.baseadapter.BGABaseAdapterUtil from BGABaseAdapter (not served
// here): the running Application, for image loads that have no view to tie them to.
package cn.bingoogolapple.baseadapter;

import android.app.Application;

public class BGABaseAdapterUtil {
    private BGABaseAdapterUtil() {
    }

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
