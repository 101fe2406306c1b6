/*
 * Shared logic for the certification screens. An image arrives from the camera, the picker or a
 * content Uri. A Uri is first copied into a cache file, and cropper(File, int) then uploads it.
 * The returned URL is stored in the field for that request code before uploadFileSuccess runs.
 * updateValidateInfo submits the collected data and calls updateValidateInfoSuccess on success.
 * Subclasses override both hooks and read the four URL fields.
 */
package com.talrilor.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cerno.core.android.http.requset.AbstractCernoHttpRequest;
import com.talrilor.driver.R;
import com.talrilor.driver.util.PhotoSource;
import com.talrilor.driver.view.CommonDialog;
import com.talrilor.driver.view.CustomBottomDialog4List;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;
import net.gtr.framework.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base of the certification screens: picking and taking photos, recognising documents, uploading
 * images and submitting the certification. Request codes: 23 avatar, 24 ID card, 25 driving
 * licence, 26 vehicle licence.
 */
public abstract class BaseAuthActivity extends BaseActivity {
    /**
     * Each URL field is null until an upload for its request code succeeds. A later upload with
     * the same code overwrites it.
     */
    protected String avatarUrl;
    protected String idUrl;
    protected String drivingLicenseUrl;
    protected String vehicleLicenseUrl;

    /**
     * Takes or picks the avatar; the result comes back as request 23.
     */
    protected void showPhotoPickAction() {
        CustomBottomDialog4List.createByPhotoSource(this, new CustomBottomDialog4List.OnListItemSelectListener<PhotoSource>() {
            @Override
            public void onListItemSelect(PhotoSource item) {
                // Both the camera and the single-image picker report back under request code 23.
                if (item == PhotoSource.Camera) {
                    // The camera output goes to a fixed file, so each new avatar shot replaces the
                    // previous one.
                    startActivityForResult(new Intent(BaseAuthActivity.this, CameraActivity.class)
                            .putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, new File(getCacheDir(), "avatar.jpg").getAbsolutePath())
                            .putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL), 23);
                } else {
                    Matisse.from(BaseAuthActivity.this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .maxSelectable(1)
                            .forResult(23);
                }
            }

            @Override
            public void onNoSelect() {

            }
        }).show();
    }

    /**
     * Photographs a document for recognition into the shared save file; 24 is the front of the ID
     * card.
     */
    protected void requireByBaiDuSdk(int requestCode) {
        // All documents share the one save file from FileUtils, so each shot overwrites the last.
        // Only code 24 uses the ID-card-front capture mode; every other code uses general mode.
        startActivityForResult(new Intent(this, CameraActivity.class)
                .putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath())
                .putExtra(CameraActivity.KEY_CONTENT_TYPE, requestCode == 24
                        ? CameraActivity.CONTENT_TYPE_ID_CARD_FRONT : CameraActivity.CONTENT_TYPE_GENERAL), requestCode);
    }

    protected void cropper(Uri uri, int requestCode) {
        // One cache file per request code, for example upload_25.jpg for code 25. The next copy
        // for the same code replaces it.
        File file = new File(getCacheDir(), "upload_" + requestCode + ".jpg");
        // Try-with-resources closes both streams, including on failure. Any failure shows the
        // message in a dialog, and the return below skips the upload.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop. With this 8192-byte buffer it
            // does not return 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            showCommonDialog(e.getMessage());
            return;
        }
        cropper(file, requestCode);
    }

    /**
     * Uploads the image and keeps its URL for the request code, then calls uploadFileSuccess.
     */
    protected void cropper(File file, int requestCode) {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Observable<String> observable = iHbbApi.uploadFile(body);
        RxHelper.bindOnUI(observable, new ProgressObserverImplementation<String>(this) {
            @Override
            public void onNext(String url) {
                super.onNext(url);
                // A code outside 23–26 stores no URL, but uploadFileSuccess still runs.
                switch (requestCode) {
                    case 23:
                        avatarUrl = url;
                        break;
                    case 24:
                        idUrl = url;
                        break;
                    case 25:
                        drivingLicenseUrl = url;
                        break;
                    case 26:
                        vehicleLicenseUrl = url;
                        break;
                }
                uploadFileSuccess();
            }
        });
    }

    /**
     * A placeholder of -1 means none.
     */
    protected void loadImage(String url, ImageView target, int placeholderRes) {
        RequestOptions options = new RequestOptions().fitCenter();
        // Example: passing R.drawable ids sets that placeholder, while -1 leaves only fitCenter.
        if (placeholderRes != -1) {
            options = options.placeholder(placeholderRes);
        }
        Glide.with(this).load(url).apply(options).into(target);
    }

    protected void updateValidateInfo(AbstractCernoHttpRequest request) {
        RxHelper.bindOnUI(iHbbApi.updateValidateInfo(request), new ProgressObserverImplementation<Integer>(this) {
            @Override
            public void onNext(Integer result) {
                super.onNext(result);
                updateValidateInfoSuccess();
            }
        });
    }

    /**
     * Hook, empty by default. It runs after the certification request emits a result.
     */
    protected void updateValidateInfoSuccess() {

    }

    /**
     * Hook, empty by default. It runs after each successful upload, once the URL field has been
     * set.
     */
    protected void uploadFileSuccess() {

    }

    protected void showCommonDialog(String message) {
        new CommonDialog().setContent(message).show(getSupportFragmentManager(), "");
    }

    protected void closeInputMethod(Activity activity) {
        AndroidUtils.closeInputMethod(activity);
    }
}
