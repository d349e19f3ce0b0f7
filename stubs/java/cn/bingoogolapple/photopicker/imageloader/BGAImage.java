// Stand-in for cn.bingoogolapple.photopicker.imageloader.BGAImage from BGAPhotoPicker (served
// only in a pre-androidx version): holds the app's image loader, which the picker's screens and
// the nine-photo layout show their photos through.
package cn.bingoogolapple.photopicker.imageloader;

import android.widget.ImageView;

public class BGAImage {
    /**
     * Unset here, display does nothing; the library picks a classpath loader instead.
     */
    private static BGAImageLoader imageLoader;

    private BGAImage() {
    }

    public static void setImageLoader(BGAImageLoader loader) {
        imageLoader = loader;
    }

    /** Shows the photo through the app's loader; without one the view stays as it is. */
    public static void display(ImageView imageView, String path, int size) {
        if (imageLoader != null) {
            imageLoader.display(imageView, path, 0, 0, size, size, null);
        }
    }

    public static void pause(android.app.Activity activity) {
        if (imageLoader != null) {
            imageLoader.pause(activity);
        }
    }

    public static void resume(android.app.Activity activity) {
        if (imageLoader != null) {
            imageLoader.resume(activity);
        }
    }

    /** Downloads the photo through the app's loader; without one, the download fails. */
    public static void download(String path, BGAImageLoader.DownloadDelegate delegate) {
        if (imageLoader != null) {
            imageLoader.download(path, delegate);
        } else {
            delegate.onFailed(path);
        }
    }
}
