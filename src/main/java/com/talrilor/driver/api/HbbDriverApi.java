/*
 * Declares the Retrofit service for the driver backend, where each method maps one POST path to an
 * RxJava Observable of the server's response envelope, so nothing is sent until the Observable is
 * subscribed. Most calls take a ready-made JSON RequestBody, the file upload takes a MultipartBody
 * and carries two fixed extra headers, and the province/region and address-version calls send no
 * body at all. HbbDriverApiRetrofit builds proxies of this interface, adds the content-type and
 * authorization headers through an interceptor, checks each envelope's status and unwraps its
 * result. The three chat calls return the list envelope CernoHttpCommonListResponse, and the rest
 * return the single-item CernoHttpCommonResponse.
 */
package com.talrilor.driver.api;

import com.cerno.core.android.http.response.CernoHttpCommonListResponse;
import com.cerno.core.android.http.response.CernoHttpCommonResponse;
import com.talrilor.driver.bean.AllocationHallBean;
import com.talrilor.driver.bean.AppList;
import com.talrilor.driver.bean.PersonalInfo;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.ProvinceCityRegion;
import com.talrilor.driver.bean.VehicleInfoBean;
import com.talrilor.driver.bean.VehicleInfoRes;
import com.talrilor.driver.bean.login.LoginResponseBean;
import com.talrilor.driver.bean.vo.ChatConversationVo;
import com.talrilor.driver.bean.vo.ChatMessageVo;
import com.talrilor.driver.bean.vo.ElectronicsAgreementVo;
import com.talrilor.driver.bean.vo.FeedBackVo;
import com.talrilor.driver.bean.vo.GoodsVo;
import com.talrilor.driver.bean.vo.Order;
import com.talrilor.driver.bean.vo.VersionCodeVo;
import com.talrilor.driver.bean.vo.WayBillVo;
import com.talrilor.driver.bean.vo.dto.CreateRouteDto;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths are relative to the base URL given to Retrofit.Builder, so the same interface can be
 * pointed at another host without edits. feedBackSubmit and feedBackFileSubmit post to the same
 * suggest/create path and differ only by name, so the caller decides whether the body is JSON or
 * multipart. Several endpoints (typeByUuid, evaluateWayBill, updateValidateInfo) answer with a
 * bare Integer result, and its meaning is set by the server, not by this interface.
 */
public interface HbbDriverApi {

    // 司机校验码获取
    @POST("user/createVerificationCode")
    Observable<CernoHttpCommonResponse<Boolean>> createVerificationCode(@Body RequestBody request);

    // 司机登陆
    @POST("user/login")
    Observable<CernoHttpCommonResponse<LoginResponseBean>> login(@Body RequestBody request);

    //我的—个人资料
    @POST("user/myProfile")
    Observable<CernoHttpCommonResponse<ProfileInfo>> requireProfile(@Body RequestBody loadParam);

    //  用户退出登录
    @POST("user/logout")
    Observable<CernoHttpCommonResponse<Boolean>> logout(@Body RequestBody body);

    //  上传车辆信息
    @POST("userVehicle/create")
    Observable<CernoHttpCommonResponse<VehicleInfoRes>> createVehicleInfo(@Body RequestBody loadParam);

    // 上传文件，需带额外请求头
    @POST("gridfs/upload")
    @Headers({"companyCode: YOUR_COMPANY_CODE", "secret: YOUR_SECRET"})
    Observable<CernoHttpCommonResponse<String>> uploadFile(@Body MultipartBody body);

    // 我的—>个人资料
    @POST("user/personalData")
    Observable<CernoHttpCommonResponse<PersonalInfo>> requirePersonalInfo(@Body RequestBody body);

    // 审核信息
    @POST("user/update")
    Observable<CernoHttpCommonResponse<Integer>> updateValidateInfo(@Body RequestBody body);

    // 货物列表
    @POST("line/getGoodsList")
    Observable<CernoHttpCommonResponse<AppList<GoodsVo>>> queryGoodsList(@Body RequestBody body);

    // 货物详情
    @POST("goods/queryGoodsDetails")
    Observable<CernoHttpCommonResponse<GoodsVo>> queryGoodsDetails(@Body RequestBody body);

    // 运单详情_待派车
    @POST("goods/queryGoodsDetailList")
    Observable<CernoHttpCommonResponse<AppList<GoodsVo>>> queryGoodsDetailList(@Body RequestBody body);

    //根据车车货物生成车次
    @POST("waybill/create")
    Observable<CernoHttpCommonResponse<Order>> createWayOrder(@Body RequestBody body);


    //车次列表
    @POST("waybill/getWayBillList")
    Observable<CernoHttpCommonResponse<AppList<WayBillVo>>> queryWayBillList(@Body RequestBody body);

    //车次详情
    @POST("waybill/getDetails")
    Observable<CernoHttpCommonResponse<WayBillVo>> queryWayBillDetail(@Body RequestBody body);

    // 获取注册时所需的所有车辆信息
    @POST("dictionary/getAllVehicleInformation")
    Observable<CernoHttpCommonResponse<VehicleInfoBean>> getAllVehicleInformation(@Body RequestBody loadParam);

    // 获取注册时所需的省市地区
    @POST("provinceCityRegion/getAllProvinceCityRegion")
    Observable<CernoHttpCommonResponse<List<ProvinceCityRegion>>> requireProCityRegion();

    /**
     * Posts the supplied body to user/typeByUuid and yields the Integer held in the envelope's
     * result. Nothing in this interface gives the number a meaning, so callers must interpret it
     * from what the server returns.
     */
    @POST("user/typeByUuid")
    Observable<CernoHttpCommonResponse<Integer>> typeByUuid(@Body RequestBody loadParam);

    // 拼车--根据 route uuid 获得对应的运单列表
    @POST("line/getLineList")
    Observable<CernoHttpCommonResponse<List<AllocationHallBean>>> allocationHallByUuid(@Body RequestBody loadParam);

    // 拼车--根据 货物 uuid 获得创建的对应线路 uuid 列表
    @POST("line/createLine")
    Observable<CernoHttpCommonResponse<CreateRouteDto>> createRoute(@Body RequestBody loadParam);

    // 根据货物 uuid，去完成评价
    @POST("waybill/wayBillEvaluate")
    Observable<CernoHttpCommonResponse<Integer>> evaluateWayBill(@Body RequestBody loadParam);

    //  用户提交反馈意见
    @POST("suggest/create")
    Observable<CernoHttpCommonResponse<FeedBackVo>> feedBackSubmit(@Body RequestBody loadParam);

    //  用户提交反馈意见
    @POST("suggest/create")
    Observable<CernoHttpCommonResponse<FeedBackVo>> feedBackFileSubmit(@Body RequestBody loadParam);

    //  获取当前的最新版本号
    @POST("provinceCityRegion/getAllProvinceCityRegionCode")
    Observable<CernoHttpCommonResponse<VersionCodeVo>> getAddressVersion();

    // 查询电子协议
    @POST("agreement/select")
    Observable<CernoHttpCommonResponse<ElectronicsAgreementVo>> agreementSelect(@Body RequestBody request);

    // 创建电子协议
    @POST("agreement/create")
    Observable<CernoHttpCommonResponse<ElectronicsAgreementVo>> agreementCreate(@Body RequestBody request);

    // 修改电子协议
    @POST("agreement/update")
    Observable<CernoHttpCommonResponse<String>> agreementModify(@Body RequestBody request);


    // 根据司机UUID修改位置信息
    @POST("user/updateLocation")
    Observable<CernoHttpCommonResponse<String>> updateLocation(@Body RequestBody request);

    // 根据一批次获取一批次聊天记录
    @POST("chat/find")
    Observable<CernoHttpCommonListResponse<ChatMessageVo>>chatFind(@Body RequestBody requestBody);

    //发送消息，需要发送参数，消息内容，会话对象的chatConversationUuid。
    @POST("chat/send")
    Observable<CernoHttpCommonListResponse<ChatMessageVo>>chatSend(@Body RequestBody requestBody);

    //获取当前用户的会话列表，并进行分页
    @POST("chat/getChatList")
    Observable<CernoHttpCommonListResponse<ChatConversationVo>>getChatList(@Body RequestBody requestBody);

    //取消拼车
    @POST("line/deleteLine")
    Observable<CernoHttpCommonResponse<String>>deleteLine(@Body RequestBody requestBody);
}
