/*
 * Static helpers for the app's file work. They choose a screen-recording directory with an
 * internal-storage fallback, read and write whole files as bytes or strings, copy files, and
 * create directories and files. They also download a URL to disk through OkHttp with progress
 * callbacks and turn a File into a shareable Uri. The string helpers delegate to the byte helpers,
 * and createFileIfMissing relies on ensureDir to prepare the parent directory. Most methods report
 * failure by returning false or null instead of throwing; copyFile lets IOException propagate, and
 * downloadFile reports through its listener.
 */
package com.drabenix.wawaji.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtil {
    /**
     * 获得录屏文件保存路径
     *
     * @return 录屏文件保存路径，出错时返回 null
     */
    public static String getScreenRecordDir() {
        // 1. 获取 sd 卡
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ScreenRecord/";
        // mkdirs runs only when the external directory is absent, because the && short-circuits on
        // an existing directory.
        File f = new File(dir);
        // The internal directory is used when the external one can neither be found nor created,
        // or when the storage state is anything other than "mounted".
        if ((!f.exists() && !f.mkdirs()) || !"mounted".equals(Environment.getExternalStorageState())) {
            // sd 卡不可用时改用应用内部目录
            dir = WaApplication.getInstance().getFilesDir().getAbsolutePath() + "/ScreenRecord/";
            File internalDir = new File(dir);
            if (!internalDir.exists() && !internalDir.mkdirs()) {
                // Null tells the caller that neither location could be prepared.
                dir = null;
            }
        }
        return dir;
    }

    /**
     * Encodes the string with the named charset and hands the bytes to writeBytes. An unknown
     * charset or any other exception is ignored, and writeBytes' boolean result is not passed on.
     */
    public static void writeStringToFile(String fileName, String str, String charset) {
        try {
            writeBytes(fileName, str.getBytes(charset));
        } catch (Exception exp) {
        }
    }

    /**
     * Callbacks for downloadFile; they are invoked from OkHttp's background callback thread rather
     * than the main thread.
     */
    public interface DownloadListener {
        void onProgress(float fraction);

        void onSuccess(File file);

        void onFailure(Exception e);
    }

    /**
     * Starts an asynchronous GET and returns at once. The body is later streamed into
     * filedir/filename, which creates filedir if needed and overwrites any existing file of that
     * name.
     */
    public static void downloadFile(String url, final String filedir, final String filename, final DownloadListener listener) {
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        requestBuilder.url(url);
        okhttp3.Request request = requestBuilder.build();
        new okhttp3.OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                listener.onFailure(e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // A non-2xx response is closed and reported as a failure before anything is
                // written to disk.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure(new IOException("Unexpected code " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File mediaStorageDir = new File(filedir);
                if (!mediaStorageDir.exists()) {
                    // 创建文件夹
                    mediaStorageDir.mkdirs();
                }
                // 下载的文件路径
                File file = new File(mediaStorageDir, filename);
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a whole percentage passed to onProgress as a float; for
                        // example, 1024 of 4096 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中更新进度条
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onSuccess(file);
                } catch (Exception e) {
                    // Any open, read or write error is reported here, including an exception
                    // thrown by onProgress or onSuccess itself.
                    listener.onFailure(e);
                } finally {
                    // The streams are closed only after the listener has been called, and close
                    // errors are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Returns true only when f ends up as a directory. It returns false for null, for an existing
     * plain file, or when mkdirs fails.
     */
    public static boolean ensureDir(File f) {
        if (f == null) {
            return false;
        }
        if (f.exists()) {
            return f.isDirectory();
        }
        return f.mkdirs();
    }


    /**
     * Copies src to dst byte for byte, replacing dst. It returns true on success and otherwise
     * throws, closing whichever streams were opened.
     */
    public static boolean copyFile(String src, String dst) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int count = 0;
            // read returns -1 at end of file, so the > 0 test ends the loop there.
            while ((count = fis.read(buf)) > 0) {
                fos.write(buf, 0, count);
            }
            return true;
        } finally {
            if (fis != null) {
                fis.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Overwrites fileName with data, and any exception becomes false.
     */
    public static boolean writeBytes(String fileName, byte[] data) {
        try {
            FileOutputStream os = new FileOutputStream(fileName);
            os.write(data);
            os.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the file with a single read call into a buffer sized by available(), and returns null
     * if opening or reading throws.
     */
    public static byte[] readBytes(String fileName) {
        try {
            FileInputStream iStream = new FileInputStream(fileName);
            byte[] buffer = new byte[iStream.available()];
            iStream.read(buffer);
            iStream.close();
            return buffer;
        } catch (Exception exp) {
        }
        return null;
    }

    /**
     * When readBytes returns null, the String constructor throws and the exception is caught, so
     * the result is null; an unknown charset also gives null.
     */
    public static String readString(String fileName, String charset) {
        byte[] bytes = readBytes(fileName);
        String txt = null;
        try {
            txt = new String(bytes, charset);
        } catch (Exception exp) {
        }
        return txt;
    }

    /**
     * Returns true when f already exists as a plain file or is newly created by this call, and
     * false for an existing directory. A path with no parent component passes null to ensureDir,
     * which also yields false.
     */
    public static boolean createFileIfMissing(File f) {
        if (f == null) {
            return false;
        }
        if (f.exists()) {
            return f.isFile();
        }
        File dir = f.getParentFile();
        if (!ensureDir(dir)) {
            return false;
        }
        try {
            return f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Below API 24 this returns a plain file Uri. From API 24 on it builds a FileProvider content
     * Uri, using the authority from the file_provider string resource, and then may replace that
     * Uri based on the MIME type the provider reports.
     */
    public static Uri getUriForFile(Context context, File file) {

        Uri fileUri;
        if (Build.VERSION.SDK_INT < 24) {
            fileUri = Uri.fromFile(file);
        } else {
            fileUri = FileProvider.getUriForFile(context,
                    com.xuexiang.xui.utils.ResUtils.getResources().getString(R.string.file_provider), file);
            ContentResolver contentResolver = context.getContentResolver();
            if (fileUri != null && !TextUtils.isEmpty(fileUri.toString())) {
                String mime = contentResolver.getType(fileUri);
                if (!TextUtils.isEmpty(mime)) {
                    // For video files, the provider Uri is replaced with the file's MediaStore
                    // video Uri.
                    if (mime.contains("video/")) {
                        fileUri = getVideoUri(context, file);
                    } else if (mime.contains("image/")) {
                        fileUri = getImageUri(context, file);
                    } else if (mime.contains("audio/")) {
                        fileUri = getAudioUri(context, file);
                    }
                }
            }
        }
        return fileUri;
    }

    private static Uri getImageUri(Context context, File file) {
        return null;
    }

    private static Uri getAudioUri(Context context, File file) {
        return null;
    }

    public static Uri getVideoUri(Context context, File file) {
        Uri fileUri = null;
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=? ",
                new String[]{filePath}, null);

        // The cursor is null when the query cannot run, and moveToFirst returns false when no row
        // matches the path.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/video/media");
            fileUri = Uri.withAppendedPath(baseUri, "" + id);
            cursor.close();
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                fileUri = context.getContentResolver().insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return fileUri;
    }

    /**
     * 文件分享目录
     */
    public static File getShareFolder() {
        // Uses a folder under the public Pictures directory and creates it if it is absent; the
        // folder is returned whether or not mkdirs succeeds.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/盲盒大决战/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        LogUtils.logDebugWithTag("FileUtil", "getShareFolder: " + folder.getAbsolutePath());
        return folder;
    }
}
