// Stand-in for the report SDK's dispatcher (app.report.base.ReportDispatcher), which the SDK's
// ReportSender hands each report to. Not available here; this keeps the reports in memory and sends
// nothing over the network. Only the members the code calls.
package app.report.base;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportDispatcher {

    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    /** The reports dispatched so far, newest last. */
    private final List<Bundle> reports = Collections.synchronizedList(new ArrayList<Bundle>());

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    /** Keeps the report; the name travels inside the bundle as well, and "now" only marks urgency. */
    public void dispatch(Bundle bundle, String name, boolean now) {
        reports.add(bundle);
    }
}
