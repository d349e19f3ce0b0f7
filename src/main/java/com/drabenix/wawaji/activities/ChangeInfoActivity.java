/*
 * Lets the signed-in user change their avatar and nickname, and shows whether a phone number is
 * linked. A new avatar comes from the camera (request 1) or the gallery (request 2), goes through
 * CropImageActivity (request 3), and is saved as a scaled JPEG in avatarFile, which sets
 * avatarChanged. On save, the nickname is checked against a sensitive-word list loaded in the
 * background. Then either the avatar is uploaded to object storage with temporary credentials and
 * updateUser gets the resulting URL, or updateUser is called with the nickname alone. A successful
 * update writes the server's values into UserStore, clears avatarChanged and refreshes the
 * remaining modification count, which onBackPressed and save also rely on.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivityChangeInfoBinding;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.ModifyCountResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.CosServiceHolder;
import com.drabenix.wawaji.utils.DateUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.KeyboardUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.MiscUtils;
import com.drabenix.wawaji.utils.PhoneLinkedEvent;
import com.drabenix.wawaji.utils.PermissionDialogUtil;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import pub.devrel.easypermissions.EasyPermissions;

public class ChangeInfoActivity extends BaseActivity<ActivityChangeInfoBinding>
        implements EasyPermissions.PermissionCallbacks {

    /**
     * Starts this screen for a result; every exit path through onBackPressed sets RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        Intent i = new Intent(activity, ChangeInfoActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_info;
    }

    /**
     * 调用相机拍照的临时文件
     */
    File cameraFile;
    /**
     * 调用相机拍照的临时文件uri
     */
    Uri photoUri;

    /**
     * 本地剪切完成后产生的头像文件
     */
    private File avatarFile;
    /**
     * Starts empty and is replaced wholesale by the list delivered to the load callback in
     * afterCreate, so a save before that callback arrives checks no words.
     */
    private List<String> sensitiveWords = new ArrayList<>();
    /**
     * Set true only after a cropped image has been saved to avatarFile, and reset only by a
     * successful updateUser response; onBackPressed and save both read it to decide whether
     * anything changed.
     */
    private boolean avatarChanged = false;

    /**
     * 上传头像到服务器
     *
     * @param file
     */
    private void uploadAvatar(final File file) {
        // Works in two steps: it first asks the server for temporary storage credentials for this
        // file name (type 1), then uploads with them; every later step runs only when the response
        // code is 0.
        ApiRepository.uploadFileXml(
                UserStore.getToken(),
                file.getName(),
                1,
                new BaseObserver<UploadFileXmlResp>() {
                    @Override
                    public void onNext(UploadFileXmlResp resp) {
                        super.onNext(resp);

                        if (resp.getCode() == 0) {
                            String tmpSecretId = resp.getResult().getCredentials().getTmpSecretId();
                            String tmpSecretKey = resp.getResult().getCredentials().getTmpSecretKey();
                            String sessionToken = resp.getResult().getCredentials().getSessionToken();
                            Long expiredTime = resp.getResult().getExpiredTime();
                            Long startTime = resp.getResult().getStartTime();

                            // The shared storage service is re-initialised with the fresh
                            // credentials before the TransferManager is built around it, so this
                            // call has to come first.
                            CosServiceHolder.initCosService(ChangeInfoActivity.this,
                                    resp.getResult().getRegion(),
                                    tmpSecretId, tmpSecretKey, sessionToken, expiredTime, startTime);
                            TransferConfig transferConfig = new TransferConfig.Builder().build();
                            TransferManager transferManager = new TransferManager(CosServiceHolder.cosService, transferConfig);

                            // The object key is the local file name, which carries the user id and
                            // a timestamp (see the avatarFile name), so each upload gets its own
                            // key.
                            COSXMLTask task = transferManager.upload(resp.getResult().getBucketAndAppid(),
                                    file.getName(),
                                    file.getAbsolutePath(), null);
                            task.setCosXmlProgressListener(new CosXmlProgressListener() {
                                @Override
                                public void onProgress(long complete, long target) {

                                }
                            });
                            task.setTransferStateListener(new TransferStateListener() {
                                @Override
                                public void onStateChanged(TransferState state) {

                                }
                            });
                            task.setCosXmlResultListener(new CosXmlResultListener() {
                                @Override
                                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                                    final COSXMLUploadTask.COSXMLUploadTaskResult res = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                                    if (res != null) {
                                        // The local copy is deleted once uploaded, so a later save
                                        // finds avatarFile missing and takes the nickname-only
                                        // branch.
                                        file.delete();
                                        // Glide and the views are touched inside runOnUiThread
                                        // rather than directly in the result listener.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Glide.with(ChangeInfoActivity.this)
                                                        .load(res.accessUrl)
                                                        .into(binding.portraitImage);
                                                String name = binding.nicknameEdit.getText().toString();
                                                String preName = UserStore.getNickname();
                                                // Passes null instead of the nickname when it still
                                                // matches the stored one, so the request sends the
                                                // new avatar URL and no nickname.
                                                updateUserInfo(res.accessUrl, preName.equals(name) ? null : name);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                                    runOnUiThread(() -> ToastUtils.showShortToast("头像上传失败，请重试"));
                                }
                            });
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                }
        );
    }

    /**
     * Builds a body shaped like {"token": ..., "user": {"avatar": url, "nickname": name, "_id":
     * id}}; the nickname-only path passes a null url, and the upload path may pass a null name.
     */
    private void updateUserInfo(String url, String name) {

        JSONObject jsonObject1 = JsonUtils.toJsonObject(
                new String[]{"avatar", "nickname", "_id"},
                new Object[]{url, name, UserStore.getId()});
        JSONObject json = JsonUtils.toJsonObject(
                new String[]{"token",    "user"},
                new Object[]{UserStore.getToken(), jsonObject1});

        RequestBody jsonBody = RequestBody.create(JsonMediaType.JSON, json.toString());

        ApiRepository.getService().updateUser(jsonBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<UserInfoResp>() {
                @Override
                public void onNext(UserInfoResp resp) {
                    super.onNext(resp);

                    // Portrait and nickname are stored from the server's response rather than from
                    // the local inputs, so UserStore mirrors what the server accepted; the count
                    // is then re-queried because a change was consumed.
                    if (resp.isOk()) {
                        ToastUtils.showShortToast("修改成功");
                        avatarChanged = false;
                        UserStore.setPortrait(resp.getUser().getAvatar());
                        UserStore.setNickname(resp.getUser().getNickname());
                        refreshModifyCount();
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }
            });
    }

    /**
     * Source 1 means camera and 2 means gallery. Both go through the camera permission dialog, and
     * the listener is registered before the check so that onConfirm can pass the same source on.
     */
    private void requestCameraPermission(final int source) {
        String[] PERMISSIONS_CAMERA = {"android.permission.CAMERA"};
        
        // 设置权限操作回调
        PermissionDialogUtil.setOnPermissionListener(new PermissionDialogUtil.PermissionCallback() {
            @Override
            public void onConfirm() {

                onPhotoSourceChosen(source);
            }
        });

        PermissionDialogUtil.checkAndRequestPermission(
                this,
                PermissionDialogUtil.PermissionType.CHANGE_USER_PORTRAIT,
                "我们需要您授予相机权限，用于选取图片作为头像",
                "我知道了",
                "",
                "我们需要您授予相机权限，用于选取图片作为头像",
                "未获取到相机权限",
                "无法正常使用相册功能，请在应用设置中打开相机权限",
                "立即开启",
                "拒绝",
                PERMISSIONS_CAMERA
        );
    }
    
    /**
     * 照相后的处理或者打开相册的处理
     *
     * @param source 1，拍照；2，相册
     */
    private void onPhotoSourceChosen(int source) {
        // Any value other than 1 opens the gallery.
        if (source == 1) {
            openCamera();
        } else {
            openGallery();
        }
    }

    private File createTempImageFile() {
        File imageFile = null;
        try {
            imageFile = File.createTempFile(
                    "b-cache",  /* prefix */
                    ".jpg",         /* suffix */
                    /* directory */
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            );
            photoUri = Uri.fromFile(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    private void openCamera() {
        Intent openCameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraFile = createTempImageFile();
        openCameraIntent.putExtra("output", android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile) : Uri.fromFile(cameraFile));
        // startActivityForResult throws when no installed app handles the capture intent, and that
        // case shows a toast instead.
        try {
            startActivityForResult(openCameraIntent, 1);
        } catch (Exception e) {
            ToastUtils.showShortToast("没有安装相机");
        }
    }

    private void openGallery() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        // Request code 2 matches the gallery branch in onActivityResult.
        startActivityForResult(i, 2);
    }

    private void refreshModifyCount() {
        ApiRepository.modifyCount(new BaseObserver<ModifyCountResp>() {
            @Override
            public void onNext(ModifyCountResp resp) {
                super.onNext(resp);

                // With a count of 3 the label reads "头像昵称本月剩余修改次数3次"; a failed or empty response
                // leaves the label as it was.
                if (resp.isOk() && resp.getResult() != null) {
                    binding.countDescText.setText("头像昵称本月剩余修改次数" +
                            resp.getResult().count + "次");
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is added to the activity's composite disposable, the same way
                // addDisposable is used elsewhere in this class.
                getCompositeDisposable().add(d);
            }
        });
    }

    private void refreshPhoneBinding() {
        // With no mobile number the phone row is tappable and shows its arrow; once linked, the
        // row is disabled and shows the masked number instead.
        if (TextUtils.isEmpty(UserStore.getMobile())) {
            binding.avatarLayout.setEnabled(true);
            binding.linkPhoneBackIcon.setVisibility(View.VISIBLE);
            binding.nicknameText.setVisibility(View.GONE);
        } else {
            binding.linkPhoneBackIcon.setVisibility(View.GONE);
            binding.nicknameText.setVisibility(View.VISIBLE);
            String mobile = UserStore.getMobile();
            try {
                // An 11-digit number such as 13812345678 becomes 138****5678; a shorter string
                // throws, the exception is ignored, and the text stays as it was.
                String temp = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
                binding.nicknameText.setText(temp);
            }catch (Exception ignore){
            }
            binding.avatarLayout.setEnabled(false);
        }

        // A missing KEY_VERIFY reads as 0, so the row is shown by default. The row is hidden when
        // KEY_VERIFY is non-zero or when KEY_IVV equals 1.
        boolean isAccountSameToName = SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0;
        boolean isGuest = SPUtils.getInstance().getInt("KEY_IVV") == 1;

        if (!isAccountSameToName || isGuest) {
            binding.avatarLayout.setVisibility(View.GONE);

        } else {
            binding.avatarLayout.setVisibility(View.VISIBLE);
            // The bonus appears only while no phone is linked and the preset bonus is non-zero;
            // with 10 coins the label reads "绑定手机号 (+10币)".
            if (AppPreferences.getPreset().getFirstBindingCoins() != 0 &&
                    TextUtils.isEmpty(UserStore.getMobile())) {
                binding.linkPhoneLabel.setText("绑定手机号 (+"
                        + AppPreferences.getPreset().getFirstBindingCoins() + "币)");
            } else if (TextUtils.isEmpty(UserStore.getMobile())) {
                binding.linkPhoneLabel.setText("绑定手机号");
            } else {
                binding.linkPhoneLabel.setText("手机号");
            }
        }
    }

    @Override
    protected void afterCreate() {

        // Exposes the click handlers below to the data-binding layout.
        binding.setHandlers(new ChangeInfoHandler());

        setLightStatusBar(true);
        // Pads the title bar down by the status-bar height so its content sits below the light
        // status bar.
        binding.titleLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());

        // Falls back to the not-logged-in drawable when the stored portrait cannot be loaded.
        Glide.with(this)
                .load(UserStore.getPortrait())
                .error(R.drawable.btn_home_notloggedin)
                .into(binding.portraitImage);

        binding.nicknameEdit.setText(UserStore.getNickname());

        refreshPhoneBinding();

        refreshModifyCount();

        // 敏感词表
        new MiscUtils.ExcelLoadTask(new MiscUtils.ExcelLoadCallback() {
            @Override
            public void onDataLoaded(ArrayList<String> data) {
                sensitiveWords = data;
            }
        }).execute("ShieldedThesaurus.xls");
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    public class ChangeInfoHandler {
        public void onBackClick(View view) {
            onBackPressed();
        }

        public void onBindPhoneClick(View v) {
            showPhoneBindDialog();
        }

        public void onPortraitClick(View view) {
            showPortraitMenu();
        }

        public void onSaveClick(View view) {
            save();
        }
    }

    void showPhoneBindDialog() {
        LinkPhoneDialog.newInstance()
                .show(getSupportFragmentManager(), "LinkPhoneDialog");
    }

    void showPortraitMenu() {
        // The menu is anchored to the portrait; its two items map to sources 1 (camera) and 2
        // (gallery).
        PopupMenu pop = new PopupMenu(this, binding.portraitImage);
        pop.inflate(R.menu.menu_change_portrait);
        pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_camera: {
                        requestCameraPermission(1);
                        break;
                    }
                    case R.id.action_photo: {
                        requestCameraPermission(2);
                        break;
                    }
                }
                return false;
            }
        });
        pop.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 both forward an image to the crop screen under code 3; code 3 saves the
        // cropped avatar; code 4 only toasts the outcome and reloads the nickname from UserStore.
        switch (requestCode) {
            case 1:
                // 选择来自相机
                if (resultCode == 0) {
                    return;
                }

                // The camera wrote into cameraFile, so the crop screen reads that same file
                // through photoUri rather than from the returned intent.
                Intent intent1 = new Intent(this, CropImageActivity.class);
                intent1.setData(photoUri);
                startActivityForResult(intent1, 3);
                break;
            case 2:
                // 选择来本地相册
                if (resultCode == 0) {
                    return;
                } else {
                    Uri u = data.getData();

                    Intent intent2 = new Intent(this, CropImageActivity.class);
                    intent2.setData(u);
                    startActivityForResult(intent2, 3);
                }
                break;
            case 3:
                if (resultCode == 0) return;

                // The crop result's URI path is decoded directly as a file path.
                String path = data.getData().getPath();

                Bitmap bm = BitmapFactory.decodeFile(path);

                // Only the width is checked, and the bitmap is forced to 640x640: 1080x1080
                // becomes 640x640, 800x600 is stretched to a square, and anything 640 wide or less
                // is kept as is.
                if (bm.getWidth() > 640) {
                    bm = Bitmap.createScaledBitmap(bm, 640, 640, false);
                }

                // Gives a name like avatar_<id>_<timestamp>_android.jpg in the app's external
                // files directory; uploadAvatar reuses this name as the storage key.
                avatarFile = new File(getExternalFilesDir(null), "avatar_" +
                        UserStore.getId() + "_" + DateUtil.getTimestamp() + "_android.jpg");

                // Writes the bitmap as a JPEG at quality 60.
                DensityUtils.saveBitmap(bm, avatarFile, Bitmap.CompressFormat.JPEG, 60, true);

                avatarChanged = true;

                // The camera's temporary file is removed once the cropped copy exists; on the
                // gallery path cameraFile is only set if the camera was opened earlier.
                if (cameraFile != null && cameraFile.exists()) {
                    cameraFile.delete();
                }

                Glide.with(this).load(avatarFile).into(binding.portraitImage);
                break;
            case 4:
                Application application = WaApplication.getInstance();

                if (resultCode == 0) {
                    ToastUtils.showToastWithDuration(
                            application.getString(R.string.edit_failed),
                            0);
                } else {
                    ToastUtils.showToastWithDuration(
                            application.getString(R.string.edit_success),
                            0);
                    // 刷新昵称
                    binding.nicknameEdit.setText(UserStore.getNickname());
                }

                break;
        }

    }

    @Override
    public void onBackPressed() {

        // With the nickname unchanged and no new avatar, the screen closes at once; otherwise a
        // confirm dialog asks first, and either way RESULT_OK is set.
        if (binding.nicknameEdit.getText().toString().equals(UserStore.getNickname()) &&
                !avatarChanged) {
            setResult(RESULT_OK);
            super.onBackPressed();
            return;
        }

        Dialog dialog = DialogUtils.buildConfirmDialog(
                this,
                "提示",
                "用户信息已经修改，确认放弃保存并返回？",
                (dialog1, which) -> {
                        setResult(RESULT_OK);
                        super.onBackPressed();
                }).create();

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread when a phone-link event is posted, re-rendering the phone row with
     * the new mobile number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileUpdate(PhoneLinkedEvent event) {
        refreshPhoneBinding();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShortToast("未获得拍照权限，无法通过拍照获取头像");
    }

    /**
     * EasyPermissions calls this for any granted request code and opens the camera whatever the
     * code was.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        LogUtils.logDebugWithTag("ChangeInfoActivity", "onRequestPermissionsResult: ");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls back into
        // onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    void save() {
        // Empty or whitespace-only nicknames are rejected before anything else runs.
        if (TextUtils.isEmpty(binding.nicknameEdit.getText().toString().trim())) {
            ToastUtils.showShortToast("昵称不能为空");
            return;
        }
        // Rejects the nickname if any listed word appears anywhere in the trimmed text, so a
        // partial match is enough.
        for (String word : sensitiveWords) {
            if (binding.nicknameEdit.getText().toString().trim().contains(word)) {
                ToastUtils.showShortToast("违规昵称，请修改");
                return;
            }
        }
        KeyboardUtils.hideKeyboard(binding.nicknameEdit);

        // When nothing changed, no request is sent and the toast says the monthly modification
        // count was not used.
        if (avatarChanged == false && binding.nicknameEdit.getText()
                .toString().equals(UserStore.getNickname())) {

            ToastUtils.showShortToast("个人资料未修改，未使用修改次数。");
        } else {

            // With a saved avatar still on disk, the upload runs first and then updates both
            // fields; otherwise only the nickname is sent, with a null avatar URL.
            if (avatarFile != null && avatarFile.exists()) {
                uploadAvatar(avatarFile);
            } else {
                updateUserInfo(null, binding.nicknameEdit.getText().toString());
            }
        }

    }
}
