/*
 * Finds the toolbar view in an activity or fragment and configures it from settings gathered by a
 * Builder. Builder setters only store values, and setMode also calls other setters at once.
 * Builder.build then looks up the view with id toolbar and applies title, back text, menus,
 * gravity, left icon and listener, visibility and background in a fixed order, returning the
 * configured TitleModule. TitleManager.build keeps that module, so hideBackView, showBackView and
 * addMenu need a successful build first; otherwise module is null.
 */
package com.talrilor.driver.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilor.driver.App;
import com.talrilor.driver.R;

import java.util.ArrayList;
import java.util.List;

import net.gtr.framework.activity.RxAppCompatActivity;
import net.gtr.framework.fragment.RxBaseFragment;
import net.gtr.framework.util.Loger;

public class TitleManager {
    private TitleModule module;

    public TitleManager(){}
    /**
     * If Builder.build throws because no toolbar was found, the assignment never runs and module
     * keeps its previous value.
     */
    public TitleManager build (Builder builder) throws Exception {
        module = builder.build();
        return this;
    }

    public TitleModule getModule() {
        return module;
    }

    public void hideBackView(){
        module.hideBackView();
    }

    public void showBackView(){
        module.showBackView();
    }

    /**
     * A non-null textView picks the text path; otherwise the icon, drawable and listener are used,
     * the same rule Builder.build applies.
     */
    public void addMenu(@NonNull Menu menu){
        if (menu.textView != null) {
            module.addMenu(menu.menuId, menu.textView);
        } else {
            module.addMenu(menu.menuId, menu.drawableRes, menu.onClickListener);
        }
    }

    /**
     * setMode turns HOME_PAGE, FROM_HOME_PAGE and DEF_PAGE into gravity and back-text settings;
     * HIDE changes no setting and only makes build hide the whole bar.
     */
    public enum TitleMode {
        HOME_PAGE,
        DEF_PAGE,
        FROM_HOME_PAGE,
        HIDE
    }

    public static final class Builder {
        private RxAppCompatActivity contextActivity;
        private RxBaseFragment contextFragment;
        private String titleStr;
        private String backStr;
        private List<Menu> menus;

        @DrawableRes
        private int imgLeftRes;
        private View.OnClickListener onLeftClickListener;
        private boolean transparent =false;
        private boolean imgLeftHide =false;
        /**
         * Used when neither setMode nor setTitleGravity changes it.
         */
        private int titleGravity = TitleModule.Gravity.CENTER_WITH_LEFT;
        private TitleMode mode;

        public Builder(){
            menus = new ArrayList<>();
        }

        public final Builder addMenu(Menu menu){
            menus.add(menu);
            return this;
        }

        public final Builder setContext(RxAppCompatActivity context) {
            contextActivity = context;
            return this;
        }

        public final Builder setContext(RxBaseFragment context) {
            contextFragment = context;
            return this;
        }

        public final Builder setTitleGravity(int gravity){
            titleGravity = gravity;
            return this;
        }

        public final Builder setTitle(String title) {
            titleStr = title;
            return this;
        }

        public final Builder setTitle(@StringRes int title) {
            titleStr = App.getContext().getString(title);
            return this;
        }

        public final Builder setBack(String back) {
            backStr = back;
            return this;
        }

        /**
         * The chained setters run immediately, so a setter called after setMode overrides it:
         * setMode(DEF_PAGE) then setBack("x") ends with back text "x". The left-image flag set by
         * HOME_PAGE cannot be cleared, since setImgLeftHide only ever sets true.
         */
        public Builder setMode(TitleMode sp) {
            switch (sp) {
                case HOME_PAGE:
                    setImgLeftHide().setTitleGravity(TitleModule.Gravity.CENTER);
                    break;
                case FROM_HOME_PAGE:
                    setTitleGravity(TitleModule.Gravity.CENTER_WITH_LEFT).setBack(App.getContext().getString(R.string.home_page));
                    break;
                case DEF_PAGE:
                    setTitleGravity(TitleModule.Gravity.CENTER_WITH_LEFT).setBack(App.getContext().getString(R.string.back));
                    break;
            }
            mode = sp;
            return this;
        }

        public final Builder setImgLeft(int img, View.OnClickListener listener) {
            imgLeftRes = img;
            onLeftClickListener=listener;
            return this;
        }

        public final Builder setImgLeftHide() {
            imgLeftHide=true;
            return this;
        }

        private TitleModule build() throws Exception {
            // With no context set, caller stays a Class object, so the message reads "topBar is
            // null at Class".
            Object caller = void.class;
            TitleModule topBar = null;

            if (contextActivity != null) {
                topBar = contextActivity.findViewById(R.id.toolbar);

                caller = contextActivity;
            }

            // Checked after the activity, so when both contexts are set the fragment's toolbar and
            // name win.
            if (contextFragment != null) {
                topBar = (TitleModule) contextFragment.findViewById(R.id.toolbar);

                caller = contextFragment;
            }


            // An exception is the only outcome when the view is missing; no partial configuration
            // is applied.
            if (topBar == null) {
                Loger.e("topBar is null at " + caller.getClass().getSimpleName());
                throw new Exception("topBar is null at " + caller.getClass().getSimpleName());
            }

            topBar.setTitle(titleStr);
            topBar.setBack(backStr);

            // The default listener picks the activity at click time, preferring the fragment's
            // host activity; if none is found, the click does nothing.
            if (onLeftClickListener == null) {
                onLeftClickListener = v -> {
                    Activity activity = null;
                    if (contextActivity != null) {
                        activity = contextActivity;
                    }

                    if (contextFragment != null) {
                        activity = contextFragment.getActivity();
                    }

                    if (activity != null) {
                        Loger.d("activity onBackPressed");
                        activity.onBackPressed();
                    }

                };
            }


            // An empty list clears the right area, including menus added earlier; a non-empty list
            // adds or replaces entries by id and leaves other existing menus in place.
            if (menus.size()!=0){
                Loger.d("右边自定义menu size:"+menus.size());
                for (Menu menu: menus){
                    Loger.d("右边自定义menu id:"+ menu.menuId);
                    if (menu.textView!=null){
                        topBar.addMenu(menu.menuId, menu.textView);
                    }else {
                        topBar.addMenu(menu.menuId, menu.drawableRes, menu.onClickListener);
                    }
                }
            }else {
                topBar.clearMenus();
            }

            Loger.d("topBar is not null at " + caller.getClass().getSimpleName());
            topBar.setTitleGravity(titleGravity);

            // Zero means no left image was set, so the default back selector is used.
            if (imgLeftRes == 0) imgLeftRes = R.drawable.selector_icon_back;

            if ( imgLeftRes == R.drawable.selector_icon_back){
                topBar.setTitleTextColor(Color.parseColor("#0D0626"));
            }else{
                topBar.setTitleTextColor(Color.parseColor("#0D0626"));
            }

            // This listener goes to both the back image and the left text.
            topBar.setBackOnClickListener(onLeftClickListener);
            topBar.getImgBack().setImageResource(imgLeftRes);

            // hideBackView also detaches the listener from the image, but the left text keeps it.
            if (imgLeftHide) {
                topBar.getImgBack().setVisibility(View.GONE);
                topBar.hideBackView();
            }

            // The colour has zero alpha, so the bar becomes fully transparent; TitleModule paints
            // it on its inner title view when present.
            if (transparent) topBar.setBackgroundColor(Color.parseColor("#00000000"));
            // Runs last, so a hidden bar is still fully configured and can be shown again as is.
            if (mode == TitleMode.HIDE) topBar.hide();

            return topBar;
        }

        public Builder setTransparent(boolean pTransparent){
            transparent=pTransparent;
            return this;
        }
    }

    /**
     * Describes one right-side entry: either a styled TextView or an icon with a click listener,
     * told apart by whether textView is null.
     */
    public static final class Menu {
        @IdRes
        int menuId;
        @DrawableRes
        int drawableRes;
        TextView textView;
        View.OnClickListener onClickListener;

        public Menu(@IdRes int menuId, @DrawableRes int drawableRes, @NonNull View.OnClickListener onClickListener) {
            this.drawableRes = drawableRes;
            this.menuId = menuId;
            this.onClickListener = onClickListener;
        }

        /**
         * Styles the text for the bar: wrap-content width, full height, 16sp text, 10dp side
         * padding, centred; TitleModule.addMenu later sets the same layout params again.
         */
        public Menu(@IdRes int menuId, TextView textMenu) {
            textMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            textMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textMenu.setPadding(dip2Px(10),0,dip2Px(10),0);
            textMenu.setTextColor(textMenu.getContext().getResources().getColor(R.color.selector_bar_text));
            textMenu.setGravity(Gravity.CENTER);
            this.textView = textMenu;
            this.menuId = menuId;

        }

        /**
         * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes
         * 28.
         */
        private int dip2Px(int dip) {
            float density = App.getContext().getResources().getDisplayMetrics().density;
            int px = (int) (dip * density + 0.5f);
            return px;
        }
    }

}
