/*
 * Binds the views of a driving-licence and vehicle verification screen into fields of an
 * AuthDriveLicenseActivity, and routes clicks on five of them to its onViewClicked method. The
 * constructor finds each view by id in a source view and sets the matching field. For each
 * clickable view it also installs a debounced listener and keeps the view in a private field.
 * unbind() later uses those kept views to remove the listeners, after nulling the activity's
 * fields, and can run only once.
 */
package com.talrilor.driver.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrilor.driver.R;

/**
 * Keeps both the target activity and its own copies of the clickable views, because unbind() needs
 * those views after the activity's fields are nulled.
 */
public class AuthDriveLicenseActivity_ViewBinding implements Unbinder {
    /**
     * Serves as the once-only guard for unbind(): it is set here and cleared at the start of
     * unbind().
     */
    private AuthDriveLicenseActivity target;

    /**
     * Each holder below keeps the exact view that received a listener, so unbind() can detach it
     * even though the matching activity field has already been set to null.
     */
    private View uploadDriveIdBtn1View;
    private View modifyBtn1View;
    private View upDriveIdBtn2View;
    private View modifyBtn2View;
    private View nextBtnView;

    @UiThread
    public AuthDriveLicenseActivity_ViewBinding(AuthDriveLicenseActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthDriveLicenseActivity_ViewBinding(final AuthDriveLicenseActivity target, View source) {
        this.target = target;

        target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
        target.warningImg = Utils.findRequiredViewAsType(source, R.id.warningImg, "field 'warningImg'", ImageView.class);
        target.driverSecTv = Utils.findRequiredViewAsType(source, R.id.driverSecTv, "field 'driverSecTv'", TextView.class);
        target.driverAuthImg = Utils.findRequiredViewAsType(source, R.id.driverAuthImg, "field 'driverAuthImg'", ImageView.class);
        target.vehicleSecTv = Utils.findRequiredViewAsType(source, R.id.vehicleSecTv, "field 'vehicleSecTv'", TextView.class);
        target.vehicleAuthImg = Utils.findRequiredViewAsType(source, R.id.vehicleAuthImg, "field 'vehicleAuthImg'", ImageView.class);
        // Reused for each clickable view: it is found, cast into the field, stored in its holder,
        // then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.uploadDriveIdBtn1, "field 'uploadDriveIdBtn1' and method 'onViewClicked'");
        // castView throws IllegalStateException, naming the field, when the found view is not an
        // ImageView, so each button id must map to an ImageView in the layout.
        target.uploadDriveIdBtn1 = Utils.castView(view, R.id.uploadDriveIdBtn1, "field 'uploadDriveIdBtn1'", ImageView.class);
        uploadDriveIdBtn1View = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before an earlier
        // debounced click has been handled. A fast double tap therefore reaches doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onViewClicked with the clicked view, so the
                // activity must tell the buttons apart from that view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyBtn1, "field 'modifyBtn1' and method 'onViewClicked'");
        target.modifyBtn1 = Utils.castView(view, R.id.modifyBtn1, "field 'modifyBtn1'", ImageView.class);
        modifyBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upDriveIdBtn2, "field 'upDriveIdBtn2' and method 'onViewClicked'");
        target.upDriveIdBtn2 = Utils.castView(view, R.id.upDriveIdBtn2, "field 'upDriveIdBtn2'", ImageView.class);
        upDriveIdBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyBtn2, "field 'modifyBtn2' and method 'onViewClicked'");
        target.modifyBtn2 = Utils.castView(view, R.id.modifyBtn2, "field 'modifyBtn2'", ImageView.class);
        modifyBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display fields that get no listener, so they have no holder and are not touched
        // when listeners are removed.
        target.tv1ValTv = Utils.findRequiredViewAsType(source, R.id.tv1ValTv, "field 'tv1ValTv'", TextView.class);
        target.tv2ValTv = Utils.findRequiredViewAsType(source, R.id.tv2ValTv, "field 'tv2ValTv'", TextView.class);
        target.tv3ValTv = Utils.findRequiredViewAsType(source, R.id.tv3ValTv, "field 'tv3ValTv'", TextView.class);
        target.engineNumValTv = Utils.findRequiredViewAsType(source, R.id.engineNumValTv, "field 'engineNumValTv'", TextView.class);
        target.registTimeValTv = Utils.findRequiredViewAsType(source, R.id.registTimeValTv, "field 'registTimeValTv'", TextView.class);
        // These two sections are cast to ConstraintLayout, so the layout must use that class (or a
        // subclass) for these ids.
        target.authResSection1 = Utils.findRequiredViewAsType(source, R.id.authResSection1, "field 'authResSection1'", ConstraintLayout.class);
        target.authResSection2 = Utils.findRequiredViewAsType(source, R.id.authResSection2, "field 'authResSection2'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
        // Unlike the other four clickable views, nextBtn must be a TextView.
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", TextView.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes the target into a local before clearing it, so the fields can still be nulled
        // after the guard is reset.
        AuthDriveLicenseActivity target = this.target;
        // A repeated unbind() fails here, before any holder is dereferenced; otherwise the
        // already-null holders below would throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descTv = null;
        target.warningImg = null;
        target.driverSecTv = null;
        target.driverAuthImg = null;
        target.vehicleSecTv = null;
        target.vehicleAuthImg = null;
        target.uploadDriveIdBtn1 = null;
        target.modifyBtn1 = null;
        target.upDriveIdBtn2 = null;
        target.modifyBtn2 = null;
        target.tv1ValTv = null;
        target.tv2ValTv = null;
        target.tv3ValTv = null;
        target.engineNumValTv = null;
        target.registTimeValTv = null;
        target.authResSection1 = null;
        target.authResSection2 = null;
        target.nextBtn = null;

        // Removing the listeners drops the listener objects that capture the activity, so the
        // clickable views no longer reach it. Each holder is then nulled as well.
        uploadDriveIdBtn1View.setOnClickListener(null);
        uploadDriveIdBtn1View = null;
        modifyBtn1View.setOnClickListener(null);
        modifyBtn1View = null;
        upDriveIdBtn2View.setOnClickListener(null);
        upDriveIdBtn2View = null;
        modifyBtn2View.setOnClickListener(null);
        modifyBtn2View = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
