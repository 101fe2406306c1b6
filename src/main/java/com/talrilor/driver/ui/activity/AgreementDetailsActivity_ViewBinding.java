/*
 * Binds the views of an agreement details screen into fields of the given
 * AgreementDetailsActivity, and clears them again on unbind. The constructor looks up every view
 * by its resource id in a source view and assigns it, so all of them must exist in the inflated
 * layout before binding. unbind() works only once per binding: it drops its own reference to the
 * activity first, then nulls every field it set.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

/**
 * Holds the activity whose view fields it fills; the reference doubles as a flag showing whether
 * unbind() has already run.
 */
public class AgreementDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); a null value makes a later unbind()
     * throw instead of clearing fields a second time.
     */
    private AgreementDetailsActivity target;

    /**
     * Convenience form for an activity: it searches the window's decor view. So setContentView
     * must already have run, or the lookups below find nothing.
     */
    @UiThread
    public AgreementDetailsActivity_ViewBinding(AgreementDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns each field in turn; if any lookup fails, an exception is thrown and the fields after
     * it stay unset.
     */
    @UiThread
    public AgreementDetailsActivity_ViewBinding(AgreementDetailsActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException, naming the quoted
        // field, when the id is absent from source or the view is not of the given class. For
        // example, a layout without R.id.scrollView fails here before any other field is set.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // findRequiredView performs no cast, so this field and the other plain View fields (the
        // two buttons, the law row, the bottom spacer) accept any widget type under these ids.
        target.approveActions = Utils.findRequiredView(source, R.id.ll_approve_actions, "field 'approveActions'");
        target.disagreeBtn = Utils.findRequiredView(source, R.id.a_disagree, "field 'disagreeBtn'");
        target.agreeBtn = Utils.findRequiredView(source, R.id.a_agree, "field 'agreeBtn'");
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_approve_state, "field 'tvState'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_approve_state, "field 'ivState'", ImageView.class);
        target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", TextView.class);
        target.approveLaw = Utils.findRequiredView(source, R.id.ll_approve_law, "field 'approveLaw'");
        target.tvApproveLaw = Utils.findRequiredViewAsType(source, R.id.tv_approve_law, "field 'tvApproveLaw'", TextView.class);
        // The freight and term values have both an EditText and a TextView id, so the layout must
        // contain both of each pair.
        target.totalFreight = Utils.findRequiredViewAsType(source, R.id.et_totalFreight, "field 'totalFreight'", EditText.class);
        target.totalFreightText = Utils.findRequiredViewAsType(source, R.id.et_totalFreight_text, "field 'totalFreightText'", TextView.class);
        target.freightTerm = Utils.findRequiredViewAsType(source, R.id.a_freightTerm, "field 'freightTerm'", EditText.class);
        target.freightTermText = Utils.findRequiredViewAsType(source, R.id.a_freightTerm_text, "field 'freightTermText'", TextView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.a_goodsName, "field 'goodsName'", TextView.class);
        target.driverPlateNumber = Utils.findRequiredViewAsType(source, R.id.a_driverPlateNumber, "field 'driverPlateNumber'", TextView.class);
        target.goodsVehicleInfo = Utils.findRequiredViewAsType(source, R.id.a_goodsVehicleInfo, "field 'goodsVehicleInfo'", TextView.class);
        target.handlingTimes = Utils.findRequiredViewAsType(source, R.id.a_handlingTimes, "field 'handlingTimes'", TextView.class);
        target.loadingAddress = Utils.findRequiredViewAsType(source, R.id.a_loadingAddress, "field 'loadingAddress'", TextView.class);
        target.loadingDate = Utils.findRequiredViewAsType(source, R.id.a_loadingDate, "field 'loadingDate'", TextView.class);
        target.loadingRegion = Utils.findRequiredViewAsType(source, R.id.a_loadingRegion, "field 'loadingRegion'", TextView.class);
        target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.a_paymentMethod, "field 'paymentMethod'", TextView.class);
        target.unloadingAddress = Utils.findRequiredViewAsType(source, R.id.a_unloadingAddress, "field 'unloadingAddress'", TextView.class);
        target.unloadingRegion = Utils.findRequiredViewAsType(source, R.id.a_unloadingRegion, "field 'unloadingRegion'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.a_remark, "field 'remark'", TextView.class);
        target.remarkIndicate = Utils.findRequiredViewAsType(source, R.id.a_remark_indicate, "field 'remarkIndicate'", TextView.class);
        target.paddingHolderBottom = Utils.findRequiredView(source, R.id.paddingHolderBottom, "field 'paddingHolderBottom'");
        // Last lookup; by this point every field listed in unbind() has been assigned.
        target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agreeCheckBox, "field 'agreeCheckBox'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so the field can be cleared before the views are released.
        AgreementDetailsActivity target = this.target;
        // A second call, or a call after a failed clear, ends here. Callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view reference stops the activity from holding views after unbind. Any code
        // reading these fields afterwards gets null.
        target.scrollView = null;
        target.approveActions = null;
        target.disagreeBtn = null;
        target.agreeBtn = null;
        target.tvState = null;
        target.ivState = null;
        target.nextBtn = null;
        target.approveLaw = null;
        target.tvApproveLaw = null;
        target.totalFreight = null;
        target.totalFreightText = null;
        target.freightTerm = null;
        target.freightTermText = null;
        target.goodsName = null;
        target.driverPlateNumber = null;
        target.goodsVehicleInfo = null;
        target.handlingTimes = null;
        target.loadingAddress = null;
        target.loadingDate = null;
        target.loadingRegion = null;
        target.paymentMethod = null;
        target.unloadingAddress = null;
        target.unloadingRegion = null;
        target.remark = null;
        target.remarkIndicate = null;
        target.paddingHolderBottom = null;
        target.agreeCheckBox = null;
    }
}
