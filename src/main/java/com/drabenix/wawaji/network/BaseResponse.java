package com.drabenix.wawaji.network;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drabenix.wawaji.activities.LoginActivity;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.io.Serializable;

/**
 * The type Base response
 */
public class BaseResponse implements Serializable {

    private String status;
    private String message;
    private int code;
    private long nextId;
    private int count;

    private void showToast(String message) {
        // Toast calls must run on the main thread, so off-thread callers post the same call to the
        // main looper instead of showing it directly.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ToastUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                ToastUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
            });
        }
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public int getCode() {
        return code;
    }

    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets next id.
     *
     * @return the next id
     */
    public long getNextId() {
        return nextId;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Has more boolean.
     *
     * @return the boolean
     */
    public boolean hasMore() {
        // A nextId of zero marks the last page; any other value, including negative ones, reports
        // that more items remain.
        return nextId != 0;
    }

    /**
     * Is ok boolean.
     *
     * @return the boolean
     */
    public boolean isOk() {
        // Only the exact lowercase string "ok" counts as success; a null or differently cased
        // status is treated as failure.
        return "ok".equals(status);
    }

    /**
     * Sets code.
     *
     * @param code the code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Should continue boolean.
     *
     * @return the boolean
     */
    public boolean shouldContinue() {
        // On failure the server message is shown, and code 8108 additionally clears the stored
        // user and opens the login screen; callers should stop processing when this returns false.
        if (!isOk()) {
            showToast(getMessage());
            if (getCode() == 8108) {
                UserStore.clearUser();
                ActivityNavigator.restartTask(LoginActivity.class);
            }
            return false;
        }

        return true;
    }
}
