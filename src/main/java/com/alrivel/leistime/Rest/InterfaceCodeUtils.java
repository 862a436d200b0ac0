/*
 * Declares every server endpoint as a Retrofit method that POSTs to one of three paths, picking
 * the operation with a fixed code query parameter. Most methods pass their map as extra query
 * parameters and return an Observable of the bean the reply is parsed into. postImage is the
 * exception and sends its map as multipart parts. ApiService turns this interface into a working
 * client through Retrofit.create.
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

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.QueryMap;

import rx.Observable;

public interface InterfaceCodeUtils {
    /**
     * Default base URL; ApiService uses it only when the SERVER_SETTING system property is absent,
     * and the relative paths below, having no leading slash, resolve under it.
     */
    String BASE_URL="https://www.app-server.example/";

    /**
     * QueryMap entries are URL-encoded and added after the fixed code, so a map holding key k with
     * value v yields TimesInterface/CommonInterface?code=200004&k=v.
     */
    @POST("TimesInterface/CommonInterface?code=200004")
    Observable<ServiceTypeBean> serviceType(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonInterface?code=200010")
    Observable<MyPayBean> myPayList(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonInterface?code=200011")
    Observable<MyPayBean> mypostList(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonInterface?code=200007")
    Observable<ServiceInfoBean> ServiceInfo(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonInterface?code=200012")
    Observable<ServiceInfoBean> OrderInfo(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonInterface?code=200018")
    Observable<MyServiceBean> ServiceList(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonInterface?code=200006")
    Observable<HomeHotbean> getHot(@QueryMap Map<String,String> map);
    /**
     * From here the calls use the CommonBusinInterface path, with the operation again picked by
     * the code parameter.
     */
    @POST("TimesInterface/CommonBusinInterface?code=200002")
    Observable<UserInfoBean> LoginRequest(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=2000001")
    Observable<ParentBean> RegisterRequest(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200000")
    Observable<ParentBean> RegisterCodeRequest(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200024")
    Observable<ParentBean> AuthCodeRequest(@QueryMap Map<String,String> map);
    /**
     * AuthPayAli and AuthPayWechat post to the same path and code; only the declared return type
     * decides which bean the reply is parsed into.
     */
    @POST("TimesInterface/AppInterface?code=200015")
    Observable<AliPayParseBean> AuthPayAli(@QueryMap Map<String,String> map);
    @POST("TimesInterface/AppInterface?code=200009")
    Observable<AliPayParseBean> MakePayAli(@QueryMap Map<String,String> map);
    @POST("TimesInterface/AppInterface?code=200015")
    Observable<WeChatPayParseBean> AuthPayWechat(@QueryMap Map<String,String> map);
    /**
     * Shares path and code with MakePayAli, so the parsed type again depends only on the method
     * the caller picks.
     */
    @POST("TimesInterface/AppInterface?code=200009")
    Observable<WeChatPayParseBean> MakePayWechat(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200016")
    Observable<ParentBean> postAuthInfo(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200019")
    Observable<ParentBean> addservice(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200020")
    Observable<ParentBean> editservice(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200021")
    Observable<ParentBean> deleteservice(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200017")
    Observable<ParentBean> postinfo(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonBusinInterface?code=200013")
    Observable<ParentBean> postpinglun(@QueryMap Map<String,String> map);
    @POST("TimesInterface/CommonInterface?code=200008")
    Observable<PingLunListBean> pinglunList(@QueryMap Map<String,String> map);
    /**
     * Multipart sends a body built from the PartMap, one part per entry named by its key; the
     * methods above carry their map only in the query string.
     */
    @Multipart
    @POST("TimesInterface/AppInterface?code=100001")
    Observable<ImagesParseBean> postImage(@PartMap Map<String,RequestBody> map);
}
