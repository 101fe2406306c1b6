/*
 * Declares the remote operations the driver client can call, each returning an RxJava Observable
 * of the typed result, so callers subscribe rather than block. Requests come as typed beans (the
 * login bean, BaseRequestBean, AbstractCernoHttpRequest or CernoHttpPageRequest), as ready-made
 * OkHttp RequestBody values, or as MultipartBody for file uploads. getReadConversationMaps is the
 * only method that returns its List directly instead of through an Observable.
 */
package com.talrilor.driver.iinterface;

import com.cerno.core.android.http.requset.AbstractCernoHttpRequest;
import com.cerno.core.android.http.requset.BaseRequestBean;
import com.cerno.core.android.http.requset.CernoHttpPageRequest;
import com.talrilor.driver.bean.AllocationHallBean;
import com.talrilor.driver.bean.AppList;
import com.talrilor.driver.bean.Message;
import com.talrilor.driver.bean.PersonalInfo;
import com.talrilor.driver.bean.ProfileInfo;
import com.talrilor.driver.bean.ProvinceCityRegion;
import com.talrilor.driver.bean.VehicleInfoBean;
import com.talrilor.driver.bean.VehicleInfoRes;
import com.talrilor.driver.bean.login.LoginRequestBean;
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
import com.talrilor.driver.dao.ConversationMap;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;

public interface IHbbApi {

    /**
     * Login uses its own request bean instead of the shared AbstractCernoHttpRequest base type
     * used by most calls.
     */
    Observable<LoginResponseBean> login(LoginRequestBean loginRequest);

    /**
     * Emits only a Boolean, so callers get a success flag rather than a response object.
     */
    Observable<Boolean> logout(BaseRequestBean loginRequestBean);

    Observable<Boolean> getVerificationCode(@Body RequestBody body);

    /**
     * 新增车辆信息
     * @param loginRequestBean
     * @return
     */
    Observable<VehicleInfoRes> createVehicleInfo(AbstractCernoHttpRequest loginRequestBean);

    /**
     * 获取车辆信息
     * @return
     */
    Observable<VehicleInfoBean> getAllVehicleInformation(AbstractCernoHttpRequest loginRequestBean);


    Observable<PersonalInfo> requirePersonalInfo(AbstractCernoHttpRequest loginRequestBean);

    /**
     * These creation calls emit typed objects (Order, CreateRouteDto) rather than a flag or a
     * count.
     */
    Observable<Order> createWayOrder(AbstractCernoHttpRequest loginRequestBean);

    Observable<CreateRouteDto> createRoute(AbstractCernoHttpRequest loginRequestBean);

    /**
     * Like getVerificationCode, the body is built by the caller, and the result comes back as a
     * plain String.
     */
    Observable<String> updateLocation(@Body RequestBody body);

    /**
     * 获取归属地版本
     * @return
     */
    Observable<VersionCodeVo> getAddressVersion();

    /**
     * 获取归属地
     * @return
     */
    Observable<List<ProvinceCityRegion>> requireProCityRegion();

    /**
     * 火热调度
     * @param baseRequestBean
     * @return
     */
    Observable<List<AllocationHallBean>> allocationHallByUuid(AbstractCernoHttpRequest baseRequestBean);

    /**
     * 货币单位 和 车型分类
     * @param baseRequestBean
     * @return
     */
    Observable<Integer> typeByUuid(AbstractCernoHttpRequest baseRequestBean);

    Observable<ProfileInfo> requireProfile(AbstractCernoHttpRequest loginRequestBean);

    /**
     * Typed on the paged request class and emits an AppList wrapper, the same wrapper the goods
     * and waybill list queries use.
     */
    Observable<AppList<Message>> requireMessageList(CernoHttpPageRequest loginRequestBean);

    /**
     * Unlike requireMessageList, these list queries take the general AbstractCernoHttpRequest
     * rather than CernoHttpPageRequest, yet they emit the same AppList wrapper.
     */
    Observable<AppList<GoodsVo>> queryGoodsDetailList(AbstractCernoHttpRequest goodsDetailVoPage);
    Observable<AppList<GoodsVo>> queryGoodsList(AbstractCernoHttpRequest page);
    Observable<AppList<WayBillVo>> queryWayBillList(AbstractCernoHttpRequest goodsDetailVoPage);
    /**
     * Single-item lookups emit one GoodsVo or WayBillVo instead of an AppList.
     */
    Observable<GoodsVo> queryGoodsDetails(AbstractCernoHttpRequest goodsId);
    Observable<WayBillVo> queryWayBillDetail(AbstractCernoHttpRequest loginRequestBean);

    /**
     * 会话列表
     * @param loginRequestBean
     * @return
     */
    Observable<List<ChatConversationVo>> getChatList(RequestBody loginRequestBean);

    /**
     * 查询聊天消息
     * @param loginRequestBean
     * @return
     */
    Observable<List<ChatMessageVo>> chatFind(RequestBody loginRequestBean);

    /**
     * 发送聊天消息
     * @param loginRequestBean
     * @return
     */
    Observable<List<ChatMessageVo>> chatSend(RequestBody loginRequestBean);

    /**
     * 已读会话
     */
    List<ConversationMap> getReadConversationMaps();

    /**
     * 修改认证信息
     * @param baseRequestBean
     * @return
     */
    Observable<Integer> updateValidateInfo(AbstractCernoHttpRequest baseRequestBean);

    /**
     * The agreement calls all take raw RequestBody values; create and select emit
     * ElectronicsAgreementVo, while agreementModify emits only a String.
     */
    Observable<ElectronicsAgreementVo> agreementCreate(RequestBody loginRequestBean);

    Observable<ElectronicsAgreementVo> agreementSelect(@Body RequestBody goodsCheckReq);

    /**
     * Emits an Integer, as typeByUuid and updateValidateInfo also do, instead of a result object.
     */
    Observable<Integer> evaluateWayBill(AbstractCernoHttpRequest loginRequestBean);

    Observable<String> agreementModify(@Body RequestBody goodsCheckReq);

    /**
     * 系统反馈
     */
    Observable<FeedBackVo> feedBackSubmit(AbstractCernoHttpRequest feedBackVo);

    /**
     * 上传文件
     */
    Observable<String> uploadFile(MultipartBody update);

    /**
     * 系统反馈
     */
    Observable<FeedBackVo> feedBackFileSubmit(MultipartBody update);

    /**
     * 删除路线
     */
    Observable<String> deleteLine(@Body RequestBody routeId);
}
