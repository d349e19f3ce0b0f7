/*
 * Base RxJava observer that inspects each emitted value: a BaseResponse whose status is not "ok"
 * has its message shown as a short toast on the main thread, and code 8108 also clears the stored
 * user and restarts the task at the login screen. Errors print their stack trace and show a
 * connection-error toast, while subscribe and complete do nothing.
 */
package com.drabenix.wawaji.network;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

/**
 * The type Base observer
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // Only BaseResponse values are checked, and any other type passes through with no effect.
        if (t instanceof BaseResponse) {
            BaseResponse response = (BaseResponse) t;
            if (!response.isOk()) {
                HELPER.showToast(response.getMessage());
                if (response.getCode() == 8108) {  // Log out and return to the login screen
                    UserStore.clearUser();
                    ActivityNavigator.restartTask(LoginActivity.class);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.showConnectError();
    }

    @Override
    public void onComplete() {

    }

    /**
     * Carries the message into the Handler post, so the toast is shown on the main thread.
     */
    private static final class ToastRunnable implements Runnable {
        private final String message;

        ToastRunnable(String message) {
            this.message = message;
        }

        @Override
        public final void run() {
            ToastUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
        }
    }

    public static final class ToastHelper {
        private ToastHelper() {
        }

        private void showToast(String message) {
            // A null or empty message shows no toast at all.
            if (TextUtils.isEmpty(message)) {
                return;
            }

            Looper mainLooper = Looper.getMainLooper();
            // On the main thread the toast is shown at once; from any other thread it is posted to
            // a Handler bound to the main looper.
            if (mainLooper.getThread() == Thread.currentThread()) {
                ToastUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
            } else {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(message));
            }
        }
    }

    public static final ToastHelper HELPER = new ToastHelper();
}
