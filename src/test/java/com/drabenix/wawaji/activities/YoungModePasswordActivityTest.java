package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.standin.StandInServer;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.fragments.MostTimeDialogFragment;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.FiveMinWarnEvent;
import com.drabenix.wawaji.utils.TeenagerFreeOutEvent;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Youth mode is turned on with a password, and turned off with it or by SMS. */
@RunWith(RobolectricTestRunner.class)
public class YoungModePasswordActivityTest {

    @After
    public void closeScreens() {
        StandInSession.closeAll();
    }

    /**
     * Each character goes in as the whole text of the code view's et_code field, one setText per
     * digit rather than the whole string at once. "1234" makes four calls.
     */
    private static void type(android.app.Activity activity, int codeView, String digits) {
        EditText edit = activity.findViewById(codeView).findViewById(R.id.et_code);
        for (char c : digits.toCharArray()) {
            edit.setText(String.valueOf(c));
        }
    }

    /**
     * settle runs the work the click posted, so the assertions that follow see its effects.
     */
    private static void click(android.app.Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        StandInSession.settle();
    }

    private static <T extends android.app.Activity> T startedScreen(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return StandInSession.open(type, next);
    }

    @Test
    public void settingThePasswordTurnsYouthModeOnAndTheLockLetsOnlyItTurnItOff() throws Exception {
        // Youth mode starts off, so the flag reading true later comes only from setting the
        // password.
        SPUtils.getInstance().put("KEY_YOUNG_MODE", false);
        YoungModeActivity home = StandInSession.open(YoungModeActivity.class);
        click(home, R.id.tv_commit);
        YoungModePasswordActivity set = startedScreen(YoungModePasswordActivity.class);
        // pc_input_1 takes the first entry and pc_input_2 the repeat. Each is committed
        // separately, and the two match.
        type(set, R.id.pc_input_1, "1234");
        click(set, R.id.tv_commit);
        type(set, R.id.pc_input_2, "1234");
        click(set, R.id.tv_commit);
        assertTrue(SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        assertTrue(set.isFinishing());

        // At night the home screen locks the app; the lock leads to the password page.
        FragmentActivity host = StandInSession.open(FragmentActivity.class);
        // showNow adds the dialog synchronously, so YoungModeDialogLockFragment.instance is set
        // before the next line reads it.
        YoungModeDialogLockFragment.newInstance().showNow(host.getSupportFragmentManager(), "YoungModeDialogLockFragment");
        YoungModeDialogLockFragment.instance.getView().findViewById(R.id.confirm).performClick();
        YoungModePasswordActivity off = startedScreen(YoungModePasswordActivity.class);
        // Turning the mode off uses the single field pc_input_0. A wrong code gives the toast
        // checked below and leaves the flag true.
        type(off, R.id.pc_input_0, "9999");
        click(off, R.id.tv_commit);
        assertEquals("密码输入有误", StandInSession.toast());
        assertTrue(SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));

        ((com.drabenix.wawaji.widget.PhoneCode) off.findViewById(R.id.pc_input_0)).clearInput();
        type(off, R.id.pc_input_0, "1234");
        click(off, R.id.tv_commit);
        assertFalse(SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        // After the right password, instance is null, so the lock dialog is gone as well as the
        // mode.
        assertNull(YoungModeDialogLockFragment.instance);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeSentToTheBoundPhone() throws Exception {
        // The returned server is kept to read the SMS code it recorded for the bound phone.
        StandInServer server = StandInSession.signedIn();
        SPUtils.getInstance().put("KEY_YOUNG_MODE", true);
        SPUtils.getInstance().put("KEY_YOUNG_MODE_PASSWORD", "1234");
        YoungModeForgetActivity.start(StandInSession.open(FragmentActivity.class), "TYPE_COMMIT_VERIFIED");
        YoungModeForgetActivity forget = startedScreen(YoungModeForgetActivity.class);
        click(forget, R.id.btn_getCode);
        StandInSession.waitFor(() -> server.smsCode("13800000001") != null);
        ((EditText) forget.findViewById(R.id.et_password)).setText("000000".equals(server.smsCode("13800000001")) ? "000001" : "000000");
        click(forget, R.id.tv_commit);
        // Verification is asynchronous, so the test waits for a toast before reading it.
        StandInSession.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", StandInSession.toast());
        assertTrue(SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));

        ((EditText) forget.findViewById(R.id.et_password)).setText(server.smsCode("13800000001"));
        click(forget, R.id.tv_commit);
        StandInSession.waitFor(() -> !SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE"));
        assertEquals("青少年模式已关闭", StandInSession.toast());
    }

    @Test
    public void theHomeScreenWarnsFiveMinutesBeforeTheUsableTimeEndsAndThenClosesTheApp() throws Exception {
        StandInSession.signedIn();
        MainCNActivity home = StandInSession.open(MainCNActivity.class);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = home.getComponentName();
        // The fake task list makes this home screen the top activity of the running task.
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Only this home screen is open: screens of earlier tests in this JVM leave the bus.
        for (android.app.Activity other : ActivityNavigator.getActivities()) {
            if (other != home) {
                EventBus.getDefault().unregister(other);
            }
        }
        // The flag is global state that can carry over from earlier tests in the same JVM, so it
        // is reset before posting.
        com.drabenix.wawaji.WaGlobals.AppState.fiveMinWarnShown = false;
        // What MainCN's youth-mode timer posts at 20:55 and at 21:00; BaseActivity shows the dialogs.
        EventBus.getDefault().post(new FiveMinWarnEvent());
        EventBus.getDefault().post(new TeenagerFreeOutEvent());
        shadowOf(Looper.getMainLooper()).idle();
        // The five-minute warning is looked up in the framework FragmentManager, and the
        // time-limit dialog in the support one.
        assertNotNull(home.getFragmentManager().findFragmentByTag("FiveMinWarningDialogFragment"));
        MostTimeDialogFragment most = (MostTimeDialogFragment) home.getSupportFragmentManager().findFragmentByTag("MostTimeDialogFragment");
        most.getView().findViewById(R.id.confirm).performClick();
        assertTrue(home.isFinishing());
    }
}
