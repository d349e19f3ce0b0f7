// Stand-in for cn.bingoogolapple.photopicker.imageloader.BGAImageLoader from BGAPhotoPicker
// (served only in a pre-androidx version): the hook through which the app's image library shows
// and downloads the picker's photos.
package cn.bingoogolapple.photopicker.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class BGAImageLoader {
    /** A local path without a scheme becomes a file:// URI; anything else is left as it is. */
    protected String getPath(String path) {
        if (path == null) {
            path = "";
        }
        if (!path.startsWith("http") && !path.startsWith("file") && !path.startsWith("content")) {
            path = "file://" + path;
        }
        return path;
    }

    /** The activity a view belongs to, or null. */
    protected Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public abstract void display(ImageView imageView, String path, int loadingResId, int failResId, int width,
            int height, DisplayDelegate delegate);

    public abstract void download(String path, DownloadDelegate delegate);

    /** Holds back loads for the activity (while its list is flung). */
    public abstract void pause(Activity activity);

    public abstract void resume(Activity activity);

    public interface DisplayDelegate {
        void onSuccess(View view, String path);
    }

    public interface DownloadDelegate {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }
}
