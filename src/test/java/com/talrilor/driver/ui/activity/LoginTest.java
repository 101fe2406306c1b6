/*
 * Runs the login screen in Robolectric against a backend started fresh for each test. Setup builds
 * MainActivity, selects its third tab, taps the login entry there and builds LoginActivity from
 * the intent that tap queued, so every test begins on a real login screen. requestCode asks the
 * backend for a code and returns the one it issued, logIn enters a code and submits it, and meName
 * reads the Me tab again afterwards. Each later step needs the earlier one: a login needs a code,
 * and the Me tab needs a login.
 */
package com.talrilor.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.constant.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with the phone and the code the backend sent, from the Me tab's login entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept as a controller rather than an activity so meName can drive its lifecycle after
     * LoginActivity finishes.
     */
    private ActivityController<MainActivity> main;
    private LoginActivity login;

    @Before
    public void openLogin() {
        TestBackend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) main.get().findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestBackend.tap(main.get().findViewById(R.id.loginTv));
        // The login entry starts LoginActivity through an intent only, so the test builds that
        // activity from the queued intent itself.
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private String requestCode(String phone) {
        type(R.id.phoneNoEdit, phone);
        TestBackend.tap(login.findViewById(R.id.verificationBtn));
        // The send button turning disabled is the sign that the request was accepted, so the toast
        // and the stored code are only read after that.
        TestBackend.waitFor(() -> !login.findViewById(R.id.verificationBtn).isEnabled());
        assertEquals(login.getString(R.string.send_phone_verification_success), ShadowToast.getTextOfLatestToast());
        // The code is read back from the backend for this phone, so no test depends on what code
        // was issued.
        return TestBackend.smsCode(phone);
    }

    /**
     * Ticking the protocol box is part of every login here; theChecksShowTheirMessages unticks it
     * to show the login button is then disabled.
     */
    private void logIn(String code) {
        type(R.id.verificationEdit, code);
        ((CheckBox) login.findViewById(R.id.protocolBox)).setChecked(true);
        TestBackend.tap(login.findViewById(R.id.loginBtn));
    }

    private String meName() {
        // Pausing and resuming MainActivity runs its resume work again after the login, and the
        // name is read only once that work has filled it in.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.nameTv);
        TestBackend.waitFor(() -> name.getText().length() > 0);
        return name.getText().toString();
    }

    @Test
    public void theApprovedDriverLogsInAndTheMeTabShowsHim() {
        logIn(requestCode("13800000001"));
        TestBackend.waitFor(login::isFinishing);
        // The seeded approved driver comes back with user type "22", and the same login is stored
        // under "login_info" with its uuid.
        assertEquals("22", App.getInstance().getLoginResponse().getUserType());
        assertTrue(MySharedPreferences.getInstance().getString("login_info", "").contains("\"uuid\":\"d-1\""));
        // A successful login also starts the front service, which the application's queue of
        // started services records.
        assertEquals("com.talrilor.driver.service.FrontService",
                shadowOf(App.getInstance()).getNextStartedService().getComponent().getClassName());
        assertEquals("张师傅", meName());
    }

    @Test
    public void aNewPhoneBecomesANewDriver() {
        logIn(requestCode("13912345678"));
        TestBackend.waitFor(login::isFinishing);
        // An unknown phone is registered on login with user type "20"; having no name yet, the Me
        // tab shows the phone number instead.
        assertEquals("20", App.getInstance().getLoginResponse().getUserType());
        assertEquals("13912345678", meName());
    }

    @Test
    public void theProtocolPageAndTheServiceCall() {
        // The protocol link opens a ContainerActivity whose WebView loads the privacy page under
        // the protocol title.
        TestBackend.tap(login.findViewById(R.id.protocolTxt));
        Intent page = shadowOf(login).getNextStartedActivity();
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, page).setup().get();
        WebView web = container.findViewById(R.id.webView);
        assertEquals("https://manage.app.example/appclient_s//app/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(login.getString(R.string.protocol_msg_title), ((TextView) container.findViewById(R.id.tvTitleCenter)).getText().toString());

        // The call permission is granted first so that confirming the dialog gets as far as the
        // dial intent.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestBackend.tap(login.findViewById(R.id.customServiceTxt));
        View dialog = TestBackend.commonDialog(login);
        assertEquals("0000-00000000", ((TextView) dialog.findViewById(R.id.tvResultFlag)).getText().toString());
        dialog.findViewById(R.id.tvContinue).performClick();
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());
    }

    @Test
    public void theChecksShowTheirMessages() {
        // With no phone typed, the send button only shows a toast and no request is made.
        TestBackend.tap(login.findViewById(R.id.verificationBtn));
        assertEquals(login.getString(R.string.please_phone_no), ShadowToast.getTextOfLatestToast());
        // A number that does not start with 1 fails the format check.
        type(R.id.phoneNoEdit, "23800000001");
        TestBackend.tap(login.findViewById(R.id.verificationBtn));
        assertEquals(login.getString(R.string.phone_no_format_error), ShadowToast.getTextOfLatestToast());

        String code = requestCode("13800000001");
        // Only the first three digits of the real code are entered, which fails the code format
        // check before anything is sent.
        logIn(code.substring(0, 3));
        assertEquals(login.getString(R.string.verification_format_error), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.protocolBox)).setChecked(false);
        type(R.id.verificationEdit, code);
        TestBackend.tap(login.findViewById(R.id.loginBtn));
        // With the protocol box unticked, the login button is disabled, so the tap above does
        // nothing.
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());

        // The code entered is sure to be wrong: if the issued code is "0000", "1111" is sent, and
        // otherwise "0000" is sent. The backend's error toast is awaited, and no login is stored.
        logIn(code.equals("0000") ? "1111" : "0000");
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(App.getInstance().getLoginResponse());
    }
}
