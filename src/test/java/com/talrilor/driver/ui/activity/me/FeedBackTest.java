/*
 * Sends feedback as the seeded approved driver against a fresh backend, in one test that runs the
 * screen from start to end. The test logs in, opens feedback from the Me tab, checks the hotline
 * dialog behind the toolbar's first right-hand item, picks a feedback type, and adds two photos
 * with one picker result. It then checks the empty-text and length messages before a valid
 * submission, and reads the stored record back from backend.data().
 */
package com.talrilor.driver.ui.activity.me;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The approved driver sends feedback with a type, a text and two photos.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /**
     * Each file holds its own name as bytes, so the two photos differ.
     */
    private static File photo(String name) throws IOException {
        File image = new File(App.getInstance().getExternalFilesDir(null), name);
        Files.write(image.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return image;
    }

    @Test
    public void feedbackWithATypeATextAndTwoPhotosReachesTheServer() throws IOException {
        BackendServer backend = TestBackend.start();
        TestBackend.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestBackend.tap(main.findViewById(R.id.advice_serv));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // The first child of the toolbar's right area opens the same hotline dialog shown on the
        // login screen.
        TestBackend.tap(((ViewGroup) feedback.findViewById(R.id.toolbar_right_area)).getChildAt(0));
        assertEquals("0000-00000000", ((TextView) TestBackend.commonDialog(feedback).findViewById(R.id.tvResultFlag)).getText().toString());

        RecyclerView types = feedback.findViewById(R.id.feedBackRecycler);
        // Types are rows in a RecyclerView, so it is laid out before a row is tapped by its text.
        TestBackend.lay(types);
        TestBackend.tapText(types, "软件使用");

        RecyclerView photos = feedback.findViewById(R.id.imgUploadRecycler);
        TestBackend.lay(photos);
        // At first the photo list has one row, the one holding the add button.
        TestBackend.tap(photos.getChildAt(0).findViewById(R.id.addLayout));
        ShadowActivity.IntentForResult picker = TestBackend.startedForResult(feedback, TestBackend.picksContent());
        Intent picked = new Intent();
        // Both photos come back in one ClipData, the way a picker returns several items, so one
        // result adds two photos.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photo("a.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo("b.jpg"))));
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // With the two photos added, the list goes from one row to three.
        assertEquals(3, photos.getAdapter().getItemCount());

        TestBackend.tap(feedback.findViewById(R.id.submitBtn));
        // Submitting with no text only shows the input hint.
        assertEquals(feedback.getString(R.string.feed_input_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feedBackEdit)).setText("太 慢");
        TestBackend.tap(feedback.findViewById(R.id.submitBtn));
        assertEquals(feedback.getString(R.string.feed_content_length_hint), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.feedBackEdit)).setText("找货很方便，希望多些冷链货源");
        TestBackend.tap(feedback.findViewById(R.id.submitBtn));
        TestBackend.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feed_success), ShadowToast.getTextOfLatestToast());
        JsonObject stored = backend.data().getAsJsonArray("feedback").get(0).getAsJsonObject();
        // The type row tapped above is stored as suggestType "2".
        assertEquals("2", stored.get("suggestType").getAsString());
        assertEquals("找货很方便，希望多些冷链货源", stored.get("suggestContent").getAsString());
        // The creator is the uuid of the driver logged in with the first seeded phone.
        assertEquals("d-1", stored.get("creator").getAsString());
        assertEquals(2, stored.getAsJsonArray("files").size());
    }
}
