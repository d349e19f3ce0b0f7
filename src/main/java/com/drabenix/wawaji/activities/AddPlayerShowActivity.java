/*
 * Lets the user compose a post of up to nine photos and a text, then uploads the photos one by one
 * and creates the post with their URLs. Submitting starts uploadPhotos at index 0. Each photo is
 * compressed, and then CompressedPhotoConsumer, UploadSubscriber and CosUploadListener fetch
 * credentials, transfer the file, append its URL to uploadedUrls and call uploadPhotos for the
 * next index, until the callback's onUploadSuccess triggers submitTimeline. selectedPhotos mirrors
 * the photo grid and is re-read from it after every add, delete, reorder or preview. Whether an
 * image path came in the start intent changes the hint, the preset photo, the preview mode, the
 * post type and the coin handling.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityAddPlayerShowBinding;
import com.drabenix.wawaji.fragments.CancelEditDialogFragment;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.TimelineCreateResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.MessageEvent;
import com.drabenix.wawaji.utils.PlayerShowSuccessEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.PhotoCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class AddPlayerShowActivity extends BaseActivity<ActivityAddPlayerShowBinding> implements EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for both preview screens opened from a grid tap; onActivityResult reads their
     * results under this one code.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Paths of the photos in grid order, reassigned from photoLayout.getData() after each change;
     * its emptiness decides the back-press prompt and whether submit may start.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * URLs of uploaded photos, appended one per finished transfer in photo order and sent as the
     * post's images; cleared when an upload run starts at index 0.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    private BGASortableNinePhotoLayout photoLayout;
    /**
     * Set only through start(); null when the screen is opened by startFromFragment, which puts no
     * extra.
     */
    private String imgPath;
    private TextWatcher textWatcher;

    public static void start(Context context, String imgPath) {
        Intent intent = new Intent(context, AddPlayerShowActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    /**
     * Opened without an image path, so the grid starts empty and the post is later sent with type
     * 0.
     */
    public static void startFromFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), AddPlayerShowActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_player_show;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        imgPath = getIntent().getStringExtra("imgPath");
        setLightSystemUi();
        getBinding().setHandlers(new ClickHandlers());
        // The watcher is built once and kept in a field so onDestroy can remove the same instance.
        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // drop the last character once the text runs past the allowed line count
                    if (getBinding().contentEdit.getLineCount() > getBinding().contentEdit.getMaxLines()) {
                        String content = getBinding().contentEdit.getText().toString();
                        String content1 = content.substring(0, content.length() - 1);
                        // setText fires this watcher again, so trimming repeats one character per
                        // pass until the text fits the maximum lines.
                        getBinding().contentEdit.setText(content1);
                        // setText leaves the cursor at the start, so it is moved back to the end.
                        getBinding().contentEdit.setSelection(getBinding().contentEdit.getText().length());
                    }
                    // The counter shows the current length, e.g. 12 characters give "12/140字"; it
                    // is refreshed on every change, including each trimming pass.
                    getBinding().inputCountText.setText(s.toString().length() + "/140字");
                }
            };
        }
        getBinding().contentEdit.addTextChangedListener(textWatcher);
        // The longer hint appears only when a starting image was passed in.
        if (!TextUtils.isEmpty(imgPath)) {
            getBinding().contentEdit.setHint("请输入您的评价和感想（发帖可获得10金币，每日仅限一次。被小抓选为推荐可再获得50金币）");
        }
        initPhotoLayout();
    }

    public void initPhotoLayout() {
        photoLayout = findViewById(R.id.snpl_moment_add_photos);
        // Nine slots in all; the picker is later given only the free remainder, e.g. 9 - 3 = 6
        // when three photos are shown.
        photoLayout.setMaxItemCount(9);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setSortable(true);
        // Grid taps, adds, deletes and drags come back through this activity's Delegate methods.
        photoLayout.setDelegate(this);
        // The passed image becomes the first photo in both the list and the grid, so the two start
        // in step.
        if (!TextUtils.isEmpty(imgPath)) {
            selectedPhotos.add(imgPath);
            photoLayout.addLastItem(imgPath);
        }
    }

    @OnClick(R.id.backBtn)
    void back() {
        onBackPressed();
    }

    /**
     * Handles one photo of a run: compresses photos[index] off the main thread, and the chain of
     * CompressedPhotoConsumer, UploadSubscriber and CosUploadListener uploads it and calls this
     * method again with index + 1, so photos go up one at a time and uploadedUrls follows their
     * order.
     */
    @SuppressLint("CheckResult")
    final void uploadPhotos(final ArrayList<String> photos, final int index, final PhotoUploadCallback callback) {
        // Only the first step resets the URL list, so a retried submit starts empty while later
        // steps append.
        if (index == 0) {
            uploadedUrls.clear();
        }
        if (index > photos.size()) {
            return;
        }
        String path = photos.get(index);
        PhotoCompressor compressor = new PhotoCompressor(this);
        // With a non-null path both limits come to 1500, so the compressor gets 1500 as width and
        // height bound, with JPEG quality 75.
        compressor.setMaxWidth(path == null ? 1000.0F : 1500.0F);
        compressor.setMaxHeight(path != null ? 1500.0F : 1000.0F);
        compressor.setQuality(75);
        compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
        compressor.compressToFile(new File(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressedPhotoConsumer(this, callback, index, photos), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onUploadFailed("上传图片失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only on RESULT_OK; any other result code for the picker
        // falls to the final return.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            if (data == null) {
                return;
            }
            if (!TextUtils.isEmpty(imgPath)) {
                return;
            }
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else {
            return;
        }
        // Reached only after the grid changed, to keep selectedPhotos in step with it.
        selectedPhotos = photoLayout.getData();
    }

    @Override
    public void onBackPressed() {
        // Leaving with text or photos asks for confirmation in a dialog instead of closing.
        if (!TextUtils.isEmpty(getBinding().contentEdit.getText().toString()) ||
                !selectedPhotos.isEmpty()) {
            CancelEditDialogFragment.newInstance()
                    .show(getSupportFragmentManager(), "CancelEditDialogFragment");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        getBinding().contentEdit.removeTextChangedListener(textWatcher);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // to the @AfterPermissionGranted method for the matching code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "wawa");
        BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(this);
        photoPickerIntentBuilder.cameraFileDir(takePhotoDir);
        int maxNum = photoLayout.getMaxItemCount() - photoLayout.getItemCount();
        photoPickerIntentBuilder.maxChooseCount(maxNum);
        photoPickerIntentBuilder.selectedPhotos(null);
        photoPickerIntentBuilder.pauseOnScroll(false);
        startActivityForResult(photoPickerIntentBuilder.build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials under RC_CHOOSE_PHOTO show the toast.
        if (requestCode == RC_CHOOSE_PHOTO) {
            ToastUtils.showShortToast("未获得拍照权限，无法拍照发送玩家秀");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerShowSuccessEvent(PlayerShowSuccessEvent event) {
        finish();
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {
        selectedPhotos = photoLayout.getData();
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        Intent photoPickerPreviewIntent;
        // Without an image path the picker preview lets the user deselect photos and its result
        // replaces the grid; with one, a plain preview opens whose result onActivityResult skips.
        if (TextUtils.isEmpty(imgPath)) {
            photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(arrayList)
                    .selectedPhotos(arrayList)
                    .maxChooseCount(photoLayout.getMaxItemCount())
                    .currentPosition(i)
                    .isFromTakePhoto(false)
                    .build();
        } else {
            getContext();
            photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .previewPhotos(arrayList)
                    .currentPosition(i)
                    .build();
        }
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removed from the grid first, then the list is re-read so both drop the same photo.
        photoLayout.removeItem(i);
        selectedPhotos = photoLayout.getData();
    }

    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // When the user chose not to be asked again, the permission settings page
                        // is opened instead.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(AddPlayerShowActivity.this, permissions);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (EasyPermissions.hasPermissions(AddPlayerShowActivity.this, Manifest.permission.CAMERA)) {
                            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "wawa");
                            BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(AddPlayerShowActivity.this);
                            photoPickerIntentBuilder.cameraFileDir(takePhotoDir);
                            int maxNum = photoLayout.getMaxItemCount() - photoLayout.getItemCount();
                            photoPickerIntentBuilder.maxChooseCount(maxNum);
                            photoPickerIntentBuilder.selectedPhotos((ArrayList) null);
                            photoPickerIntentBuilder.pauseOnScroll(false);
                            Intent photoPreviewIntent = photoPickerIntentBuilder.build();
                            startActivityForResult(photoPreviewIntent, RC_CHOOSE_PHOTO);
                        } else {
                            // This camera request uses code 10, so a grant arrives through
                            // onPermissionsGranted, which opens the picker.
                            EasyPermissions.requestPermissions(
                                    new PermissionRequest.Builder(AddPlayerShowActivity.this, 10, Manifest.permission.CAMERA)
                                            .setRationale("需要获得拍摄照片权限以上传照片到玩家秀")
                                            .setTheme(R.style.BlackTheme)
                                            .build());
                        }
                    }
                });
    }

    /**
     * Progress of one upload run: onItemUploaded after each photo, onUploadSuccess once after the
     * last, onUploadFailed when compression, credentials or transfer fail, after which no further
     * photo is started.
     */
    public interface PhotoUploadCallback {
        void onUploadSuccess();

        void onItemUploaded(int index);

        void onUploadFailed(String error);
    }

    /**
     * Handed to the data binding in afterCreate.
     */
    public class ClickHandlers {
        public void onBackClick(View view) {
            onBackPressed();
        }

        public void onSubmitClick(View view) {
            // At least one photo is needed; text alone is not submitted.
            if (selectedPhotos.isEmpty()) {
                ToastUtils.showShortToast("请至少添加一张图片");
                return;
            }
            // The loading dialog stays up across the whole chain and is hidden on failure or by
            // the response to submitTimeline.
            showLoadingDialog("", false);
            uploadPhotos(selectedPhotos, 0, new PhotoUploadCallback() {
                @Override
                public void onUploadSuccess() {
                    StringBuilder uploadLog = new StringBuilder();
                    for (String s : uploadedUrls) {
                        uploadLog.append("\n").append(s);
                    }
                    LogUtils.logDebug("onUploadedSucess:" + uploadLog.toString());
                    // Every photo is up by now, so the post is created with the full uploadedUrls
                    // list.
                    submitTimeline();
                }

                @Override
                public void onItemUploaded(int index) {

                }

                @Override
                public void onUploadFailed(String error) {
                    // Failures can come from the upload listeners as well as the main thread, so
                    // the UI work is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortToast(error);
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends the post as JSON {token, timeline:{type, desc, imgs, flag, status}}, where type is 1
     * with a starting image and 0 without, desc is the typed text and imgs the uploaded URLs.
     */
    private void submitTimeline() {
        JSONObject body;
        JSONObject timeline;
        timeline = JsonUtils.toJsonObject(
                new String[]{"type", "desc", "imgs", "flag", "status"},
                new Object[]{TextUtils.isEmpty(imgPath) ? 0 : 1, getBinding().contentEdit.getText().toString(), uploadedUrls, 0, 1});
        body = JsonUtils.toJsonObject(
                new String[]{"token", "timeline"},
                new Object[]{UserStore.getToken(), timeline});
        final RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, body.toString());
        ApiRepository.getService()
                .createTimeline(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimelineCreateResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered with the activity's addDisposable, as UploadSubscriber does
                        // for its credential requests.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(TimelineCreateResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            hideLoadingDialog();
                            ToastUtils.showShortToast("玩家秀发表成功");
                            // Coins are credited locally only for posts opened with an image and
                            // only when the response carries the bill's other part; each link of
                            // that chain is null-checked.
                            if (!TextUtils.isEmpty(imgPath) && resp.getTimeline() != null &&
                                    resp.getTimeline().getBill() != null &&
                                    resp.getTimeline().getBill().getOther() != null) {
                                // The same amount is added to both balances, e.g. a balance of 100
                                // and a reward of 10 give 110.
                                UserStore.setCoins(UserStore.getCoins() + resp.getTimeline().getBill().getOther().getCoins());
                                UserStore.setExpireCoins(UserStore.getExpireCoins() + resp.getTimeline().getBill().getOther().getCoins());
                                // In this branch the screen is not finished here and stays open
                                // behind the dialog.
                                LuckyTableResultDialogFragment.newInstance("发表成功，获得" +
                                        resp.getTimeline().getBill().getOther().getCoins() + "金币", "赠送的金币将在今天24点失效", null)
                                        .show(getSupportFragmentManager(), "LuckyTableResultDialogFragment");
                            } else {
                                // Without a reward to show, the screen closes right after success.
                                finish();
                            }
                        } else {
                            // A response that is not ok only hides the dialog, leaving the text
                            // and photos for another try.
                            hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the base observer's own error handling.
                        hideLoadingDialog();
                        super.onError(e);
                    }
                });
    }
}
