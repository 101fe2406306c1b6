/*
 * Shows the transport agreement for one waybill and lets the signed-in user create it, accept or
 * reject it, or revise it after a rejection. Which of these is offered depends on the agreement's
 * status and on whether the user is its creator. initView reads the waybill from the intent, wires
 * the field and checkbox listeners, and asks the server for the agreement through require(). Each
 * response goes to showElectronicsAgreement, which rebuilds the whole screen from it. Each
 * successful write (create, modify, accept or reject) ends by calling require() again, so the
 * screen shows what the server returns rather than the local edits. Next and agree are gated on
 * both freight fields being filled and the consent box being checked.
 */
package com.talrilor.driver.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cerno.core.android.http.requset.CernoHttpCommonRequest;
import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.vo.ElectronicsAgreementVo;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.ui.fragment.protocol.ProtocolFragment;
import com.talrilor.driver.view.TitleManager;

import java.util.concurrent.TimeUnit;

import net.gtr.framework.rx.ProgressObserverImplementation;
import net.gtr.framework.rx.RxHelper;
import net.gtr.framework.util.AndroidUtils;

public class AgreementDetailsActivity extends BaseActivity {

    @BindView(R.id.et_totalFreight)
    EditText totalFreight;
    @BindView(R.id.a_freightTerm)
    EditText freightTerm;
    @BindView(R.id.a_remark)
    TextView remark;
    @BindView(R.id.a_remark_indicate)
    TextView remarkIndicate;
    @BindView(R.id.agreeCheckBox)
    AppCompatCheckBox agreeCheckBox;
    @BindView(R.id.a_goodsName)
    TextView goodsName;
    @BindView(R.id.a_loadingDate)
    TextView loadingDate;
    @BindView(R.id.a_loadingAddress)
    TextView loadingAddress;
    @BindView(R.id.a_loadingRegion)
    TextView loadingRegion;
    @BindView(R.id.a_unloadingAddress)
    TextView unloadingAddress;
    @BindView(R.id.a_unloadingRegion)
    TextView unloadingRegion;
    @BindView(R.id.a_handlingTimes)
    TextView handlingTimes;
    @BindView(R.id.a_paymentMethod)
    TextView paymentMethod;
    @BindView(R.id.a_driverPlateNumber)
    TextView driverPlateNumber;
    @BindView(R.id.a_goodsVehicleInfo)
    TextView goodsVehicleInfo;
    @BindView(R.id.nextBtn)
    TextView nextBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.et_totalFreight_text)
    TextView totalFreightText;
    @BindView(R.id.a_freightTerm_text)
    TextView freightTermText;
    @BindView(R.id.ll_approve_law)
    View approveLaw;
    @BindView(R.id.ll_approve_actions)
    View approveActions;
    @BindView(R.id.iv_approve_state)
    ImageView ivState;
    @BindView(R.id.tv_approve_state)
    TextView tvState;
    @BindView(R.id.paddingHolderBottom)
    View paddingHolderBottom;
    @BindView(R.id.tv_approve_law)
    TextView tvApproveLaw;
    @BindView(R.id.a_agree)
    View agreeBtn;
    @BindView(R.id.a_disagree)
    View disagreeBtn;
    /**
     * Read from the intent extra keyed by the WayBillVo class name. Every request identifies the
     * agreement by this waybill's uuid and order number.
     */
    @Nullable
    private WayBillVo wayBillVo;
    /**
     * Copied from App when the activity is constructed. It is sent only when an agreement is
     * created.
     */
    private String firstParty = App.FirstParty;

    @NonNull
    @Override
    protected TitleManager.Builder initBuilder(@NonNull TitleManager.Builder builder) {
        return builder.setTitle(getString(R.string.agreement_of_goods_translation));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement_of_goods_translation_layout;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        super.initView();
        wayBillVo = (WayBillVo) getIntent().getSerializableExtra(WayBillVo.class.getName());
        require();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when both freight and term are filled and the box is
                // checked. For example, clearing the term turns Next off even with the box
                // checked. The agree button is not handled here; only the checkbox listener
                // changes it.
                if (TextUtils.isEmpty(totalFreight.getText()) ||
                        TextUtils.isEmpty(freightTerm.getText()) ||
                        !agreeCheckBox.isChecked()) {
                    nextBtn.setEnabled(false);
                } else {
                    nextBtn.setEnabled(true);
                }
            }
        };
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text takes the current length. For example, a 12-character remark passes
                // "12" into agreement_remark_indicate.
                String len = String.valueOf(s.length());
                remarkIndicate.setText(getString(R.string.agreement_remark_indicate, len));
            }
        });
        // One watcher serves both fields, so an edit to either re-checks Next.
        totalFreight.addTextChangedListener(watcher);
        freightTerm.addTextChangedListener(watcher);
        // Checking enables Next and agree only when both amounts are filled; with either one
        // empty, checking leaves the buttons as they were. Unchecking disables both buttons every
        // time.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!TextUtils.isEmpty(totalFreight.getText()) &&
                        !TextUtils.isEmpty(freightTerm.getText())) {
                    nextBtn.setEnabled(true);
                    agreeBtn.setEnabled(true);
                }
            } else {
                nextBtn.setEnabled(false);
                agreeBtn.setEnabled(false);
            }
        });
        // CompoundButton runs the listener only when this call changes the state.
        agreeCheckBox.setChecked(false);
    }


    /**
     * Looks the agreement up by order uuid and order number and renders the reply. It runs when
     * the screen opens and again after each write completes.
     */
    private void require() {
        final CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("orderUuid", wayBillVo.getUuid());
        request.put("orderNo", wayBillVo.getOrderNo());
        RxHelper.bindOnUI(iHbbApi.agreementSelect(request.toRequestBody()), new ProgressObserverImplementation<ElectronicsAgreementVo>(this) {
            @Override
            public void onNext(ElectronicsAgreementVo s) {
                super.onNext(s);
                showElectronicsAgreement(s);
            }
        });
    }

    /**
     * Sends "1" to agree and "2" to reject. These match the status cases in
     * showElectronicsAgreement, so the reload that follows shows the accepted or rejected layout.
     */
    private void dealAgreement(boolean agreeFlag) {
        final CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("orderNo", wayBillVo.getOrderNo());
        request.put("status", agreeFlag ? "1" : "2");
        RxHelper.bindOnUI(iHbbApi.agreementModify(request.toRequestBody()), new ProgressObserverImplementation<String>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                require();
            }
        });
    }

    /**
     * Resubmits the edited amounts and remark with status "0", which the display treats as waiting
     * for the other party.
     */
    private void modifyAgreement() {
        final CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("orderNo", wayBillVo.getOrderNo());
        request.put("status", "0");
        request.put("totalFreight", totalFreight.getText().toString());
        request.put("freightTerm", freightTerm.getText().toString());
        request.put("remark", remark.getText().toString());
        RxHelper.bindOnUI(iHbbApi.agreementModify(request.toRequestBody()), new ProgressObserverImplementation<String>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                require();
            }
        });
    }

    /**
     * First submission, keyed by order uuid rather than order number, and the only request that
     * carries firstParty.
     */
    private void createAgreement() {
        final CernoHttpCommonRequest request = new CernoHttpCommonRequest();
        request.put("orderUuid", wayBillVo.getUuid());
        request.put("totalFreight", totalFreight.getText().toString());
        request.put("freightTerm", freightTerm.getText().toString());
        request.put("remark", remark.getText().toString());
        request.put("firstParty", firstParty);
        RxHelper.bindOnUI(iHbbApi.agreementCreate(request.toRequestBody()), new ProgressObserverImplementation<ElectronicsAgreementVo>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                require();
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void showElectronicsAgreement(@Nullable ElectronicsAgreementVo agreementVo) {
        // A null reply is treated as an empty agreement. An empty status becomes "-1", the case
        // for no agreement yet.
        if (agreementVo == null) agreementVo = new ElectronicsAgreementVo();
        String status = agreementVo.getStatus();
        if (TextUtils.isEmpty(status)) status = "-1";
        // Every render starts with the inputs and the agree button disabled and the bottom spacer
        // hidden. Each case below then enables only what it needs, and nothing carries over from
        // an earlier render.
        totalFreight.setEnabled(false);
        freightTerm.setEnabled(false);
        remark.setEnabled(false);
        agreeBtn.setEnabled(false);
        paddingHolderBottom.setVisibility(View.GONE);
        // Defaults to true. The creator check runs last, so it wins. Examples: a user who is only
        // the accept person gets false; a user who is both creator and accept person gets true; a
        // user who is neither gets true.
        boolean creatorFlag = true;
        if (App.getInstance().getLoginResponse().getUuid().equals(agreementVo.getAgreementAcceptPerson())) {
            creatorFlag = false;
        }
        if (App.getInstance().getLoginResponse().getUuid().equals(agreementVo.getCreator())) {
            creatorFlag = true;
        }
        switch (status) {
            case "-1":
                approveActions.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.icon_agreement_title);
                // Only the creator may fill in and submit a new agreement. Anyone else sees it
                // read-only, with the spacer in place of the buttons.
                if (creatorFlag) {//自己创建
                    approveLaw.setVisibility(View.VISIBLE);
                    nextBtn.setText(R.string.agreement_verity);
                    nextBtn.setVisibility(View.VISIBLE);
                    nextBtn.setEnabled(true);
                    nextBtn.setOnClickListener(v -> createAgreement());
                    totalFreight.setEnabled(true);
                    freightTerm.setEnabled(true);
                    remark.setEnabled(true);
                } else {
                    approveLaw.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    paddingHolderBottom.setVisibility(View.VISIBLE);
                }
                break;
            // The creator sees a waiting state with no actions. The other party gets agree and
            // disagree, both wired to dealAgreement. Agree stays disabled from the reset above
            // until the box is checked.
            case "0":
                approveLaw.setVisibility(View.VISIBLE);
                if (creatorFlag) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText(R.string.agreement_ddsh);
                    ivState.setImageResource(R.mipmap.icon_agreement_title_def);
                    approveLaw.setVisibility(View.GONE);
                    nextBtn.setVisibility(View.GONE);
                    approveActions.setVisibility(View.GONE);
                    paddingHolderBottom.setVisibility(View.VISIBLE);
                } else {
                    tvState.setVisibility(View.GONE);
                    ivState.setImageResource(R.mipmap.icon_agreement_title);
                    nextBtn.setVisibility(View.GONE);
                    approveLaw.setVisibility(View.VISIBLE);
                    approveActions.setVisibility(View.VISIBLE);
                    agreeBtn.setOnClickListener(v -> dealAgreement(true));
                    disagreeBtn.setOnClickListener(v -> dealAgreement(false));
                }
                break;
            // An accepted agreement is read-only for everyone, with no buttons and no terms line.
            case "1":
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(R.string.agreement_shtg);
                ivState.setImageResource(R.mipmap.icon_agreement_title_def);
                nextBtn.setVisibility(View.GONE);
                approveActions.setVisibility(View.GONE);
                paddingHolderBottom.setVisibility(View.VISIBLE);
                approveLaw.setVisibility(View.GONE);
                break;
            // After a rejection the creator can edit and resubmit through modifyAgreement. The
            // other party sees it read-only.
            case "2":
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(R.string.agreement_ybh);
                ivState.setImageResource(R.mipmap.icon_agreement_title_def);
                approveActions.setVisibility(View.GONE);
                if (creatorFlag) {
                    totalFreight.setEnabled(true);
                    freightTerm.setEnabled(true);
                    remark.setEnabled(true);
                    nextBtn.setEnabled(true);
                    nextBtn.setText(R.string.agreement_modify);
                    nextBtn.setVisibility(View.VISIBLE);
                    nextBtn.setOnClickListener(v -> modifyAgreement());
                    // Checked here so that, when the values below are written into the fields, the
                    // watcher finds the box checked. It then enables Next if both amounts are
                    // filled.
                    agreeCheckBox.setChecked(true);
                    approveLaw.setVisibility(View.GONE);
                } else {
                    nextBtn.setVisibility(View.GONE);
                    approveLaw.setVisibility(View.GONE);
                    paddingHolderBottom.setVisibility(View.VISIBLE);
                }
                break;
            // Any other status value is shown read-only, with no actions.
            default:
                tvState.setText(R.string.un_validate);
                ivState.setImageResource(R.mipmap.icon_agreement_title_def);
                nextBtn.setVisibility(View.GONE);
                approveActions.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                approveLaw.setVisibility(View.GONE);
                break;
        }
        // The enabled state left by the switch chooses the layout. For example, status "1" leaves
        // the fields disabled, so the plain-text copies show and the edit fields are hidden.
        if (totalFreight.isEnabled()) {
            totalFreightText.setVisibility(View.GONE);
            freightTermText.setVisibility(View.GONE);
        } else {
            totalFreightText.setVisibility(View.VISIBLE);
            freightTermText.setVisibility(View.VISIBLE);
            totalFreight.setVisibility(View.GONE);
            freightTerm.setVisibility(View.GONE);
        }
        // Both copies get the server values, so whichever copy is visible is current. Writing the
        // edit fields also runs the shared watcher. In the "-1" creator case, Next, enabled in the
        // switch, turns off again here while the box is unchecked.
        totalFreight.setText(agreementVo.getTotalFreight());
        freightTerm.setText(agreementVo.getFreightTerm());
        totalFreightText.setText(agreementVo.getTotalFreight());
        freightTermText.setText(agreementVo.getFreightTerm());
        goodsName.setText(agreementVo.getGoodsName());
        loadingDate.setText(agreementVo.getLoadingDate());
        loadingAddress.setText(agreementVo.getLoadingAddress());
        loadingRegion.setText(agreementVo.getLoadingRegion());
        unloadingAddress.setText(agreementVo.getUnloadingAddress());
        unloadingRegion.setText(agreementVo.getUnloadingRegion());
        handlingTimes.setText(agreementVo.getHandlingTimes());
        paymentMethod.setText(agreementVo.getPaymentMethod());
        driverPlateNumber.setText(agreementVo.getDriverPlateNumber());
        goodsVehicleInfo.setText(agreementVo.getGoodsVehicleInfo());
        remark.setText(agreementVo.getRemark());
        // A read-only remark gets a placeholder hint and no counter. An editable remark shows the
        // counter.
        if (!remark.isEnabled()) {
            remark.setHint("无补充信息");
            remarkIndicate.setVisibility(View.GONE);
        } else {
            remarkIndicate.setVisibility(View.VISIBLE);
        }
        // Refreshes the counter from the remark's current length, whichever branch ran above.
        String len = String.valueOf(remark.length());
        remarkIndicate.setText(getString(R.string.agreement_remark_indicate, len));

        SpannableStringBuilder style = new SpannableStringBuilder("我已阅读并同意《示例运平台交易规则》和《示例运运输协议》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.gray_9A9A9A));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens ContainerActivity hosting ProtocolFragment, passing the title and the page
                // address under "serial_key". The click is dropped when AndroidUtils.isBlocked()
                // returns true.
                if (!AndroidUtils.isBlocked()) {
                    Bundle args = new Bundle();
                    args.putString("serial_key", "https://agreements.example/client//app/transactionRules.html");
                    forwardActivity(AgreementDetailsActivity.this, getBundleToAimPage("示例运平台交易规则", ProtocolFragment.class, args), ContainerActivity.class, false);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.yellow_D0A05A));
                super.updateDrawState(ds);
                // Turned off after super, because ClickableSpan's own updateDrawState turns
                // underlining on.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!AndroidUtils.isBlocked()) {
                    Bundle args = new Bundle();
                    args.putString("serial_key", "https://agreements.example/client//app/tranAgreement.html");
                    forwardActivity(AgreementDetailsActivity.this, getBundleToAimPage("示例运运输协议", ProtocolFragment.class, args), ContainerActivity.class, false);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.yellow_D0A05A));
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The offsets are character counts of the text above. The first 7 characters are gray; 7
        // to 18 is the 11-character first title (clickable); 18 to 19 is the 1-character joiner
        // (gray); 19 to 28 is the 9-character second title (clickable). The last span ends at the
        // text's length of 28, so any change to the wording needs new offsets.
        style.setSpan(colorSpan, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan1, 7, 7 + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_9A9A9A)), 7 + 11, 7 + 11 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(clickableSpan2, (7 + 11 + 1), (7 + 11 + 1 + 9), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvApproveLaw.setText(style);
        // Without LinkMovementMethod, taps on the ClickableSpans never reach their onClick.
        tvApproveLaw.setMovementMethod(LinkMovementMethod.getInstance());
        // After a 20 ms delay, scrolls back to the top and closes the keyboard.
        RxHelper.delayRun(20, TimeUnit.MILLISECONDS, () -> {
            scrollView.smoothScrollTo(0, 0);
            AndroidUtils.closeInputMethod(this);
        });
        // Where the switch hid the terms, there is nothing to consent to, so the box counts as
        // checked. Checking fires the listener, which enables Next and agree when both amounts are
        // non-empty. Where the terms show, the user must check the box.
        if (approveLaw.getVisibility() != View.VISIBLE) {
            agreeCheckBox.setChecked(true);
        }
    }
}
