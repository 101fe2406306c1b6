/*
 * Collects a feedback type, a message of 3 to 100 non-space characters and up to four images, then
 * posts them as one multipart form and closes the screen when the request succeeds. The type grid
 * and the image grid each have an adapter built in initDataBeforeUI. The chosen type lives in the
 * static FeedBackTypeAdapter.clickSelectIndex: the type click listener writes it and the submit
 * handler reads it. Image picking starts when the upload adapter calls uploadCallBack and comes
 * back through onActivityResult under request code 10001. Every full refresh of the image adapter
 * updates the photo-count label.
 */
package com.talrilor.driver.ui.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.api.ProgressRequestBody;
import com.talrilor.driver.api.UploadProgressListener;
import com.talrilor.driver.bean.me.FeedBackUploadItemBean;
import com.talrilor.driver.bean.vo.FeedBackVo;
import com.talrilor.driver.constant.FeedbackTypeEnum;
import com.talrilor.driver.decroration.RecycleViewGridDivider;
import com.talrilor.driver.iinterface.IUploadCallBack;
import com.talrilor.driver.ui.activity.BaseActivity;
import com.talrilor.driver.ui.adapter.FeedBackTypeAdapter;
import com.talrilor.driver.ui.adapter.FeedBackUploadAdapter;
import com.talrilor.driver.util.InputFilterUtil;
import com.talrilor.driver.util.MyGlideEngine;
import com.talrilor.driver.util.TypeContentUtil;
import com.talrilor.driver.view.TitleManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import net.gtr.framework.app.LayoutResID;
import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

import okhttp3.MultipartBody;

@LayoutResID(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity implements IUploadCallBack {
    @BindView(R.id.feedBackRecycler)
    RecyclerView feedBackRecycler;

    @BindView(R.id.imgUploadRecycler)
    RecyclerView imgUploadRecycler;

    @BindView(R.id.picNoTxt)
    TextView picNoTxt;

    @BindView(R.id.feedBackEdit)
    EditText feedBackEdit;

    @BindView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Both adapters are created in initDataBeforeUI and must already exist when initView and
     * initListener use them.
     */
    FeedBackTypeAdapter typeAdapter;
    FeedBackUploadAdapter uploadAdapter;

    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        // The title bar shows the feedback title and one menu icon; tapping the icon opens the
        // call dialog for the fixed service number.
        return builder.setTitle(getString(R.string.feed_back))
                .addMenu(new TitleManager.Menu(0, R.drawable.ic_black_service,
                        view -> showCallDialog("0000-00000000")));
    }

    @Override
    protected void initDataBeforeUI() {
        super.initDataBeforeUI();
        // The selected index is static, so it keeps its value from earlier instances of this
        // screen; resetting it here makes each new feedback start on the first type.
        FeedBackTypeAdapter.clickSelectIndex = 0;
        typeAdapter = new FeedBackTypeAdapter(R.layout.item_feed_back, FeedbackTypeEnum.getFeedBackEnumList());
        uploadAdapter = FeedBackUploadAdapter.create();
        // onChanged fires on notifyDataSetChanged, which onActivityResult calls after adding
        // picks, so the count label follows the adapter. Item-range notifications such as inserts
        // do not reach this method.
        uploadAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updatePicSizeView(uploadAdapter.getImageSize());
                super.onChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping a type stores its position and redraws the whole grid so the adapter can move
        // the highlight.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            FeedBackTypeAdapter.clickSelectIndex = position;
            typeAdapter.notifyDataSetChanged();
        });

        // The upload adapter calls back into uploadCallBack, which opens the image picker.
        uploadAdapter.setUploadCallBack(this);

        submitBtn.setOnClickListener(v -> {
            // The content is trimmed, then every plain space is removed, so the length limits
            // count only non-space characters. For example, "  a b c  " becomes "abc" (length 3)
            // and passes, while "a b" becomes "ab" and fails the minimum. Tabs and line breaks
            // inside the text are kept.
            String feedBackContent = feedBackEdit.getText().toString().trim();
            if (feedBackContent.contains(" ")) {
                feedBackContent = feedBackContent.replaceAll(" ", "");
            }
            // Input that is empty after stripping, including input made only of spaces, shows the
            // input hint. Any other input must be 3 to 100 characters long, inclusive.
            if (TextUtils.isEmpty(feedBackContent)) {
                ToastUtil.shortShow(getResources().getString(R.string.feed_input_hint));
            } else {
                if (feedBackContent.length() < 3) {
                    ToastUtil.shortShow(getResources().getString(R.string.feed_content_length_hint));
                } else if (feedBackContent.length() > 100) {
                    ToastUtil.shortShow(getResources().getString(R.string.feed_content_to_more_hint));
                } else {
                    // This listener does nothing with progress values; the same instance is passed
                    // to every file part below.
                    UploadProgressListener updateListener = new UploadProgressListener() {
                        @Override
                        public void onProgress(long currentBytesCount, long totalBytesCount) {
                        }
                    };
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    // suggestType comes from the enum entry at the selected index of a freshly
                    // fetched type list, so that list must have the same order as the one given to
                    // typeAdapter.
                    builder.addFormDataPart("suggestType", TypeContentUtil.getSuggestType(FeedbackTypeEnum.getFeedBackEnumList().get(FeedBackTypeAdapter.clickSelectIndex)));
                    builder.addFormDataPart("suggestContent", feedBackContent);
                    builder.addFormDataPart("userType", "2");
                    // creator is the uuid from the login response held by App, so a login response
                    // must be present when submitting.
                    builder.addFormDataPart("creator", App.getInstance().getLoginResponse().getUuid());

                    // Each selected path becomes one part named "file" whose filename is the full
                    // local path. With no images, the form carries only the four text fields.
                    List<String> imageFileList = uploadAdapter.getImageFileString();

                    if (!imageFileList.isEmpty()) {
                        for (String fileName : imageFileList) {
                            File compressFile = new File(fileName);
                            Loger.i("compressFile length:" + compressFile.length());
                            ProgressRequestBody progressFileRequestBody = ProgressRequestBody
                                    .create(MultipartBody.FORM, compressFile, updateListener);
                            builder.addFormDataPart("file", fileName, progressFileRequestBody);
                        }
                    }
                    MultipartBody requestBody = builder.build();

                    Observable<FeedBackVo> observable = iHbbApi.feedBackFileSubmit(requestBody);

                    // This subclass overrides only onNext: on a response it shows the success
                    // toast and closes the screen.
                    ProgressObserverImplementation<FeedBackVo> observer = new ProgressObserverImplementation<FeedBackVo>(this) {
                        @Override
                        public void onNext(FeedBackVo s) {
                            super.onNext(s);
                            ToastUtil.shortShow(getResources().getString(R.string.feed_success));
                            finish();
                        }
                    };
                    RxHelper.bindOnUI(observable, observer);
                }
            }
        });
    }

    /**
     * The label is the fixed prefix followed by the feed_pic format string filled in with curSize.
     */
    private void updatePicSizeView(int curSize) {
        picNoTxt.setText("上传照片：" + getResources().getString(R.string.feed_pic, curSize));
    }

    @Override
    public void initView() {
        super.initView();
        updatePicSizeView(0);
        // Types are laid out four per row with an 8 grid divider; images are laid out three per
        // row.
        feedBackRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        feedBackRecycler.addItemDecoration(new RecycleViewGridDivider(8));
        feedBackRecycler.setAdapter(typeAdapter);

        imgUploadRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imgUploadRecycler.setAdapter(uploadAdapter);

        // The editor filter gets the same 100 that the submit check enforces.
        InputFilterUtil.setEtFilter(feedBackEdit, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return leaves the image adapter unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 10001 is the request code passed to forResult in uploadCallBack. Every returned path
            // is appended, then one full notify redraws the grid and, through the observer, the
            // count label.
            case 10001:
                List<String> pathString = Matisse.obtainPathResult(data);
                for (String pathFile : pathString) {
                    uploadAdapter.addNew(new FeedBackUploadItemBean(pathFile));
                }
                uploadAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    @Override
    public void uploadCallBack() {
        // Free picker slots are four minus the items already in the adapter. With 1 item the
        // picker allows 3 picks; with 4 or more items the picker is not opened.
        int maxSelectNo = 4 - uploadAdapter.getData().size();
        if (maxSelectNo > 0) {
            // The picker accepts JPEG, PNG and GIF, numbers the picks, and has camera capture
            // turned off.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                    .countable(true)
                    .maxSelectable(maxSelectNo)
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dimen_120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new MyGlideEngine())
                    .capture(false)
                    .captureStrategy(new CaptureStrategy(true, "com.cjgk.xingceyiyuan.fileprovider", "test"))
                    .forResult(10001);

        }
    }

}
