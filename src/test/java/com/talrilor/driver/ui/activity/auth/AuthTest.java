/*
 * Runs a new driver, logged in with the second seeded phone, through certification against a fresh
 * backend. photo writes an image file and, when given, a JSON file of recognised words beside it,
 * which is what the document reading picks up. pick answers whichever picker a tap opened: a
 * content picker, or CameraActivity, which in turn opens a content picker whose answer it passes
 * back. One test uses the single AuthActivity form, and the other uses the two-step path through
 * AuthIdCardActivity and then AuthDriveLicenseActivity. Each checks the user record through
 * backend.data().
 */
package com.talrilor.driver.ui.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.ui.activity.AuthDriveLicenseActivity;
import com.talrilor.driver.ui.activity.AuthIdCardActivity;
import com.talrilor.driver.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stub.backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new driver certifies: photos through the picker, documents read by the OCR stand-in from the
 * words files beside the images, uploads, and the submission.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * Recognition results in the words_result shape: each field name maps to an object whose
     * "words" holds the value read.
     */
    private static final String DRIVING = "{\"words_result\":{\"证号\":{\"words\":\"110101199001011234\"},"
            + "\"初次领证日期\":{\"words\":\"20120101\"},\"有效期限\":{\"words\":\"20120101\"},\"至\":{\"words\":\"20320101\"},"
            + "\"姓名\":{\"words\":\"刘新\"},\"准驾车型\":{\"words\":\"A2\"}}}";
    private static final String VEHICLE = "{\"words_result\":{\"发动机号码\":{\"words\":\"E7654321\"},"
            + "\"注册日期\":{\"words\":\"20180301\"},\"所有人\":{\"words\":\"刘新\"},\"号牌号码\":{\"words\":\"津B54321\"},"
            + "\"使用性质\":{\"words\":\"货运\"}}}";
    private static final String ID_CARD = "{\"words_result\":{\"姓名\":{\"words\":\"刘新\"},"
            + "\"公民身份号码\":{\"words\":\"110101199001011234\"},\"性别\":{\"words\":\"男\"}}}";
    /**
     * Kept so the tests can read what the screens actually stored on the server.
     */
    private BackendServer backend;
    private File dir;

    @Before
    public void newDriver() {
        backend = TestBackend.start();
        TestBackend.logIn("13800000002");
        dir = App.getInstance().getExternalFilesDir(null);
    }

    /**
     * A photo on the phone, with the words the OCR service would read in it (none when null).
     */
    private File photo(String name, String words) throws IOException {
        File image = new File(dir, name);
        // The content is "image " plus the file name, so each file is distinct and the uploaded
        // avatar can be compared byte for byte.
        Files.write(image.toPath(), ("image " + name).getBytes(StandardCharsets.UTF_8));
        if (words != null) {
            // The words file takes the image name plus ".json", for example "driving.jpg.json".
            Files.write(new File(dir, name + ".json").toPath(), words.getBytes(StandardCharsets.UTF_8));
        }
        return image;
    }

    /**
     * Answers the picker the screen opened for its request with the photo.
     */
    private static void pick(Activity screen, File image) {
        // Waits for whichever picker the screen opened for a result, either a content pick or
        // CameraActivity.
        ShadowActivity.IntentForResult open = TestBackend.startedForResult(screen,
                TestBackend.picksContent().or(TestBackend.opens(CameraActivity.class)));
        Intent picked = new Intent().setData(Uri.fromFile(image));
        // Only the CameraActivity intent names a component, so a non-null component selects the
        // camera path; a plain content pick is answered directly.
        if (open.intent.getComponent() != null) {
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open.intent).setup().get();
            ShadowActivity.IntentForResult chooser = TestBackend.startedForResult(camera, TestBackend.picksContent());
            shadowOf(camera).receiveResult(chooser.intent, Activity.RESULT_OK, picked);
            // The camera's own result replaces the picked intent, so the screen receives what the
            // camera returns rather than the raw pick.
            picked = shadowOf(camera).getResultIntent();
        }
        shadowOf(screen).receiveResult(open.intent, Activity.RESULT_OK, picked);
    }

    private static void pickAvatar(Activity screen, File image) {
        TestBackend.tap(screen.findViewById(R.id.uploadAvatarBtn));
        // The avatar button opens a choice dialog, and the test picks the phone album option by
        // its text.
        TestBackend.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        pick(screen, image);
    }

    private JsonObject newDriverOnServer() {
        // Index 1 of the server's user list is the driver these tests log in.
        return backend.data().getAsJsonArray("users").get(1).getAsJsonObject();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theOneFormFlowSubmitsAndTheMeTabShowsInReview() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Before certifying, the Me tab reports the driver as not yet certified.
        TestBackend.waitFor(() -> "未认证".equals(text(main, R.id.authTv)));
        TestBackend.tap(main.findViewById(R.id.authBtn));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        File avatar = photo("avatar.jpg", null);
        pickAvatar(auth, avatar);
        TestBackend.tap(auth.findViewById(R.id.uploadDriveIdBtn1));
        // Renaming the "证号" key to "号" drops the licence number from the result, so reading it
        // fails and the failure dialog appears.
        pick(auth, photo("driving.jpg", DRIVING.replace("\"证号\"", "\"号\"")));
        View failed = TestBackend.commonDialog(auth);
        assertEquals(auth.getString(R.string.driving_identify_info_fail),
                ((TextView) failed.findViewById(R.id.tvResultFlag)).getText().toString());
        TestBackend.tap(failed.findViewById(R.id.tvContinue));

        // The modify button replaces the driving licence photo after the failed read.
        TestBackend.tap(auth.findViewById(R.id.modifyBtn1));
        pick(auth, photo("driving2.jpg", DRIVING));
        TestBackend.tap(auth.findViewById(R.id.upDriveIdBtn2));
        pick(auth, photo("vehicle.jpg", VEHICLE));
        // Next is enabled only once both licences have been read, and the read values fill the
        // form.
        TestBackend.waitFor(() -> auth.findViewById(R.id.nextBtn).isEnabled());
        assertEquals("110101199001011234", text(auth, R.id.tv1ValTv));
        assertEquals("津B54321", text(auth, R.id.plateNumberValTv));

        ((EditText) auth.findViewById(R.id.plateNumberValTv)).setText("津B5");
        TestBackend.tap(auth.findViewById(R.id.nextBtn));
        assertEquals(auth.getString(R.string.plate_number_error_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.plateNumberValTv)).setText("津B54321");
        TestBackend.tap(auth.findViewById(R.id.nextBtn));
        TestBackend.waitFor(auth::isFinishing);

        JsonObject user = newDriverOnServer();
        // After the submission the server holds user type "21" and the fields read from the
        // licences.
        assertEquals("21", user.get("userType").getAsString());
        assertEquals("刘新", user.get("trueName").getAsString());
        assertEquals("A2", user.get("driverLicenseType").getAsString());
        assertEquals("货运", user.get("drivingLicenseType").getAsString());
        assertEquals("E7654321", user.get("drivingLicenseEnginecode").getAsString());
        // The avatar is fetched back from the URL the server stored and compared with the file
        // picked, proving it was uploaded intact.
        try (InputStream in = new URL(user.get("userImg").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), readAll(in));
        }
        // The Me tab picks up the new status and shows the driver as in review.
        TestBackend.waitFor(() -> "审核中".equals(text(main, R.id.authTv)));
    }

    @Test
    public void theTwoStepFlowSubmitsTheIdCardThenTheLicences() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestBackend.tap(main.findViewById(R.id.transBtn));
        Intent gate = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(AuthIdCardActivity.class.getName(), gate.getComponent().getClassName());
        AuthIdCardActivity idCard = Robolectric.buildActivity(AuthIdCardActivity.class, gate).setup().get();

        pickAvatar(idCard, photo("face.jpg", null));
        TestBackend.tap(idCard.findViewById(R.id.uploadIdBtn));
        pick(idCard, photo("id.jpg", ID_CARD));
        // Next can be enabled before the read number is shown, so the test waits for both.
        TestBackend.waitFor(() -> idCard.findViewById(R.id.nextBtn).isEnabled() && text(idCard, R.id.idValTv).length() > 0);
        TestBackend.tap(idCard.findViewById(R.id.nextBtn));
        // The licence step is opened for a result, and the ID card number is already on the server
        // at this point.
        ShadowActivity.IntentForResult step2 = TestBackend.startedForResult(idCard, TestBackend.opens(AuthDriveLicenseActivity.class));
        assertEquals("110101199001011234", newDriverOnServer().get("idcard").getAsString());
        AuthDriveLicenseActivity licences = Robolectric.buildActivity(AuthDriveLicenseActivity.class, step2.intent).setup().get();
        TestBackend.tap(licences.findViewById(R.id.uploadDriveIdBtn1));
        pick(licences, photo("driving.jpg", DRIVING));
        TestBackend.waitFor(() -> text(licences, R.id.tv1ValTv).length() > 0);
        TestBackend.tap(licences.findViewById(R.id.upDriveIdBtn2));
        pick(licences, photo("vehicle.jpg", VEHICLE));
        TestBackend.waitFor(() -> licences.findViewById(R.id.nextBtn).isEnabled());
        TestBackend.tap(licences.findViewById(R.id.nextBtn));
        TestBackend.waitFor(licences::isFinishing);
        // Hands the licence step's result back by hand, and the ID card screen then finishes as
        // well.
        shadowOf(idCard).receiveResult(step2.intent, shadowOf(licences).getResultCode(), shadowOf(licences).getResultIntent());
        assertTrue(idCard.isFinishing());

        JsonObject user = newDriverOnServer();
        assertEquals("21", user.get("userType").getAsString());
        // The driver licence number stored is the "证号" value read from DRIVING, which is the same
        // number as the ID card.
        assertEquals("110101199001011234", user.get("driverLicense").getAsString());
        // "20180301" is the registration date read from VEHICLE, stored as drivingLicenseUpddate.
        assertEquals(Arrays.asList("A2", "20180301"), Arrays.asList(user.get("driverLicenseType").getAsString(),
                user.get("drivingLicenseUpddate").getAsString()));
    }

    /**
     * Reads until read returns -1 at the end of the stream; with a 4096-byte buffer, read never
     * returns 0 before then.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
