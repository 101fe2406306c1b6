/*
 * Implements IHbbApi on top of Retrofit proxies of HbbDriverApi, turning each raw envelope
 * Observable into an Observable of its payload. Every request passes through an interceptor that
 * sets a JSON content type and, once App holds a login response, a Bearer JWT. Responses go
 * through checkResp or applyChecker, which pass OK envelopes on and turn failures into
 * UserException (session problems) or Exception, and then map to getResult. Chat fetch and send
 * also record the last message time per order in a local ConversationMap table, reached through a
 * lazily created DAO that getReadConversationMaps reads back.
 */
package com.talrilor.driver.api;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cerno.core.android.http.requset.AbstractCernoHttpRequest;
import com.cerno.core.android.http.requset.BaseRequestBean;
import com.cerno.core.android.http.requset.CernoHttpPageRequest;
import com.cerno.core.android.http.response.AbstractResponseItemModel;
import com.cerno.core.android.http.response.AbstractResponseListModel;
import com.cerno.core.android.http.response.AbstractResponseModel;
import com.cerno.core.android.http.response.CernoHttpCommonResponse;
import com.google.gson.GsonBuilder;
import com.talrilor.driver.App;
import com.talrilor.driver.UserException;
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
import com.talrilor.driver.dao.ConversationMapDao;
import com.talrilor.driver.dao.DaoMaster;
import com.talrilor.driver.iinterface.IHbbApi;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.util.List;

import net.gtr.framework.exception.IException;
import net.gtr.framework.retrofit.BaseApiRetrofit;
import net.gtr.framework.util.Loger;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Obtained only through getInstance, because the constructor is private. That constructor builds
 * both proxies once, so the base URL and Gson settings stay fixed while the instance lives.
 */
public class HbbDriverApiRetrofit extends BaseApiRetrofit implements IHbbApi {
    /**
     * Set on the first getInstance call and not reset here, so a later change to the driver.api
     * system property has no effect once the instance exists.
     */
    private static HbbDriverApiRetrofit INSTANCE;
    /**
     * Proxy whose Gson has the custom Boolean, Number and String adapters. Every endpoint method
     * in this class goes through it.
     */
    private HbbDriverApi hbbDriverApi;
    /**
     * Second proxy with a plain lenient Gson and no custom type adapters, sharing the same base
     * URL and interceptor.
     */
    private HbbDriverApi hbbDriverFileApi;
    /**
     * Cached by getConversationMapDao and null until the first chat update or conversation-map
     * read.
     */
    private ConversationMapDao conversationMapDao;

    /**
     * Runs for every call on both proxies. It copies the outgoing request, adds a JSON
     * Content-Type and, when getToken returns non-empty text, an Authorization header with that
     * text. Calls made before any login response exists, such as login itself, therefore go out
     * without Authorization.
     */
    private Interceptor REWRITE_HEADER_CONTROL_INTERCEPTOR = chain -> {
        Request.Builder request = chain.request().newBuilder();
        request.addHeader("Content-Type", "application/json");
        // getToken is read at request time and consults App's current login response each time, so
        // a token set or cleared between requests takes effect on the next call without rebuilding
        // the client.
        if (!TextUtils.isEmpty(getToken())) {
            request.addHeader("Authorization", getToken());
        }
        Request requestBuilder = request.build();
        return chain.proceed(requestBuilder);
    };

    /**
     * Each proxy uses a copy of the superclass client made through newBuilder, so adding the
     * interceptor leaves getClient()'s own client unchanged.
     */
    private HbbDriverApiRetrofit() {
        // The base URL comes from the driver.api system property and falls back to a built-in
        // default. Retrofit requires it to end with a slash so the relative paths resolve beneath
        // it. Gson reads Boolean and boolean through booleanAsIntAdapter, Number through INTEGER
        // and String through STRING, and setLenient accepts loosely formed JSON.
        hbbDriverApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("driver.api", "https://driver-api.example/client_s/"))
                .client(getClient().newBuilder().addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR).build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(Boolean.class, booleanAsIntAdapter)
                        .registerTypeAdapter(Boolean.TYPE, booleanAsIntAdapter)
                        .registerTypeAdapter(Number.class, INTEGER)
                        .registerTypeAdapter(String.class, STRING)
                        .setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HbbDriverApi.class);
        // Same base URL, client setup and RxJava2 adapter as hbbDriverApi, but Gson keeps its
        // built-in handling of booleans, numbers and strings.
        hbbDriverFileApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("driver.api", "https://driver-api.example/client_s/"))
                .client(getClient().newBuilder().addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR).build())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HbbDriverApi.class);
    }

    /**
     * Returns the cached instance and builds both Retrofit proxies on the first call only.
     */
    public static HbbDriverApiRetrofit getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new HbbDriverApiRetrofit();
        }
        return INSTANCE;
    }

    /**
     * Maps each envelope: an OK one passes unchanged. Otherwise, if isNotValidity() or
     * isShielding() is true, it throws UserException with errDesc or a fixed re-login message. Any
     * other failure throws a plain Exception carrying errDesc, or "error:" plus the error code
     * when errDesc is empty, so errCode 5 with no description gives "error:5". A throw inside map
     * reaches subscribers as onError. This version accepts only CernoHttpCommonResponse.
     */
    @Deprecated
    private <T extends CernoHttpCommonResponse> Observable<T> checkResp(Observable<T> observable) {
        return observable.map(res -> {
            if (res.isResponseOK()) {
                return res;
            } else {
                String err = null;
                // The session check comes first, so callers can tell a session failure from an
                // ordinary server error by the exception type, even when the server sent a
                // description.
                if (res.isNotValidity() || res.isShielding()) {
                    if (!TextUtils.isEmpty(res.getErrDesc())) {
                        err = res.getErrDesc();
                    } else {
                        err = "用户数据已过期，请重新登录";
                    }
                    throw new UserException(err);
                } else {
                    if (!TextUtils.isEmpty(res.getErrDesc())) {
                        err = res.getErrDesc();
                    } else {
                        err = res.getErrDesc();
                    }
                }
                // Reached only in the non-session branch. It ensures the thrown message is never
                // empty, even when the server gives no description.
                if (TextUtils.isEmpty(err)) {
                    err = "error:" + res.getErrCode();
                }
                throw new Exception(err);
            }
        });

    }

    /**
     * Applies the same checking rules as checkResp, packaged as an ObservableTransformer for
     * compose(). Because it is bounded by AbstractResponseModel, it also checks the list envelopes
     * used by the chat calls.
     */
    private <T extends AbstractResponseModel> ObservableTransformer<T, T> applyChecker() {
        return tObservable -> tObservable.map(tRes -> {
            if (tRes.isResponseOK()) {
                return tRes;
            } else {
                String err = null;
                if (tRes.isNotValidity() || tRes.isShielding()) {
                    if (!TextUtils.isEmpty(tRes.getErrDesc())) {
                        err = tRes.getErrDesc();
                    } else {
                        err = "用户数据已过期，请重新登录";
                    }
                    throw new UserException(err);
                } else {
                    if (!TextUtils.isEmpty(tRes.getErrDesc())) {
                        err = tRes.getErrDesc();
                    } else {
                        err = tRes.getErrDesc();
                    }
                }
                if (TextUtils.isEmpty(err)) {
                    err = "error:" + tRes.getErrCode();
                }
                throw new Exception(err);
            }
        });

    }

    /**
     * Wraps any bean as the object of a BaseRequestBean and lets that class serialize the HTTP
     * body. It is used by login, which receives a plain LoginRequestBean rather than a prepared
     * request.
     */
    private <T> RequestBody createQuestBody(T requestBean) {
        BaseRequestBean<T> baseRequestBean = new BaseRequestBean<>();
        baseRequestBean.setObject(requestBean);
        return baseRequestBean.createHttpRequestBody();
    }

    @Override
    public Observable<Boolean> getVerificationCode(RequestBody map) {
        // If getResult yields null, RxJava 2 rejects the null returned from map and the subscriber
        // gets a NullPointerException instead of a value. This holds for every unwrapping map in
        // this class.
        return checkResp(hbbDriverApi.createVerificationCode(map)).map(AbstractResponseItemModel::getResult);
    }

    /**
     * Builds the body from the bean with createQuestBody, checks the envelope through applyChecker
     * and emits the unwrapped LoginResponseBean.
     */
    @Override
    public Observable<LoginResponseBean> login(LoginRequestBean request) {
        return hbbDriverApi.login(createQuestBody(request))
                .compose(applyChecker())
                .map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<AppList<GoodsVo>> queryGoodsDetailList(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.queryGoodsDetailList(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<GoodsVo> queryGoodsDetails(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.queryGoodsDetails(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    /**
     * Makes no network call: the Observable emits the request and the map throws IException, so
     * every subscriber receives onError with that message.
     */
    @Override
    public Observable<AppList<Message>> requireMessageList(CernoHttpPageRequest request) {
        return Observable.just(request).map(cernoHttpPageRequest -> {
            throw new IException("后台没有开发");
        });
    }

    @Override
    public Observable<ProfileInfo> requireProfile(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.requireProfile(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<VehicleInfoRes> createVehicleInfo(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.createVehicleInfo(request.toRequestBody()))
                .map(AbstractResponseItemModel::getResult);
    }

    /**
     * Builds the Authorization value as "Bearer " followed by the stored JWT, and returns null
     * when App holds no login response, which the interceptor treats as no token. A login response
     * whose JWT is null still yields the non-empty text "Bearer null", which is sent.
     */
    @Override
    protected String getToken() {
        return null == App.getInstance().getLoginResponse() ? null : "Bearer " + App.getInstance().getLoginResponse().getJwt();
    }


    /**
     * Goes through hbbDriverApi, whose interface method adds the fixed companyCode and secret
     * headers. The result is the String payload of the upload envelope.
     */
    @Override
    public Observable<String> uploadFile(MultipartBody body) {
        return checkResp(hbbDriverApi.uploadFile(body)).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<PersonalInfo> requirePersonalInfo(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.requirePersonalInfo(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<Integer> updateValidateInfo(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.updateValidateInfo(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<Order> createWayOrder(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.createWayOrder(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<AppList<WayBillVo>> queryWayBillList(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.queryWayBillList(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<VehicleInfoBean> getAllVehicleInformation(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.getAllVehicleInformation(request.toRequestBody()))
                .map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<WayBillVo> queryWayBillDetail(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.queryWayBillDetail(request.toRequestBody()))
                .map(AbstractResponseItemModel::getResult);
    }

    /**
     * Sends no body, because the endpoint is declared without parameters. It emits the full
     * province/city/region list from the envelope.
     */
    @Override
    public Observable<List<ProvinceCityRegion>> requireProCityRegion() {
        return checkResp(hbbDriverApi.requireProCityRegion()).map(AbstractResponseItemModel::getResult);
    }

    /**
     * Unlike the other calls, the body comes from BaseRequestBean.createHttpRequestBody, the same
     * serializer that createQuestBody relies on.
     */
    @Override
    public Observable<Boolean> logout(BaseRequestBean request) {
        return checkResp(hbbDriverApi.logout(request.createHttpRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<Integer> typeByUuid(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.typeByUuid(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<List<AllocationHallBean>> allocationHallByUuid(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.allocationHallByUuid(request.toRequestBody()))
                .map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<CreateRouteDto> createRoute(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.createRoute(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<AppList<GoodsVo>> queryGoodsList(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.queryGoodsList(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<Integer> evaluateWayBill(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.evaluateWayBill(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<FeedBackVo> feedBackSubmit(AbstractCernoHttpRequest request) {
        return checkResp(hbbDriverApi.feedBackSubmit(request.toRequestBody())).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<VersionCodeVo> getAddressVersion() {
        return checkResp(hbbDriverApi.getAddressVersion()).map(AbstractResponseItemModel::getResult);
    }

    /**
     * The agreement, location and chat methods take a prepared RequestBody and forward it
     * unchanged, so the caller owns its serialization.
     */
    @Override
    public Observable<ElectronicsAgreementVo> agreementSelect(RequestBody request) {
        return checkResp(hbbDriverApi.agreementSelect(request)).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<ElectronicsAgreementVo> agreementCreate(RequestBody request) {
        return checkResp(hbbDriverApi.agreementCreate(request)).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<String> agreementModify(RequestBody request) {
        return checkResp(hbbDriverApi.agreementModify(request)).map(AbstractResponseItemModel::getResult);
    }

    @Override
    public Observable<String> updateLocation(RequestBody request) {
        return checkResp(hbbDriverApi.updateLocation(request)).map(AbstractResponseItemModel::getResult);
    }

    /**
     * After the list envelope is checked and unwrapped, update stores the last message's time for
     * its order before the list is passed on. This write happens inside the stream, once for each
     * emitted list.
     */
    @Override
    public Observable<List<ChatMessageVo>> chatFind(RequestBody request) {
        return hbbDriverApi.chatFind(request).compose(applyChecker())
                .map(AbstractResponseListModel::getResult)
                .map(chatMessageVos -> {
                    update(chatMessageVos);
                    return chatMessageVos;
                });
    }

    /**
     * Shares chatFind's post-processing, so sending a message also refreshes the stored last time
     * for that order.
     */
    @Override
    public Observable<List<ChatMessageVo>> chatSend(RequestBody request) {
        return hbbDriverApi.chatSend(request).compose(applyChecker())
                .map(AbstractResponseListModel::getResult)
                .map(chatMessageVos -> {
                    update(chatMessageVos);
                    return chatMessageVos;
                });
    }

    /**
     * Conversation lists are only checked and unwrapped, and nothing is written to the local
     * table.
     */
    @Override
    public Observable<List<ChatConversationVo>> getChatList(RequestBody request) {
        return hbbDriverApi.getChatList(request).compose(applyChecker())
                .map(AbstractResponseListModel::getResult);
    }

    /**
     * A MultipartBody is accepted because it is a RequestBody, so it fits the interface parameter
     * unchanged. The call reaches the same suggest/create path as feedBackSubmit.
     */
    @Override
    public Observable<FeedBackVo> feedBackFileSubmit(MultipartBody request) {
        return hbbDriverApi.feedBackFileSubmit(request).compose(applyChecker())
                .map(AbstractResponseItemModel::getResult);
    }

    /**
     * Reads every ConversationMap row directly on the calling thread, logs each one through
     * Loger.e and returns the list.
     */
    @Override
    public  List<ConversationMap> getReadConversationMaps() {
        List<ConversationMap> msgList = getConversationMapDao().queryBuilder().list();
        for (ConversationMap  map : msgList){
            Loger.e(map.toString());
        }
        return msgList;
    }

    /**
     * Checked through applyChecker like the chat calls, and the String result is the envelope's
     * payload.
     */
    @Override
    public Observable<String> deleteLine(RequestBody request) {
        return hbbDriverApi.deleteLine(request).compose(applyChecker())
                .map(AbstractResponseItemModel::getResult);
    }

    // 以最后一条消息的时间记录该订单会话的最后更新时间
    private void update(List<ChatMessageVo> chatMessageVos) {
        // An empty list leaves the table untouched. Otherwise only the final element counts: its
        // time and orderNo decide the write, whatever orders earlier messages belong to.
        if (!chatMessageVos.isEmpty()) {
            ChatMessageVo lastMessage = chatMessageVos.get(chatMessageVos.size() - 1);
            String lastTime = lastMessage.getChatTime();
            String orderNo = lastMessage.getOrderNo();
            try {
                // A count of zero means no row exists for this order number, so a new row is
                // inserted holding the order number and time.
                if (getConversationMapDao().queryBuilder().where(ConversationMapDao.Properties.OrderId.eq(orderNo)).count() ==0){
                    Loger.i("插入");
                    ConversationMap conversationMap = new ConversationMap();
                    conversationMap.setOrderId(orderNo);
                    conversationMap.setLastTime(lastTime);
                    getConversationMapDao().insert(conversationMap);
                }else {
                    // The existing row is fetched with unique(), and it is written only when the
                    // stored time text differs from the new one. Repeated fetches of the same
                    // history therefore cause no database update.
                    ConversationMap conversationMap =  getConversationMapDao().queryBuilder()
                            .where(ConversationMapDao.Properties.OrderId.eq(orderNo)).unique();
                    if (conversationMap != null ){
                        String dbLastTime = conversationMap.getLastTime();
                        if (!dbLastTime.equals(lastTime)){
                            Loger.i("更新");
                            conversationMap.setLastTime(lastTime);
                            getConversationMapDao().update(conversationMap);
                        }else {
                            Loger.i("无更新");
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or writing the table is printed and swallowed, so the
                // chat Observable still emits the message list.
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the DAO on first use from App's database through a new DaoMaster session, then keeps
     * it for later calls.
     */
    private ConversationMapDao getConversationMapDao() {
        if (null == conversationMapDao){
            SQLiteDatabase database = App.getInstance().getDataBase();
            conversationMapDao = new  DaoMaster(database).newSession().getConversationMapDao();
        }
        return conversationMapDao;
    }


}
