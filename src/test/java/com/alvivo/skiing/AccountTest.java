/*
 * Drives the account screens end to end under Robolectric: each test taps and types through the
 * real fragments while AppTestBase's server answers. Each test then checks the toast, the global
 * login flag, the values saved in shared preferences and the server's store. Sign-up, password
 * login and logout, password reset, WeChat login and the settings screens are covered, using users
 * the server already holds.
 */
package com.alvivo.skiing;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alvivo.skiing.custom.BottomBar;
import com.alvivo.skiing.ui.fragment.AgreementFragment;
import com.alvivo.skiing.ui.fragment.CreateMemberFragment;
import com.alvivo.skiing.ui.fragment.ForgotPasswordFragment;
import com.alvivo.skiing.ui.fragment.LoginFragment;
import com.alvivo.skiing.ui.fragment.RegisterFragment;
import com.alvivo.skiing.ui.fragment.SetPassWordFragment;
import com.alvivo.skiing.ui.fragment.WeChatLoginRegisterFragment;
import com.alvivo.skiing.ui.fragment.third.FeedbackFragment;
import com.alvivo.skiing.ui.fragment.third.ModifyNicknameFragment;
import com.alvivo.skiing.ui.fragment.third.PersonalSettingFragment;
import com.alvivo.skiing.ui.fragment.third.SettingFragment;
import com.alvivo.skiing.utils.SharedPreferencesUtils;
import com.alvivo.skiing.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register (and create the first member), log in and out, forgot password, WeChat log-in, settings;
 * from the app's screens, against the replacement server.
 */
public class AccountTest extends AppTestBase {

    /**
     * Reads a saved preference with null as default, so a removed key shows up as null in the
     * logout checks.
     */
    private String pref(String key) {
        return SharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /**
     * Tapping the mine tab (child 2) while logged out makes the main screen start LoginActivity,
     * which follow checks and launches.
     */
    private LoginActivity loginFromMineTab(MainActivity main) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle();
        return follow(main, LoginActivity.class);
    }

    /**
     * The server records the code it would have texted; the request is asynchronous, so this polls
     * until a code exists and then returns it.
     */
    private String smsCodeFor(final String phone) throws Exception {
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    @Test
    public void newUserRegistersWithTheServersCodeAndLandsLoggedIn() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        LoginActivity login = loginFromMineTab(main);
        click(top(login, LoginFragment.class), R.id.bt_register);
        RegisterFragment register = top(login, RegisterFragment.class);

        TextView agreement = (TextView) register.getView().findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The agreement link is the first clickable span of the text, and its covered text must be
        // exactly the agreement title.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《学滑雪用户协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(agreement);
        idle();
        // Closing the agreement brings the register screen back on top for the next steps.
        top(login, AgreementFragment.class).pop();
        idle();

        type(register, R.id.et_phonenum, "13900000009");
        click(register, R.id.bt_get_verification_code);
        // Uses the very code the server issued for this phone, so registration is accepted.
        type(register, R.id.et_verification_code, smsCodeFor("13900000009"));
        click(register, R.id.bt_register);
        final SetPassWordFragment password = top(login, SetPassWordFragment.class);
        type(password, R.id.et_password, "abc123");
        type(password, R.id.et_re_password, "abc123");
        click(password, R.id.bt_login);
        final LoginActivity l = login;
        // After the password is set, the app logs in and moves on to creating the first member.
        waitUntil("the member screen after sign-up", () -> l.findFragment(CreateMemberFragment.class) != null);

        assertTrue(GlobalParams.isLogin);
        assertEquals("0", pref("logintype"));
        // Both the saved token and the saved session cookie must resolve on the server to the new
        // user.
        assertEquals("13900000009", server.store().token(pref("token_id")).user.phone);
        assertEquals("13900000009", server.store().session(pref("cookie")).user.phone);
        CreateMemberFragment member = top(login, CreateMemberFragment.class);
        // Saving with an empty nickname is refused with a toast, checked right after the click.
        click(member, R.id.bt_appointment);
        assertEquals("请输入昵称", lastToast());
        type(member, R.id.et_nickname, "小九");
        click(member, R.id.radio_children);
        click(member, R.id.radio_female);
        click(member, R.id.bt_appointment);
        // The login activity finishing marks the member as saved; the server then holds it as the
        // user's first member.
        waitUntil("the first member", l::isFinishing);
        assertEquals("小九", server.store().userByPhone("13900000009").members.get(0).getAsJsonObject()
                .get("nickname").getAsString());
    }

    @Test
    public void registrationRefusesAWrongCodeAndAPhoneAlreadyRegistered() throws Exception {
        final LoginActivity login = launch(LoginActivity.class, null);
        click(top(login, LoginFragment.class), R.id.bt_register);
        RegisterFragment register = top(login, RegisterFragment.class);
        // Ten digits, one fewer than the other numbers, so the code request is refused and no
        // progress dialog is left showing.
        type(register, R.id.et_phonenum, "1390000000");
        click(register, R.id.bt_get_verification_code);
        waitUntil("the refused code", () -> "手机号格式不正确".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(register, R.id.et_phonenum, "13900000008");
        click(register, R.id.bt_get_verification_code);
        smsCodeFor("13900000008");
        // Always a wrong code: if the server sent 000000 the test types 111111, otherwise 000000.
        type(register, R.id.et_verification_code, "000000".equals(server.lastSmsCode("13900000008")) ? "111111" : "000000");
        click(register, R.id.bt_register);
        SetPassWordFragment password = top(login, SetPassWordFragment.class);
        type(password, R.id.et_password, "abc123");
        type(password, R.id.et_re_password, "abc124");
        // The mismatch toast is checked right after the click, with no wait for the server.
        click(password, R.id.bt_login);
        assertEquals("两次密码输入不一致", lastToast());
        type(password, R.id.et_re_password, "abc123");
        click(password, R.id.bt_login);
        // With matching passwords the request goes out and the server rejects the wrong code; no
        // user is created for that phone.
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(GlobalParams.isLogin);
        assertNull(server.store().userByPhone("13900000008"));

        // Back to the register screen to try a phone the server already has.
        password.pop();
        idle();
        type(register, R.id.et_phonenum, "13800000001");
        click(register, R.id.bt_get_verification_code);
        type(register, R.id.et_verification_code, smsCodeFor("13800000001"));
        click(register, R.id.bt_register);
        password = top(login, SetPassWordFragment.class);
        type(password, R.id.et_password, "abc123");
        type(password, R.id.et_re_password, "abc123");
        click(password, R.id.bt_login);
        waitUntil("the refusal", () -> "手机号已存在".equals(lastToast()));
        // The existing user is untouched: its password is still 123456.
        assertEquals("123456", server.store().userByPhone("13800000001").password);
    }

    @Test
    public void logsInWithPasswordAfterAWrongOneAndLogsOut() throws Exception {
        final MainActivity main = launch(MainActivity.class, new Intent().putExtra("ISLOGIN", ""));
        final LoginActivity login = loginFromMineTab(main);
        LoginFragment form = top(login, LoginFragment.class);
        type(form, R.id.et_phonenum, "13800000001");
        // A wrong password gets the server's error toast and leaves the login screen open and the
        // user logged out.
        type(form, R.id.et_password, "654321");
        click(form, R.id.bt_login);
        waitUntil("the server's answer", () -> "用户名或密码错误".equals(lastToast()));
        assertFalse(GlobalParams.isLogin);
        assertFalse(login.isFinishing());

        type(form, R.id.et_password, "123456");
        click(form, R.id.bt_login);
        waitUntil("the login", login::isFinishing);
        assertTrue(GlobalParams.isLogin);
        // Password login saves login type "0", as sign-up does; WeChat login saves "1".
        assertEquals("0", pref("logintype"));
        final String session = pref("cookie");
        assertEquals("13800000001", server.store().session(session).user.phone);

        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // The mine tab shows the user's name only after a server reply, hence the wait.
        waitUntil("the user's name", () -> texts(main.getWindow().getDecorView()).contains("雪友小白"));
        main.findViewById(R.id.img_setting).performClick();
        idle();
        click(top(main, SettingFragment.class), R.id.bt_logout);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms logout in the dialog; the app then starts the login screen.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the logout", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(GlobalParams.isLogin);
        // Logout must clear the saved token and cookie and end the session on the server.
        assertNull(pref("token_id"));
        assertNull(pref("cookie"));
        assertNull(server.store().session(session));
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        final LoginActivity login = launch(LoginActivity.class, null);
        // The link with this id opens the forgot-password screen.
        click(top(login, LoginFragment.class), R.id.tv_not_hava_account);
        ForgotPasswordFragment forgot = top(login, ForgotPasswordFragment.class);
        type(forgot, R.id.et_phonenum, "13800000002");
        click(forgot, R.id.bt_get_verification_code);
        type(forgot, R.id.et_verification_code, smsCodeFor("13800000002"));
        type(forgot, R.id.et_new_password, "xyz789");
        click(forgot, R.id.bt_login);
        // A successful reset also logs the user in and closes the login activity.
        waitUntil("the reset", login::isFinishing);
        assertTrue(GlobalParams.isLogin);

        // The flag is a static that stays set, so it is cleared by hand before proving the new
        // password works on a fresh login screen.
        GlobalParams.isLogin = false;
        final LoginActivity again = launch(LoginActivity.class, null);
        LoginFragment form = top(again, LoginFragment.class);
        type(form, R.id.et_phonenum, "13800000002");
        type(form, R.id.et_password, "xyz789");
        click(form, R.id.bt_login);
        waitUntil("the login with the new password", again::isFinishing);
        assertTrue(GlobalParams.isLogin);
    }

    /** What WeChat hands the app's callback activity after the user agreed. */
    private Intent wechatAnswer(String code) {
        // A successful authorisation: error code 0 and the code the server will accept.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "diandi_wx_login";
        return wechatAnswer(WXEntryActivity.class, resp);
    }

    @Test
    public void wechatAnswerLogsInABoundUserAndLeadsANewOneToBindAPhone() throws Exception {
        final LoginActivity login = launch(LoginActivity.class, null);
        // The test device has no WeChat client, so the button only shows a toast; the answer is
        // injected instead by launching WXEntryActivity with a built intent.
        click(top(login, LoginFragment.class), R.id.tv_wechat_login);
        assertEquals("您还未安装微信客户端", lastToast());

        // The server turns this openid into a login code, and this openid is bound to 13800000001,
        // so the login completes.
        launch(WXEntryActivity.class, wechatAnswer(server.wechatCode("wx-openid-0001")));
        waitUntil("the WeChat login", login::isFinishing);
        assertTrue(GlobalParams.isLogin);
        assertEquals("1", pref("logintype"));
        assertEquals("13800000001", server.store().token(pref("token_id")).user.phone);

        GlobalParams.isLogin = false;
        final LoginActivity second = launch(LoginActivity.class, null);
        // An openid the server has not bound yet does not log in; the app asks to bind a phone
        // instead.
        launch(WXEntryActivity.class, wechatAnswer(server.wechatCode("wx-openid-new")));
        waitUntil("the phone binding screen", () -> second.findFragment(WeChatLoginRegisterFragment.class) != null);
        top(second, WeChatLoginRegisterFragment.class);
        assertFalse(GlobalParams.isLogin);
    }

    /** The main screen of a user whose saved token logged in by itself, with the settings screen open. */
    private MainActivity settingsOfSavedUser() throws Exception {
        // Logs in by saved token, then opens the mine tab and its settings button.
        MainActivity main = loggedInMain("13800000001");
        ((BottomBar) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle();
        main.findViewById(R.id.img_setting).performClick();
        idle();
        return main;
    }

    /**
     * Opens feedback from settings, types the text and sends it; the caller waits for the server.
     */
    private void sendFeedback(MainActivity main, String text) {
        click(top(main, SettingFragment.class), R.id.rl_feedback);
        FeedbackFragment feedback = top(main, FeedbackFragment.class);
        type(feedback, R.id.et_feed_back, text);
        click(feedback, R.id.bt_feedback);
    }

    @Test
    public void settingsScreensOpenAndFeedbackReachesTheServer() throws Exception {
        MainActivity main = settingsOfSavedUser();
        SettingFragment settings = top(main, SettingFragment.class);

        click(settings, R.id.rl_cleara_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming the clear, the cache size label reads 0K.
        assertEquals("0K", ((TextView) settings.getView().findViewById(R.id.tv_cache)).getText().toString());

        click(settings, R.id.rl_personal_settings);
        click(top(main, PersonalSettingFragment.class), R.id.rl_mine_nickname);
        // Pops back to settings, keeping it, so sendFeedback finds it on top.
        top(main, ModifyNicknameFragment.class).popTo(SettingFragment.class, false);
        idle();

        sendFeedback(main, "教练很专业，希望多开夜场课程");
        waitUntil("the feedback", () -> server.feedbacks().size() == 1);
        assertEquals("教练很专业，希望多开夜场课程", server.feedbacks().get(0).content);
        // The server ties the feedback to the logged-in user's phone.
        assertEquals("13800000001", server.feedbacks().get(0).phone);
    }

    @Test
    public void expiredSessionLogsInAgainWithTheTokenAndTheRequestGoesThrough() throws Exception {
        MainActivity main = settingsOfSavedUser();
        String before = pref("cookie");
        // Every session on the server ends while the saved token stays valid.
        server.expireSessions();
        sendFeedback(main, "雪场班车时间能否提前");
        waitUntil("the feedback after the new session", () -> server.feedbacks().size() == 1);
        // The request still arrives: the app got a new session for the same user through the
        // token, so the saved cookie changed.
        assertEquals("13800000001", server.store().session(pref("cookie")).user.phone);
        assertFalse(before.equals(pref("cookie")));
    }
}
