/*
 * Exercises the account screens end to end against the server that StandIn.server() starts once
 * per class. Helpers open an activity from an intent, fill the inputs user_first and user_second
 * and click user_submit, wait for a given toast text, and confirm the latest dialog after checking
 * its message. The first test chains register, settings (clear cache, change password, log out)
 * and a guest's login. Each step therefore depends on the account and preferences the step before
 * left behind. The second test checks empty-input prompts, a duplicate registration, the
 * network-error toast and the feedback form.
 */
package com.syneria.shoppingguide.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.StandIn;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.page.personal.pass.UserPassActivity;
import com.syneria.shoppingguide.page.personal.register.UserRegisterActivity;
import com.syneria.shoppingguide.page.personal.setting.UserSettingActivity;
import com.syneria.shoppingguide.ui.activity.PersonalFbActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import static com.syneria.shoppingguide.user.UserTabsTest.started;
import static com.syneria.shoppingguide.user.UserTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings and the login, register, password and feedback screens. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * setClass changes the given intent in place and fixes its component to page. This lets an
     * intent captured from another activity's start be reused with its extras whatever component
     * it named.
     */
    static <T extends Activity> T open(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent.setClass(RuntimeEnvironment.getApplication(), page)).setup().get();
    }

    /** types into the form's inputs and taps its button */
    static void submit(Activity form, String first, String second) {
        ((TextView) form.findViewById(R.id.user_first)).setText(first);
        ((TextView) form.findViewById(R.id.user_second)).setText(second);
        // The click is synchronous, so tests read validation toasts straight after this call, but
        // they wait for toasts that follow a server answer.
        form.findViewById(R.id.user_submit).performClick();
    }

    static void awaitToast(String text) {
        // Only the most recent toast is compared, so a text that is already the latest satisfies
        // the condition at once.
        StandIn.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** confirms the dialog on screen, whose message is asked for */
    static void confirm(String message) {
        // Takes the most recently shown dialog, so it has to follow directly after the click that
        // opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.a4c));
        dialog.findViewById(R.id.z9).performClick();
    }

    @Test
    public void settingsClearTheCacheChangeThePasswordAndLogOut() throws Exception {
        // Registering through the form leaves a user id stored, which the wait below uses as the
        // sign of success. That id is kept so the later login can be checked to restore the same
        // account.
        submit(open(UserRegisterActivity.class, new Intent()), "13800000003", "pw1");
        StandIn.await(() -> !AppPrefs.getUserId().isEmpty());
        String uid = AppPrefs.getUserId();
        // createNewFile returns false if the file already exists, which would fail the assert. The
        // file gives the cache clearing something visible to delete.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        assertTrue(junk.createNewFile());

        UserSettingActivity settings = open(UserSettingActivity.class, new Intent());
        // 0 is View.VISIBLE here, and 8 in the guest part below is View.GONE.
        assertEquals(0, settings.findViewById(R.id.tb).getVisibility());
        assertEquals(0, settings.findViewById(R.id.ta).getVisibility());
        assertEquals("退出登录", text(settings.getWindow().getDecorView(), R.id.a7u));
        settings.findViewById(R.id.t_).performClick();
        confirm("是否清除缓存？");
        // The wait ends when a7s reads 100%, after which the toast and the deleted file are
        // checked.
        StandIn.await(() -> "100%".equals(text(settings.getWindow().getDecorView(), R.id.a7s)));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());

        settings.findViewById(R.id.ta).performClick();
        Intent passIntent = started(settings, UserPassActivity.class);
        // The settings screen passes an IntentDataBean of type 10001 under intentBean, and the
        // same intent then opens the password screen.
        assertEquals(10001, ((IntentDataBean) passIntent.getSerializableExtra("intentBean")).getType());
        UserPassActivity pass = open(UserPassActivity.class, passIntent);
        // On this screen the first input is the old password and the second the new one, so "bad"
        // must be rejected before pw1 is accepted.
        submit(pass, "bad", "pw2");
        awaitToast("原密码错误");
        // From here the password is pw2, which the guest login below relies on.
        submit(pass, "pw1", "pw2");
        awaitToast("密码修改成功");
        assertTrue(pass.isFinishing());

        settings.findViewById(R.id.a7u).performClick();
        confirm("确定退出登录？");
        // Logging out leaves empty strings, not null, since assertEquals against "" would fail on
        // null.
        assertEquals("", AppPrefs.getUserId());
        assertEquals("", AppPrefs.getUserName());
        assertTrue(settings.isFinishing());

        // 未登录：无修改密码与退出登录，通知设置先登录
        UserSettingActivity guest = open(UserSettingActivity.class, new Intent());
        assertEquals(8, guest.findViewById(R.id.ta).getVisibility());
        assertEquals(8, guest.findViewById(R.id.a7u).getVisibility());
        guest.findViewById(R.id.tb).performClick();
        UserLoginActivity login = open(UserLoginActivity.class, started(guest, UserLoginActivity.class));
        // Calls the saving-money route directly for this uid with a coupon value of 5. The stored
        // figure after login is then expected as 5.00, with two decimals.
        StandIn.server().routes.get("center/saving-money").answer(Map.of("uid", uid, "coupon_value", "5"));
        submit(login, "13800000003", "pw1");
        // pw1 no longer works because the password was changed to pw2 above.
        awaitToast("手机号或密码错误");
        submit(login, "13800000003", "pw2");
        awaitToast("登录成功");
        assertEquals(uid, AppPrefs.getUserId());
        assertEquals("5.00", AppPrefs.getSavingMoney());
        assertTrue(login.isFinishing());
    }

    @Test
    public void formsAskForEmptyInputsAndShowTheServersOrTheNetworksError() {
        UserRegisterActivity register = open(UserRegisterActivity.class, new Intent());
        // An empty phone number is rejected without waiting for anything, so the toast is read
        // right away.
        submit(register, "", "pw");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A password of a single space is treated like no password.
        submit(register, "13800000004", " ");
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        submit(register, "13800000004", "pw");
        awaitToast("注册成功");
        // A new register screen is opened for the same phone, which must now fail and leave the
        // screen open.
        register = open(UserRegisterActivity.class, new Intent());
        submit(register, "13800000004", "pw");
        awaitToast("该手机号已注册");
        assertFalse(register.isFinishing());

        // Points the guide.server property at an address the test expects to fail. The finally
        // block restores the StandIn server's url so the steps after it still reach the server.
        System.setProperty("guide.server", "http://127.0.0.1:1/");
        try {
            submit(open(UserLoginActivity.class, new Intent()), "13800000004", "pw");
            awaitToast("网络异常，请稍后重试");
        } finally {
            System.setProperty("guide.server", StandIn.server().url());
        }

        // With intentFrom 0 the second input is hidden (8 is View.GONE), so the feedback text goes
        // in the first input.
        PersonalFbActivity feedback = open(PersonalFbActivity.class, new Intent().putExtra("intentFrom", 0));
        assertEquals(8, feedback.findViewById(R.id.user_second).getVisibility());
        submit(feedback, "", "");
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        submit(feedback, "希望多些数码券", "");
        awaitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }
}
