/*
 * Gives callers one object that exposes every server call. The constructor fetches a fresh
 * ApiService from getInstance. Each rx method then passes its map straight to the ApiService
 * method of the same name and returns that Observable unchanged. The methods add no caching, retry
 * or threading, so scheduling and error handling stay with the subscriber.
 */
package com.alrivel.leistime.Rest;

import com.squareup.okhttp.RequestBody;
import com.alrivel.leistime.entity.AliPayParseBean;
import com.alrivel.leistime.entity.HomeHotbean;
import com.alrivel.leistime.entity.ImagesParseBean;
import com.alrivel.leistime.entity.MyPayBean;
import com.alrivel.leistime.entity.MyServiceBean;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.entity.PingLunListBean;
import com.alrivel.leistime.entity.ServiceInfoBean;
import com.alrivel.leistime.entity.ServiceTypeBean;
import com.alrivel.leistime.entity.UserInfoBean;
import com.alrivel.leistime.entity.WeChatPayParseBean;

import java.util.Map;

import rx.Observable;

public class ApiServiceManager {
    /**
     * Public and not final, so code outside the class can swap in an ApiService built around
     * another InterfaceCodeUtils; later calls go to the new one.
     */
    public ApiService apiService;
    /**
     * Because getInstance builds a new Retrofit each time, every ApiServiceManager holds its own
     * client setup rather than sharing one.
     */
    public ApiServiceManager(){
        apiService=ApiService.getInstance();
    }
    public Observable<ServiceTypeBean> rxServiceTypeBean(Map<String, String> map){
        return apiService.rxServiceTypeBean(map);
    }
    public Observable<MyPayBean> rxMyPayList(Map<String, String> map){
        return apiService.rxMyPayList(map);
    }
    public Observable<MyPayBean> rxMypostList(Map<String, String> map){
        return apiService.rxMypostList(map);
    }
    public Observable<ServiceInfoBean> rxServiceInfo(Map<String, String> map){
        return apiService.rxServiceInfo(map);
    }
    public Observable<ServiceInfoBean> rxOrderInfo(Map<String, String> map){
        return apiService.rxOrderInfo(map);
    }
    public Observable<MyServiceBean> rxServiceList(Map<String,String> map){
        return apiService.rxServiceList(map);
    }
    /**
     * Resolves to the parsed UserInfoBean from the login endpoint; nothing is sent until the
     * Observable is subscribed.
     */
    public Observable<UserInfoBean> rxLogin(Map<String,String> map){
        return apiService.rxLogin(map);
    }
    public Observable<HomeHotbean> rxGetHot(Map<String,String> map){
        return apiService.rxGetHot(map);
    }
    public Observable<ParentBean> rxRegister(Map<String,String> map){
        return apiService.rxRegister(map);
    }
    public Observable<ParentBean> rxRegisterCode(Map<String,String> map){
        return apiService.rxRegisterCode(map);
    }
    /**
     * Same for every method below: the map goes through untouched, and its keys and values become
     * request parameters.
     */
    public Observable<ParentBean> rxAuthCodeRequest(Map<String,String> map){
        return apiService.rxAuthCodeRequest(map);
    }
    public Observable<AliPayParseBean> rxAuthPayAli(Map<String,String> map){
        return apiService.rxAuthPayAli(map);
    }
    public Observable<AliPayParseBean> rxMakePayAli(Map<String,String> map){
        return apiService.rxMakePayAli(map);
    }
    public Observable<WeChatPayParseBean> rxAuthPayWechat(Map<String,String> map){
        return apiService.rxAuthPayWechat(map);
    }
    public Observable<WeChatPayParseBean> rxMakePayWechat(Map<String,String> map){
        return apiService.rxMakePayWechat(map);
    }
    public Observable<ParentBean> rxPostAuthInfo(Map<String,String> map){
        return apiService.rxPostAuthInfo(map);
    }
    public Observable<ParentBean> rxAddservice(Map<String,String> map){
        return apiService.rxAddservice(map);
    }
    public Observable<ParentBean> rxEditservice(Map<String,String> map){
        return apiService.rxEditservice(map);
    }
    public Observable<ParentBean> rxDeleteservice(Map<String,String> map){
        return apiService.rxDeleteservice(map);
    }
    public Observable<ParentBean> rxPostinfo(Map<String,String> map){
        return apiService.rxPostinfo(map);
    }
    public Observable<ParentBean> rxpostpinglun(Map<String,String> map){
        return apiService.rxpostpinglun(map);
    }
    public Observable<PingLunListBean> rxpinglunList(Map<String,String> map){
        return apiService.rxpinglunList(map);
    }
    /**
     * Takes RequestBody values rather than strings because each entry is sent as its own multipart
     * part.
     */
    public Observable<ImagesParseBean> rxPostImage(Map<String,RequestBody> map){
        return apiService.rxPostImage(map);
    }
}
