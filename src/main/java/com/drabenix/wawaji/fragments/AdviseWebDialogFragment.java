/*
 * Shows a web page full-screen in a dialog and lets the page pick a file for an upload input. When
 * the page asks for a file, the chrome client stores the page's callback in fileCallbackArray and
 * opens a bottom popup offering camera, gallery, the system chooser or cancel. The chosen action
 * starts an activity, and onActivityResult hands the resulting Uri, or null, to the stored
 * callback and clears it. The chooserLaunched flag is shared by the popup and the launch methods
 * and decides whether closing the popup must answer the callback with null. Camera use goes
 * through a runtime permission request whose callbacks open the camera or cancel.
 */
package com.drabenix.wawaji.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.widget.H5GameWebView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import static android.app.Activity.RESULT_OK;

public class AdviseWebDialogFragment extends BaseDialogFragment implements EasyPermissions.PermissionCallbacks {

    private H5GameWebView webView;

    private ImageView closeView;

    /**
     * Request codes are matched in onActivityResult. Gallery and system chooser share code 1
     * because both return their Uri in the result intent's data, while the camera result is read
     * from photoUri.
     */
    private final static int REQUEST_CAMERA = 0;
    private final static int REQUEST_FILE_PICKER = 1;

    /**
     * A new popup is built on each showChooserPopup call. The permission callbacks call dismiss on
     * it, so they depend on showChooserPopup having run first.
     */
    public android.widget.PopupWindow chooserPopup;

    /**
     * Cleared when the popup opens and set by each launch method, so the dismiss listener can tell
     * a launched picker, whose result will answer the callback, from a plain close.
     */
    private boolean chooserLaunched;


    public ValueCallback<Uri> fileCallback;
    /**
     * Pending callback from onShowFileChooser. It must receive one value, a Uri array or null, and
     * is nulled after answering so a later result cannot reach it twice.
     */
    public ValueCallback<Uri[]> fileCallbackArray;
    public Uri photoUri;
    public File photoFile;

    /**
     * Exposed to page script as "android", so android.close() in the page dismisses the dialog.
     */
    private class AdviseCloseBridge {
        @JavascriptInterface
        public void close() {
            dismiss();
        }
    }

    /**
     * The url travels in the arguments so it survives fragment recreation; onViewCreated reads it
     * back.
     */
    public static AdviseWebDialogFragment newInstance(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        AdviseWebDialogFragment fragment = new AdviseWebDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Enables JavaScript, DOM storage and file and content access, keeps cross-origin access from
     * file URLs off, installs the chrome client that routes file inputs to the chooser popup, then
     * loads url. webView must already be set by onViewCreated.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadPage(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            // 适配Android5.0以及以上
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer filePathCallback
                // later, so every path out of the popup has to deliver a value.
                fileCallbackArray = filePathCallback;
                showChooserPopup(fileChooserParams);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * 清空文件选择回调
     */
    private void clearFileCallbacks() {
        // A null value tells the page that nothing was chosen. Nulling the field afterwards makes
        // a second call a no-op.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (fileCallbackArray != null) {
            fileCallbackArray.onReceiveValue(null);
            fileCallbackArray = null;
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Set before launching because the caller dismisses the popup right after, and the dismiss
        // listener must then leave the callback for onActivityResult.
        chooserLaunched = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = createImageFile();
        //兼容 Android 7 识别 file://和content://
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", photoFile);
        } else {
            fileUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // When no activity handles the capture intent, the exception is caught here and reported
        // with a toast.
        try {
            AdviseWebDialogFragment.this.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            ToastUtils.showShortToast("没有安装相机");
        }
    }

    /**
     * Creates a uniquely named b-cache…jpg file in the app's external Pictures directory and
     * records its file Uri in photoUri. On IOException it returns null and leaves photoUri
     * unchanged.
     */
    private File createImageFile() {
        File externalFilesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File tempFile = null;
        try {
            tempFile = File.createTempFile("b-cache", ".jpg", externalFilesDir);
            photoUri = Uri.fromFile(tempFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tempFile;
    }

    private void openGallery() {
        chooserLaunched = true;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        AdviseWebDialogFragment.this.startActivityForResult(intent, REQUEST_FILE_PICKER);
    }

    /**
     * createIntent builds the intent from the page's file input, so the accept types the page
     * declared apply.
     */
    private void launchFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        chooserLaunched = true;
        Intent fileIntent = fileChooserParams.createIntent();
        AdviseWebDialogFragment.this.startActivityForResult(fileIntent, REQUEST_FILE_PICKER);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri;
        // Each branch answers whichever callback is pending, fileCallback first, and passes a Uri
        // only when resultCode is RESULT_OK. For example, an OK capture sends the page [photoUri],
        // and a cancelled one sends null even though the temp file exists.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (fileCallback != null) {
                    uri = photoUri != null && resultCode == RESULT_OK ? photoUri : null;
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                    return;
                }
                if (fileCallbackArray == null) {
                    return;
                }
                // The camera's result intent is not read; the photo location is the photoUri
                // chosen before launch.
                Uri photoUri = this.photoUri != null && resultCode == RESULT_OK ? this.photoUri : null;
                if (photoUri == null) {
                    fileCallbackArray.onReceiveValue(null);
                } else {
                    fileCallbackArray.onReceiveValue(new Uri[]{photoUri});
                }
                fileCallbackArray = null;
                break;
            case REQUEST_FILE_PICKER:
                if (fileCallback != null) {
                    uri = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                    return;
                }
                if (fileCallbackArray == null) {
                    return;
                }
                // Only intent.getData() is read, so the page receives at most one Uri.
                uri = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
                if (uri == null) {
                    fileCallbackArray.onReceiveValue(null);
                } else {
                    fileCallbackArray.onReceiveValue(new Uri[]{uri});
                }
                fileCallbackArray = null;
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 弹出关于相机等的 popupwindow
     */
    public void showChooserPopup(WebChromeClient.FileChooserParams fileChooserParams) {
        chooserLaunched = false;
        View popupCamera = View.inflate(getActivity(), R.layout.popupwindow_camera, null);

        View choiceItem0 = popupCamera.findViewById(R.id.choice_item0);
        TextView choiceItem1 =  popupCamera.findViewById(R.id.choice_item1);
        TextView choiceItem2 = popupCamera.findViewById(R.id.choice_item2);
        TextView choiceItem3 = popupCamera.findViewById(R.id.choice_item3);
        TextView choiceItem4 = popupCamera.findViewById(R.id.choice_item4);

        // The last argument makes the popup focusable, so it takes touches and the back key. A
        // back-key close goes through the dismiss listener.
        chooserPopup = new android.widget.PopupWindow(
                popupCamera, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        choiceItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the camera permission, the camera opens at once. Otherwise a request with
                // code 10 is made, the popup stays open, and onPermissionsGranted or
                // onPermissionsDenied continues.
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CAMERA)){
                    openCamera();
                    setWindowAlpha(1f);
                    chooserPopup.dismiss();
                }else {
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(getActivity(), 10, Manifest.permission.CAMERA).setRationale(WaApplication.getInstance().getString(R.string.permissions_not_granted)).setTheme(R.style.BlackTheme).build());
                }

            }
        });

        choiceItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                setWindowAlpha(1f);
                chooserPopup.dismiss();
            }
        });

        choiceItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchFileChooser(fileChooserParams);
                setWindowAlpha(1f);
                chooserPopup.dismiss();
            }
        });


        // Cancel answers the callback with null before dismissing. The dismiss listener then calls
        // clearFileCallbacks again, which finds both fields null and does nothing.
        choiceItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFileCallbacks();
                setWindowAlpha(1f);
                chooserPopup.dismiss();
            }
        });

        // choiceItem0 cancels in the same way as choiceItem3.
        choiceItem0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFileCallbacks();
                setWindowAlpha(1f);
                chooserPopup.dismiss();
            }
        });

        // A non-null background drawable lets the popup close on an outside touch, which reaches
        // the dismiss listener below.
        chooserPopup.setBackgroundDrawable(new BitmapDrawable());
        chooserPopup.setAnimationStyle(R.style.popupAnimation);
        chooserPopup.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        // Dismissing without launching a picker answers the pending file callback with null.
        chooserPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!chooserLaunched) {
                    clearFileCallbacks();
                }
                setWindowAlpha(1f);
            }
        });
        // Dims the activity behind the popup to half while it is shown.
        setWindowAlpha(0.5f);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog window is made transparent and title-less, and the view turns 180 degrees
        // when AppPrefs.isRotate() is true.
        View dialogView = inflater.inflate(R.layout.dialog_advise_webview, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(AppPrefs.isRotate()) {
            dialogView.setRotation(180);
        }
        hideSystemUi();
        return dialogView;
    }


    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeView = view.findViewById(R.id.iv_close);
        webView = view.findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        // Registered before any load, so the page can call android.close() from its first script.
        webView.addJavascriptInterface(new AdviseCloseBridge(), "android");
        // Nothing loads when the arguments lack a url. Otherwise the url is loaded, then loadPage
        // applies its settings and chooser client and loads it again.
        if(getArguments() != null && getArguments().getString("url") != null) {
            webView.loadUrl(getArguments().getString("url"));
            loadPage(getArguments().getString("url"));
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen each time the dialog starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        // webView is nulled after destroy, so a repeated call skips this block.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs for any granted request code. openCamera sets chooserLaunched before the popup is
        // dismissed, so the pending callback is kept for the camera result.
        openCamera();
        setWindowAlpha(1f);
        chooserPopup.dismiss();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial answers the page with null, so its file input is released, and then closes the
        // popup.
        ToastUtils.showShortToast("未获得拍照权限");
        clearFileCallbacks();
        setWindowAlpha(1f);
        chooserPopup.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied above before
        // the popup is closed here as well.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        setWindowAlpha(1f);
        chooserPopup.dismiss();
    }
}
