/*
 * Static wrappers that turn each ApiService call into a ready-to-subscribe Observable. Each method
 * fetches the service through ApiClient.getApiService when the method is called, not when it is
 * subscribed, so the user-change check and any rebuild happen at that moment. Every wrapper passes
 * the fixed app code first, and some also pass the shared city. Each then routes errors to
 * ErrorResumeHandler through onErrorResumeNext and moves subscription work onto the IO scheduler;
 * callers choose the observing thread themselves.
 */
package com.zennerel.client.netwrok;

import com.google.gson.Gson;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.AgreementEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.BeauticianBookTimeEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.BeauticianQuickChoseEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.DirectChoseCheckEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.DirectChoseEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.DirectCreOrderEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.HelpCentreEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.MineCouponListEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.OnlineCreOrderMultiEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.OnlineCreOrderOneEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.QuickCommitEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.QuickUseStateEntity;
import com.zennerel.client.netwrok.error.ErrorResumeHandler;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 数据请求封装
 */
public class ApiFacade {

    /**
     * Epoch seconds captured once when the class loads; the value does not advance afterwards.
     */
    private static String timestamp = System.currentTimeMillis() / 1000 + "";
    private static String appCode = "GZJLF001";
    //武汉
    public static String city = "武汉";
    private static Gson gson = new Gson();


    /**
     * 快速服务判断有效性
     */
    public static Observable<QuickUseStateEntity> getQuickUseState(String param) {
        // An error from the request goes to ErrorResumeHandler, whose returned Observable replaces
        // the failed one. subscribeOn places the request on an IO thread.
        return ApiClient.getApiService().getQuickUseState(appCode, param)
                .onErrorResumeNext(new ErrorResumeHandler<QuickUseStateEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取美容师空档期
     */
    public static Observable<BeauticianBookTimeEntity> getBeauticianBookTime(String beauticianId, String date, String serviceTime) {
        // Sends the shared city and a constant 0 as the last argument after the caller's three
        // values.
        return ApiClient.getApiService().getBeauticianBookTime(appCode, city, beauticianId, date, serviceTime, 0)
                .onErrorResumeNext(new ErrorResumeHandler<BeauticianBookTimeEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取美容师快速选美列表
     */
    public static Observable<BeauticianQuickChoseEntity> getBeauticianQuickChose(String lat, int lng) {
        // Coordinates are forwarded unchanged with the shared city; no conversion happens here.
        return ApiClient.getApiService().getBeauticianQuickChose(appCode, city, lat, lng)
                .onErrorResumeNext(new ErrorResumeHandler<BeauticianQuickChoseEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 美容师可预约时间
     */
    public static Observable<BeauticianBookTimeEntity> getBeauticianBookTimeBySlot(String beauticianId, String date) {
        // Unlike getBeauticianBookTime, this sends neither city nor the extra 0, only the
        // beautician id and date.
        return ApiClient.getApiService().getBeauticianBookTimeBySlot(appCode, beauticianId, date)
                .onErrorResumeNext(new ErrorResumeHandler<BeauticianBookTimeEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 直接选美列表
     */
    public static Observable<DirectChoseEntity> getDirectChose(int lat, int lng) {
        // Both coordinates are ints here and are forwarded with the shared city.
        return ApiClient.getApiService().getDirectChose(appCode, city, lat, lng)
                .onErrorResumeNext(new ErrorResumeHandler<DirectChoseEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 直接享受服务验证
     */
    public static Observable<DirectChoseCheckEntity> getDirectChoseCheck(String beauticianId) {
        // Only the beautician id is added to the app code and city.
        return ApiClient.getApiService().getDirectChoseCheck(appCode, city, beauticianId)
                .onErrorResumeNext(new ErrorResumeHandler<DirectChoseCheckEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 创建独享服务订单
     */
    public static Observable<OnlineCreOrderOneEntity> getOnlineCreOrderOne(String addId, String beauticianId, String useDate, int useTime, int serviceTime, String realPay, String serviceHours, String amount, String remark, String dataIds, String couponId) {
        // All eleven caller values are forwarded in order after the app code; no city is sent for
        // this order.
        return ApiClient.getApiService().getOnlineCreOrderOne(appCode, addId, beauticianId, useDate, useTime, serviceTime, realPay, serviceHours, amount, remark, dataIds, couponId)
                .onErrorResumeNext(new ErrorResumeHandler<OnlineCreOrderOneEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 创建独享服务-叫号订单
     */
    public static Observable<OnlineCreOrderMultiEntity> getOnlineCreOrderMulti(String addId, String beauticianId, String useDate, int useTime, int serviceTime, String realPay, String serviceHours, String amount, String remark, String dataIds, String couponId) {
        // Same argument list as getOnlineCreOrderOne, sent to a separate service method that
        // returns the multi-order entity.
        return ApiClient.getApiService().getOnlineCreOrderMulti(appCode, addId, beauticianId, useDate, useTime, serviceTime, realPay, serviceHours, amount, remark, dataIds, couponId)
                .onErrorResumeNext(new ErrorResumeHandler<OnlineCreOrderMultiEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 快速服务直接支付接口
     */
    public static Observable<QuickCommitEntity> getQuickCommit(String bookType, String bookId, String type, int amount, String couponId, String serviceName, String addressId, String dailyId) {
        // The amount is an int, while the other values are strings forwarded with the shared city.
        return ApiClient.getApiService().getQuickCommit(appCode, city, bookType, bookId, type, amount, couponId, serviceName, addressId, dailyId)
                .onErrorResumeNext(new ErrorResumeHandler<QuickCommitEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 直接选美-支付接口
     */
    public static Observable<DirectCreOrderEntity> getDirectCreOrder(String beauticianId, String addId, String serviceName, int amount, int payType, String longitude, String latitude, String realPay, String couponId, String appVersion) {
        // Coordinates arrive as strings here, unlike the int coordinates of getDirectChose, and
        // the caller supplies the app version.
        return ApiClient.getApiService().getDirectCreOrder(appCode, city, beauticianId, addId, serviceName, amount, payType, longitude, latitude, realPay, couponId, appVersion)
                .onErrorResumeNext(new ErrorResumeHandler<DirectCreOrderEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 登录与注册使用协议
     */
    public static Observable<AgreementEntity> getAgreement(String id, int type) {
        // No city is sent; type is forwarded as an int.
        return ApiClient.getApiService().getAgreement(appCode, id, type)
                .onErrorResumeNext(new ErrorResumeHandler<AgreementEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 帮助中心信息汇总
     */
    public static Observable<HelpCentreEntity> getHelpCentre() {
        // Takes no caller input; the request carries only the app code.
        return ApiClient.getApiService().getHelpCentre(appCode)
                .onErrorResumeNext(new ErrorResumeHandler<HelpCentreEntity>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 我的优惠券列表
     */
    public static Observable<MineCouponListEntity> getMineCouponList(String status, int longitude, int latitude) {
        // Forwards the status filter and int coordinates with the shared city.
        return ApiClient.getApiService().getMineCouponList(appCode, city, status, longitude, latitude)
                .onErrorResumeNext(new ErrorResumeHandler<MineCouponListEntity>())
                .subscribeOn(Schedulers.io());
    }
}
