package com.drabenix.wawaji.network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameStatusResp;
import com.drabenix.wawaji.network.response.ArcadeRoomListResp;
import com.drabenix.wawaji.network.response.ArcadeRoomStatusResp;
import com.drabenix.wawaji.network.response.FirstLandCouponResp;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.network.response.MessageCountResp;
import com.drabenix.wawaji.network.response.ModifyCountResp;
import com.drabenix.wawaji.network.response.MsgListResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;

import java.util.List;

/**
 * Entry points for the backend API calls
 */
public final class ApiRepository {
    /**
     * Built during class initialisation, so the first ApiRepository access triggers ApiClient
     * construction and initRetrofit.
     */
    private static WawajiApiService service =
            ApiClient.config.getClient().create(WawajiApiService.class);

    static {
        // The plain service is created and discarded; its only effect is building one client while
        // the class initialises.
        WawajiApiService plainService =
                ApiClient.config.getClient().createPlain(WawajiApiService.class);
    }

    private ApiRepository() {
    }

    /**
     * Gets service.
     *
     * @return the service
     */
    public static WawajiApiService getService() {
        return service;
    }

    /**
     * Recreates the service with a freshly configured client.
     */
    public static void recreateService() {
        // Replaces the shared service so later calls pick up the current server configuration,
        // while requests already subscribed keep the old one.
        service = ApiClient.config.getClient().create(WawajiApiService.class);
    }

    /**
     * All calls funnel through here so that every request uses the same threading setup before the
     * observer is attached.
     */
    private <T> void subscribeObserver(Observable<T> obs, BaseObserver<T> observer) {
        obs
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Fetch message count.
     *
     * @param observer the observer
     */
    public static void fetchMessageCount(BaseObserver<MessageCountResp> observer) {
        // The static methods route through INSTANCE because subscribeObserver is an instance
        // method.
        INSTANCE.subscribeObserver(service.getMessageCount(ApiRequests.buildTokenBody()), observer);
    }

    /**
     * Fetch msg list.
     *
     * @param nextId   the next id
     * @param limit    the limit
     * @param category the category
     * @param observer the observer
     */
    public static void fetchMsgList(
            Long nextId,
            int limit,
            Integer category,
            BaseObserver<MsgListResp> observer) {
        // A null nextId and null category are passed through to the request builder unchanged.
        INSTANCE.subscribeObserver(service.getMessageFeed(
                ApiRequests.buildListBody(nextId, limit, category)), observer);
    }

    /**
     * Modify count.
     *
     * @param observer the observer
     */
    public static void modifyCount(BaseObserver<ModifyCountResp> observer) {
        INSTANCE.subscribeObserver(service.getUserInfoModifyCount(ApiRequests.buildTokenBody()), observer);
    }

    /**
     * Upload file xml.
     *
     * @param path     the path
     * @param mime     the mime
     * @param size     the size
     * @param observer the observer
     */
    public static void uploadFileXml(
            String path,
            String mime,
            Integer size,
            BaseObserver<UploadFileXmlResp> observer) {
        INSTANCE.subscribeObserver(
                service.tencentUploadSignQcloud(ApiRequests.buildFileBody(path, mime, size)), observer);
    }

    /**
     * First land coupon.
     *
     * @param observer the observer
     */
    public static void fetchFirstLandCoupon(BaseObserver<FirstLandCouponResp> observer) {
        INSTANCE.subscribeObserver(service.getFirstLandCoupons(ApiRequests.buildTokenBody()), observer);
    }

    /**
     * Link phone.
     *
     * @param number   the number
     * @param code     the code
     * @param observer the observer
     */
    public static void linkPhone(String number, String code, BaseObserver<LinkPhoneResp> observer) {
        INSTANCE.subscribeObserver(service.bindMobile(ApiRequests.buildVerifyCodeBody(number, code)), observer);
    }

    /**
     * Post request.
     *
     * @param url      the url
     * @param observer the observer
     */
    public static void postRequest(String url, BaseObserver<BaseResponse> observer) {
        INSTANCE.subscribeObserver(service.verifyCode(ApiRequests.buildCodeBody(url)), observer);
    }

    /**
     * Fetch base response.
     *
     * @param number   the number
     * @param observer the observer
     */
    public static void fetchBaseResponse(String number, BaseObserver<BaseResponse> observer) {
        INSTANCE.subscribeObserver(
                service.bindingSendVerificationCode(ApiRequests.buildMobileBody(number)),
                observer);
    }

    /**
     * Fetch app info.
     *
     * @param channel  the channel
     * @param observer the observer
     */
    public static void fetchAppInfo(
            String channel, BaseObserver<AppInfoResp> observer) {
        INSTANCE.subscribeObserver(service.getAppInfo(ApiRequests.buildChannelBody(channel)), observer);
    }

    /**
     * Fetch arcade game info.
     *
     * @param id       the id
     * @param observer the observer
     */
    public void fetchArcadeGameInfo(String id, BaseObserver<ArcadeGameInfoResp> observer) {
        // The arcade methods are instance methods, so callers must go through INSTANCE.
        subscribeObserver(service.getArcadeGameInfo(ApiRequests.buildGameIdBody(id)), observer);
    }

    /**
     * Fetch arcade game status.
     *
     * @param ids      the ids
     * @param observer the observer
     */
    public void fetchArcadeGameStatus(List<String> ids, BaseObserver<ArcadeGameStatusResp> observer) {
        subscribeObserver(service.getArcadeGameStatusFeed(ApiRequests.buildGameCodesBody(ids)), observer);
    }

    /**
     * Fetch arcade room status.
     *
     * @param gameCode the game code
     * @param observer the observer
     */
    public void fetchArcadeRoomStatus(String gameCode, BaseObserver<ArcadeRoomStatusResp> observer) {
        subscribeObserver(service.getArcadeRoomStatus(ApiRequests.buildCheckedGameCodeBody(gameCode)), observer);
    }

    /**
     * Fetch arcade room list.
     *
     * @param code     the code
     * @param observer the observer
     */
    public void fetchArcadeRoomList(String code, BaseObserver<ArcadeRoomListResp> observer) {
        subscribeObserver(service.getArcadeFreeRoomFeed(ApiRequests.buildGameCodeBody(code)), observer);
    }

    /**
     * The constant INSTANCE.
     */
    public static final ApiRepository INSTANCE = new ApiRepository();
}
