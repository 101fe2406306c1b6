/*
 * Gates click-through features on login and verification state read from the App singleton.
 * isNotLogin sends the user to the login screen when no login response exists. isNotVerify(true)
 * then shows an in-review toast, or registers the push tag for verified users, or opens the
 * verification screen prefilled with known profile data. The nested TodaySupplyGoods,
 * DistributionHall and MeDetail helpers chain these two checks and return true only when the
 * action may proceed; passing false to isNotVerify lets any logged-in user through.
 */
package com.talrilor.driver.permission;

import android.os.Bundle;

import com.talrilor.driver.App;
import com.talrilor.driver.R;
import com.talrilor.driver.bean.PersonalInfo;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.helper.TagAliasOperatorHelper;
import com.talrilor.driver.util.Global;

import java.util.HashSet;
import java.util.Set;

import net.gtr.framework.util.ToastUtil;

public class PermissionInfo {

    /**
     * 判断是不是需要登录
     */
    private static boolean isNotLogin(boolean isNeedPermission) {
        // Redirects to login as a side effect before returning true, so a caller only has to stop
        // handling the click; with false it returns false even for a logged-out user.
        if (App.getInstance().getLoginResponse() == null && isNeedPermission) {
            Global.goToLoginActivity(null);
            return true;
        }
        return false;
    }

    /**
     * 判断用户是否通过 审核
     */
    public static boolean isNotVerify(boolean isNeedInAuthPermission) {
        // With false, nothing is checked and the result is false, meaning the action is not
        // blocked.
        if (isNeedInAuthPermission) {
            if (App.getInstance().getLoginResponse() == null) {//没有登录
                // For direct callers that skipped the login check: the user is sent to login and
                // the action is blocked.
                isNotLogin(true);
                return true;
            }
            // A user waiting for review gets a toast and is blocked, with no navigation.
            if (App.getInstance().getLoginResponse() != null && App.getInstance().getLoginResponse().getUserType().equals(ProfileInfo.TYPE.SAFEINFO_WAIT_AUTH)) {//审核中
                ToastUtil.shortShow(App.getInstance().getResources().getString(R.string.in_auth_progress));
                return true;
            }

            // Verified users pass with false, but each pass also re-sends the push tag request, so
            // every gated click by a verified user registers the tag again.
            if (App.getInstance().getLoginResponse().getUserType().equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH)) {//审核完成
                // Bumping the shared sequence gives this tag request its own id for handleAction.
                TagAliasOperatorHelper.sequence++;
                HashSet<String> tags = new HashSet<String>();
                // 按服务器地址选择推送标签
                if ("https://manage.freight-app.example/hbbclient_s/".equals("http://10.10.10.201:8006/hbbclient_s/")) {//dev
                    tags.add("driver_dev");
                } else if ("https://manage.freight-app.example/hbbclient_s/".equals("http://10.20.0.151:8006/hbbclient_s/")) {//test
                    tags.add("driver_test");
                } else if ("https://manage.freight-app.example/hbbclient_s/".equals("https://manage.freight-app.example/hbbclient_s/")) {
                    tags.add("driver");
                }
                TagAliasOperatorHelper.TagAliasBean tagBean = new TagAliasOperatorHelper.TagAliasBean();
                tagBean.action = TagAliasOperatorHelper.ACTION_SET;
                tagBean.tags = tags;
                // Marks the request as a tag operation rather than an alias one, paired with the
                // set action.
                tagBean.isAliasAction = false;
                TagAliasOperatorHelper.getInstance().handleAction(App.getContext(), TagAliasOperatorHelper.sequence, tagBean);
                return false;
            }

            // Reached for every other user type, neither under review nor verified: such users are
            // sent to the verification screen.
            LoginResponseBean loginResponseBean = App.getInstance().getLoginResponse();
            PersonalInfo personalInfo = App.getInstance().getPersonalInfo();
            Bundle bundle = new Bundle();
            // Uses the cached PersonalInfo only when its userUuid matches the logged-in user, so
            // another account's profile is never prefilled; otherwise it falls back to the login
            // response, which supplies no licence or vehicle fields.
            if (personalInfo != null && loginResponseBean.getUuid().equals(personalInfo.userUuid)) {
                bundle.putInt("FROM", 10010);
                bundle.putString("NAME", personalInfo.trueName);
                bundle.putString("USER_TYPE", personalInfo.userType);
                bundle.putString("AVATAR", personalInfo.userImg);
                bundle.putString("ID_NUM", personalInfo.idCard);
                bundle.putString("ID_IMG_URL", personalInfo.idcardImg);
                bundle.putString("DRIVER_LICENSE", personalInfo.driverLicense);
                bundle.putString("DRIVER_CREATE_DATE", personalInfo.driverLicenseCreatedate);
                bundle.putString("DRIVER_TERM", personalInfo.driverLicenseTerm);
                bundle.putString("DRIVER_IMG_URL", personalInfo.driverLicenseImg);
                bundle.putString("VEHICLE_IMG_URL", personalInfo.drivingLicenseImg);
                bundle.putString("ENGINE_CODE", personalInfo.drivingLicenseEnginecode);
                bundle.putString("REGISTER_DATE", personalInfo.drivingLicenseUpddate);
            } else {
                bundle.putInt("FROM", 10010);
                bundle.putString("NAME", loginResponseBean.getTrueName());
                bundle.putString("USER_TYPE", loginResponseBean.getUserType());
                bundle.putString("AVATAR", loginResponseBean.getUserImg());
                bundle.putString("ID_NUM", loginResponseBean.getIdcard());
                bundle.putString("ID_IMG_URL", loginResponseBean.getIdcardImg());
            }
            Global.goToAuthActivity(bundle);
            return true;
        }
        return false;
    }

    /**
     * 已登录用户是否未通过审核
     */
    public static boolean isNotVerify() {
        // Unlike the overload this has no side effects, but it expects a login response to exist,
        // so call it only after confirming login.
        return !App.getInstance().getLoginResponse().getUserType().equals(ProfileInfo.TYPE.SAFEINFO_HAS_AUTH);
    }

    /**
     * 今日供需 供货权限判断
     * 判断未审核的用户是否需要到登录页面和提交审核页面，主要是用于点击事件
     */
    public static class TodaySupplyGoods {
        //供货的点击事件的权限
        public static boolean isSupplyGoods() {
            // Login is checked first so a logged-out user is only sent to login; true means the
            // click may proceed. The other helpers below follow the same pattern.
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {
                    return true;
                }
            }
            return false;
        }

        //供货搜索详情的点击事件的权限
        public static boolean isSupplyGoodsSearchDetail() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {
                    return true;
                }
            }
            return false;
        }

        //供货详情的点击事件的权限
        public static boolean isSupplyGoodsDetail() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {
                    return true;
                }
            }
            return false;
        }

        //供货电话咨询的点击事件的权限
        public static boolean isSupplyGoodsTelePhone() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 分配大厅  跳转权限判断
     * 判断未审核的用户是否需要到登录页面和提交审核页面，主要是用于点击事件
     */
    public static class DistributionHall {
        public static boolean isAddRoute() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {//已经审核过的
                    return true;
                }
            }
            return false;
        }

        //查看头条详情的权限
        public static boolean isSeeNews() {
            if (!isNotLogin(true)) {
                // Passing false drops the verification gate, so any logged-in user may open news
                // whatever their review status.
                if (!isNotVerify(false)) {
                    return true;
                }
            }
            return false;
        }

        //查看分配大厅分配记录的权限
        public static boolean isDistributionRecords() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {//已经审核过的
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 我的  界面的 权限判断
     */
    public static class MeDetail {
        /**
         * isMeDetail, isAssistant and isComplain need only login, while isTrans and isEvaluation
         * also need a verified account.
         */
        public static boolean isMeDetail() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(false)) {
                    return true;
                }
            }
            return false;
        }

        //资金的提现和财务
        public static boolean isTrans() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {
                    return true;
                }
            }
            return false;
        }

        //资金的评价跳转
        public static boolean isEvaluation() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(true)) {
                    return true;
                }
            }
            return false;
        }

        //助理的跳转
        public static boolean isAssistant() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(false)) {
                    return true;
                }
            }
            return false;
        }

        //投诉的跳转
        public static boolean isComplain() {
            if (!isNotLogin(true)) {
                if (!isNotVerify(false)) {
                    return true;
                }
            }
            return false;
        }
    }
}
