// Stand-in for the report SDK's file logger (sdk.filelog.SdkLogger). Not available here; this
// writes to the platform log instead of a log file. Only the members the code calls.
package sdk.filelog;

import android.util.Log;

public class SdkLogger {

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
