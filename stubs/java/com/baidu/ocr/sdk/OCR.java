// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk), a cloud service that can't be had here: the
// recognised words of an image x.jpg are read from the JSON file beside it, x.jpg.json, written in
// the cloud's own result format; without that file the image counts as not recognised.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OCR {
    private static OCR instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize(params.getImageFile(), json -> new Gson().fromJson(json, IDCardResult.class), listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params.getImageFile(), OcrResponseResult::new, listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params.getImageFile(), OcrResponseResult::new, listener);
    }

    private interface Parser<T> {
        T parse(String json);
    }

    /**
     * Answers on the main thread, after the caller has returned.
     */
    private <T> void recognize(File image, Parser<T> parser, OnResultListener<T> listener) {
        File words = new File(image.getPath() + ".json");
        String json = null;
        try {
            if (words.isFile()) {
                json = new String(Files.readAllBytes(words.toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            json = null;
        }
        if (json == null) {
            mainHandler.post(() -> listener.onError(
                    new OCRError(OCRError.TEMPLATE_RECOGNIZE_FAILED, "no words recognised in " + image.getName())));
        } else {
            T result = parser.parse(json);
            mainHandler.post(() -> listener.onResult(result));
        }
    }
}
