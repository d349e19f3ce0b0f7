/*
 * Holds small Android helpers. One loads the first column of an Excel asset sheet, either directly
 * or on a background AsyncTask whose result is handed to a callback on the main thread. Another
 * reads the status bar height from the system dimension resource. A third reports the top running
 * activity. The last checks the format and birth-date digits of an 18-character ID card number and
 * shows a toast when the check fails.
 */
package com.drabenix.wawaji.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.drabenix.wawaji.WaApplication;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscUtils {

    /**
     * Background loader for an Excel asset. The caller passes the asset path as the first execute
     * argument, and the task always reads sheet 0. The callback then receives the list on the main
     * thread.
     */
    public static class ExcelLoadTask extends AsyncTask<String, Void, ArrayList<String>> {

        private final ExcelLoadCallback callback;

        public ExcelLoadTask(ExcelLoadCallback callback) {
            this.callback = callback;
        }



        @Override
        protected ArrayList<String> doInBackground(String... strings) {
            // Only strings[0] is used, so any further execute arguments are ignored.
            ArrayList<String> data = readExcelSheet(strings[0], 0);
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            // On a read failure, readExcelSheet returns whatever it collected, possibly an empty
            // list, so the callback still runs.
            callback.onDataLoaded(strings);
        }

        @Override
        protected void onPreExecute() {
        }

    }

    public static int getStatusBarHeight() {
        // Looks up the platform status_bar_height dimen by name. A zero identifier means the
        // resource was not found, and the method returns 0.
        int identifier = WaApplication.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? WaApplication.getInstance().getResources().getDimensionPixelSize(identifier) : 0;
    }

    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one task, the most recent, and reports its top activity as a
        // ComponentName string.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        if (runningTaskInfos != null) {
            return runningTaskInfos.get(0).topActivity.toString();
        } else {
            return null;
        }
    }

    // Reads the first column of every row of the given sheet in an asset Excel file
    static ArrayList<String> readExcelSheet(String path, int sheetIndex) {
        ArrayList<String> data = new ArrayList<>();
        AssetManager assetManager = WaApplication.getInstance().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(path);
            // Uses the jxl library, which reads the legacy binary .xls format.
            Workbook workbook = Workbook.getWorkbook(inputStream);
            Sheet sheet = workbook.getSheet(sheetIndex);
            int sheetNum = workbook.getNumberOfSheets();
            int sheetRows = sheet.getRows();
            int sheetColumns = sheet.getColumns();

            LogUtils.logDebugWithTag("Util", "sheetNum -> " + sheetNum);
            LogUtils.logDebugWithTag("Util", "sheetRows -> " + sheetRows);
            LogUtils.logDebugWithTag("Util", "sheetColumns -> " + sheetColumns);

            // Column 0 is read for every row from 0 to getRows()-1, so blank cells add empty
            // strings rather than being skipped.
            for (int i = 0; i < sheetRows; i++) {
                Cell cell = sheet.getCell(0, i);
                data.add(cell.getContents());
            }

            workbook.close();

        } catch (Exception e) {
            e.printStackTrace();

        }
        return data;
    }

    /**
     * Spaces are stripped first, so "110105 19491231 002X" is checked as "11010519491231002X". The
     * number must be exactly 17 digits followed by a digit or x/X.
     */
    public static boolean isValidIdCard(String idcard) {
        String id = idcard.replace(" ", "");
        String errorMsg;
        String IDCARD = "(\\d{17}[0-9xX])";

        Pattern pIDCARD = Pattern.compile(IDCARD);
        Matcher mIDCARD = pIDCARD.matcher(id);
        boolean result = mIDCARD.matches();
        if (result) {

            // Characters 7 to 14 are read as year, month and day. For "11010519491231002X" that
            // gives 1949, 12 and 31, which passes. A year below 1900, a month above 12 or a day
            // above 31 is rejected. Zero months and days are not rejected.
            String datePattern = "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*";

            Pattern pDate = Pattern.compile(datePattern);
            Matcher mDate = pDate.matcher(id);

            if (mDate.find()) {
                String year = mDate.group(1);
                String month = mDate.group(2);
                String day = mDate.group(3);
                if (Integer.parseInt(year) < 1900 || Integer.parseInt(month) > 12 || Integer.parseInt(day) > 31) {
                    errorMsg = "身份证号码不正确, 请检查";
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            errorMsg = "请输入正确的身份证号码";
        }
        // Both failure paths show their message as a short toast before returning false.
        ToastUtils.showShortToast(errorMsg);
        return false;
    }

    /**
     * Receives the rows loaded by ExcelLoadTask on the main thread.
     */
    public interface ExcelLoadCallback {
        void onDataLoaded(ArrayList<String> data);
    }
}
