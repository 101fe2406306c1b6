/*
 * Tests the settings screen against a fresh backend. Setup writes a 2048-byte file into Glide's
 * photo cache directory before SettingActivity is built, so the screen opens with a known cache
 * size. The tests then clear that cache, run the update check, and open About, which leads on to
 * the protocol page and to dialing the hotline.
 */
package com.talrilor.driver.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.ui.fragment.protocol.ProtocolFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: the image cache, about with the protocol page and the hotline, the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private SettingActivity setting;

    @Before
    public void openSettings() throws IOException {
        TestBackend.start();
        // The file goes into the same directory Glide caches photos in, which is the directory the
        // screen measures and clears.
        File cached = new File(Glide.getPhotoCacheDir(App.getInstance()), "cached.0");
        // Writing 2048 bytes gives 2048 / 1024 = 2.00, which the screen shows as "2.00KB".
        Files.write(cached.toPath(), new byte[2048]);
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private String cacheSize() {
        return ((TextView) setting.findViewById(R.id.cacheSizeTxt)).getText().toString();
    }

    @Test
    public void theCacheIsShownAndCleared() {
        assertEquals("2.00KB", cacheSize());
        TestBackend.tap(setting.findViewById(R.id.cacheLayout));
        // Clearing finishes after the tap, so the test waits until the label reads "0B" and then
        // checks the success toast.
        TestBackend.waitFor(() -> "0B".equals(cacheSize()));
        assertEquals(setting.getString(R.string.clear_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theUpdateCheckSaysThisIsTheLatestVersion() {
        TestBackend.tap(setting.findViewById(R.id.updateLayout));
        assertEquals(setting.getString(R.string.least_version), ShadowToast.getTextOfLatestToast());
        // When no newer version exists, the update marker stays hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.ivUpdate).getVisibility());

        // The version shown is the installed one.
        shadowOf(App.getInstance().getPackageManager()).getInternalMutablePackageInfo(App.getInstance().getPackageName()).versionName = "2.0.1";
        // The version label is filled in when the screen is set up, so a new activity is built
        // after the package's versionName has been changed.
        SettingActivity updated = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2.0.1", ((TextView) updated.findViewById(R.id.versionTxt)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionTheProtocolAndDialsTheHotlineShown() {
        TestBackend.tap(setting.findViewById(R.id.aboutLayout));
        // About opens as a ContainerActivity, built from the intent the tap queued.
        ContainerActivity about = Robolectric.buildActivity(ContainerActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("当前版本 V1.2.3", ((TextView) about.findViewById(R.id.appVersionTxt)).getText().toString());

        TestBackend.tap(about.findViewById(R.id.protocolTxt));
        Intent protocol = shadowOf(about).getNextStartedActivity();
        // The protocol link names the fragment to show through the "AimFragment" extra.
        assertEquals(ProtocolFragment.class, protocol.getSerializableExtra("AimFragment"));

        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestBackend.tap(about.findViewById(R.id.telePhoneTxt));
        View dialog = TestBackend.commonDialog(about);
        // The hotline here differs from the one on the login screen, so the test also proves the
        // call dials the number this dialog shows.
        assertEquals("0000-12345678", ((TextView) dialog.findViewById(R.id.tvResultFlag)).getText().toString());
        TestBackend.tap(dialog.findViewById(R.id.tvContinue));
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-12345678", call.getDataString());
    }
}
