/*
 * Wraps a Retrofit proxy of InterfaceCodeUtils so the rest of the app gets one Rx Observable per
 * server call. getInstance builds the proxy and injects it through the constructor. Every rx
 * method then hands its parameter map to the matching interface method unchanged. The returned
 * Observable does the HTTP request when subscribed to and parses the reply into the bean type in
 * its signature.
 */
package com.alrivel.leistime.Rest;

import com.github.telvovo.retrofit.LoganSquareConverterFactory;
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

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;

public class ApiService {

    /**
     * The system property that holds the server address; without it the app calls BASE_URL.
     */
    public static final String SERVER_SETTING = "leistime.server";

    /**
     * Retrofit-generated implementation, or whatever the constructor was given; every rx method
     * reads it and none reassigns it.
     */
    InterfaceCodeUtils api;
    /**
     * Taking the interface as an argument lets any InterfaceCodeUtils implementation be used in
     * place of the Retrofit proxy.
     */
    public ApiService(InterfaceCodeUtils api){
        this.api=api;
    }
    /**
     * Each call builds a new Retrofit and a new ApiService; nothing is cached, so callers that
     * want to share one instance must keep it themselves.
     */
    public static ApiService getInstance(){

        // Retrofit asks converter factories in the order they were added, so
        // StringConverterFactory is consulted before LoganSquare for each body type.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(System.getProperty(SERVER_SETTING, InterfaceCodeUtils.BASE_URL))
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // create turns each annotated interface method into an HTTP call using the base URL,
        // converters and Rx adapter configured above.
        ApiService apiService=new ApiService(retrofit.create(InterfaceCodeUtils.class));
        return apiService;
    }
    /**
     * Retrofit's Rx adapter returns a cold Observable, so each subscription sends a new request
     * and nothing is sent until someone subscribes.
     */
    public Observable<ServiceTypeBean> rxServiceTypeBean(Map<String, String> map){
        return api.serviceType(map);
    }
    public Observable<MyPayBean> rxMyPayList(Map<String, String> map){
        return api.myPayList(map);
    }
    public Observable<MyPayBean> rxMypostList(Map<String, String> map){
        return api.mypostList(map);
    }
    public Observable<ServiceInfoBean> rxServiceInfo(Map<String, String> map){
        return api.ServiceInfo(map);
    }
    public Observable<ServiceInfoBean> rxOrderInfo(Map<String, String> map){
        return api.OrderInfo(map);
    }
    public Observable<MyServiceBean> rxServiceList(Map<String, String> map){
        return api.ServiceList(map);
    }
    public Observable<HomeHotbean> rxGetHot(Map<String, String> map){
        return api.getHot(map);
    }
    public Observable<UserInfoBean> rxLogin(Map<String,String> map){
        return api.LoginRequest(map);
    }
    public Observable<ParentBean> rxRegister(Map<String,String> map){
        return api.RegisterRequest(map);
    }
    public Observable<ParentBean> rxRegisterCode(Map<String,String> map){
        return api.RegisterCodeRequest(map);
    }
    public Observable<ParentBean> rxAuthCodeRequest(Map<String,String> map){
        return api.AuthCodeRequest(map);
    }
    public Observable<AliPayParseBean> rxAuthPayAli(Map<String,String> map){
        return api.AuthPayAli(map);
    }
    public Observable<AliPayParseBean> rxMakePayAli(Map<String,String> map){
        return api.MakePayAli(map);
    }
    /**
     * Uses the same endpoint as rxAuthPayAli and differs only in parsing the reply as
     * WeChatPayParseBean.
     */
    public Observable<WeChatPayParseBean> rxAuthPayWechat(Map<String,String> map){
        return api.AuthPayWechat(map);
    }
    public Observable<WeChatPayParseBean> rxMakePayWechat(Map<String,String> map){
        return api.MakePayWechat(map);
    }
    public Observable<ParentBean> rxPostAuthInfo(Map<String,String> map){
        return api.postAuthInfo(map);
    }

    /**
     * Each map entry becomes one multipart part named by its key, unlike the other methods, whose
     * map entries travel as query parameters.
     */
    public Observable<ImagesParseBean> rxPostImage(Map<String,RequestBody> map){
        return api.postImage(map);
    }
    public Observable<ParentBean> rxAddservice(Map<String,String> map){
        return api.addservice(map);
    }
    public Observable<ParentBean> rxEditservice(Map<String,String> map){
        return api.editservice(map);
    }
    public Observable<ParentBean> rxDeleteservice(Map<String,String> map){
        return api.deleteservice(map);
    }
    public Observable<ParentBean> rxPostinfo(Map<String,String> map){
        return api.postinfo(map);
    }
    public Observable<ParentBean> rxpostpinglun(Map<String,String> map){
        return api.postpinglun(map);
    }
    public Observable<PingLunListBean> rxpinglunList(Map<String,String> map){
        return api.pinglunList(map);
    }
}
