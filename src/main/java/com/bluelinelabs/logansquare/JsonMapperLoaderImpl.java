/*
 * Fills a caller-supplied map from Java class to JSON mapper, covering the basic value and
 * collection types and a fixed set of entity classes. The basic-type mappers are created once,
 * when the class is initialized, and are kept in public static fields. The entity mappers are
 * created only when putAllJsonMappers runs, so their static fields are null until that first call.
 * That method works in two passes: it first creates and registers every entity mapper, then calls
 * ensureParent on each one. The lookup by parameterized type always returns null, so this loader
 * answers only plain class lookups through the filled map.
 */
package com.bluelinelabs.logansquare;

import com.bluelinelabs.logansquare.internal.JsonMapperLoader;
import com.bluelinelabs.logansquare.internal.objectmappers.BooleanMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.DoubleMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.FloatMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.IntegerMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.ListMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.LongMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.MapMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.ObjectMapper;
import com.bluelinelabs.logansquare.internal.objectmappers.StringMapper;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.alrivel.leistime.entity.AliPayParseBean;
import com.alrivel.leistime.entity.AliPayParseBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.HomeHotbean;
import com.alrivel.leistime.entity.HomeHotbean$$JsonObjectMapper;
import com.alrivel.leistime.entity.ImagesParseBean;
import com.alrivel.leistime.entity.ImagesParseBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.MyPayBean;
import com.alrivel.leistime.entity.MyPayBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.MyServiceBean;
import com.alrivel.leistime.entity.MyServiceBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.ParentBean;
import com.alrivel.leistime.entity.ParentBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.PingLunListBean;
import com.alrivel.leistime.entity.PingLunListBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.ServiceInfoBean;
import com.alrivel.leistime.entity.ServiceInfoBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.ServiceTypeBean;
import com.alrivel.leistime.entity.ServiceTypeBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.UserInfoBean;
import com.alrivel.leistime.entity.UserInfoBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.WeChatPayParseBean;
import com.alrivel.leistime.entity.WeChatPayParseBean$$JsonObjectMapper;
import com.alrivel.leistime.entity.ent.HotEntity;
import com.alrivel.leistime.entity.ent.HotEntity$$JsonObjectMapper;
import com.alrivel.leistime.entity.ent.MyPayInfo;
import com.alrivel.leistime.entity.ent.MyPayInfo$$JsonObjectMapper;
import com.alrivel.leistime.entity.ent.MyServiceInfo;
import com.alrivel.leistime.entity.ent.MyServiceInfo$$JsonObjectMapper;
import com.alrivel.leistime.entity.ent.PingLunEntity;
import com.alrivel.leistime.entity.ent.PingLunEntity$$JsonObjectMapper;
import com.alrivel.leistime.entity.ent.ServiceInfo;
import com.alrivel.leistime.entity.ent.ServiceInfo$$JsonObjectMapper;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity$$JsonObjectMapper;
import com.alrivel.leistime.entity.ent.WechatPayEnttity;
import com.alrivel.leistime.entity.ent.WechatPayEnttity$$JsonObjectMapper;
import com.alrivel.suipian.greendao.AppUser;
import com.alrivel.suipian.greendao.AppUser$$JsonObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state; every field is static, so all instances share the same mappers, and a
 * call on any instance rewrites the entity fields that every instance sees.
 */
public final class JsonMapperLoaderImpl implements JsonMapperLoader {
  /**
   * Created eagerly during class initialization, so these nine basic mappers exist before
   * putAllJsonMappers is ever called and stay the same objects across repeated calls.
   */
  public static StringMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_STRINGMAPPER = new StringMapper();
  public static IntegerMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_INTEGERMAPPER = new IntegerMapper();
  public static LongMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LONGMAPPER = new LongMapper();
  public static FloatMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_FLOATMAPPER = new FloatMapper();
  public static DoubleMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_DOUBLEMAPPER = new DoubleMapper();
  public static BooleanMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_BOOLEANMAPPER = new BooleanMapper();
  /**
   * Registered under Object.class, so a lookup by Object.class itself gets this mapper; other
   * classes without an exact key get no entry from this method.
   */
  public static ObjectMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = new ObjectMapper();
  /**
   * This single ListMapper instance is stored under two keys, List.class and ArrayList.class;
   * MapMapper below is shared the same way by Map.class and HashMap.class.
   */
  public static ListMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER = new ListMapper();
  public static MapMapper COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER = new MapMapper();

  /**
   * The entity mapper fields are declared without initializers and stay null until
   * putAllJsonMappers assigns them, so code that reads one of them before that call gets null.
   */
  public static MyPayBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_MYPAYBEAN__JSONOBJECTMAPPER;

  public static AliPayParseBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ALIPAYPARSEBEAN__JSONOBJECTMAPPER;

  public static MyServiceInfo$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYSERVICEINFO__JSONOBJECTMAPPER;

  public static MyServiceBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_MYSERVICEBEAN__JSONOBJECTMAPPER;

  public static ServiceTypeBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_SERVICETYPEBEAN__JSONOBJECTMAPPER;

  public static HotEntity$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ENT_HOTENTITY__JSONOBJECTMAPPER;

  public static ParentBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  public static PingLunListBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_PINGLUNLISTBEAN__JSONOBJECTMAPPER;

  public static AppUser$$JsonObjectMapper COM_ALRIVEL_SUIPIAN_GREENDAO_APPUSER__JSONOBJECTMAPPER;

  public static WeChatPayParseBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_WECHATPAYPARSEBEAN__JSONOBJECTMAPPER;

  public static ServiceInfoBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_SERVICEINFOBEAN__JSONOBJECTMAPPER;

  public static HomeHotbean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_HOMEHOTBEAN__JSONOBJECTMAPPER;

  public static WechatPayEnttity$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ENT_WECHATPAYENTTITY__JSONOBJECTMAPPER;

  public static ImagesParseBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_IMAGESPARSEBEAN__JSONOBJECTMAPPER;

  public static UserInfoBean$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_USERINFOBEAN__JSONOBJECTMAPPER;

  public static ServiceInfo$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICEINFO__JSONOBJECTMAPPER;

  public static MyPayInfo$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYPAYINFO__JSONOBJECTMAPPER;

  public static ServiceTypeEntity$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICETYPEENTITY__JSONOBJECTMAPPER;

  public static PingLunEntity$$JsonObjectMapper COM_ALRIVEL_LEISTIME_ENTITY_ENT_PINGLUNENTITY__JSONOBJECTMAPPER;

   /**
    * Ignores both arguments and returns null for every parameterized type, so a caller resolving a
    * generic type such as a list of entities gets no mapper from here.
    */
   @Override
   public <T> JsonMapper<T> mapperFor(ParameterizedType<T> type, SimpleArrayMap<ParameterizedType, JsonMapper> partialMappers) {
    return null;
  }

  /**
   * Each of the first eleven puts keys a basic mapper by its exact class, and nine mapper objects
   * cover those eleven keys. After that, for each entity class, the mapper is built, stored in its
   * static field and put into the map, so the field and the map entry hold the same object. The
   * order matters only between the two passes. Every one of the nineteen entity mappers is
   * assigned before the first ensureParent call, so no ensureParent call runs while a later entity
   * field is still null.
   */
  @Override
  public void putAllJsonMappers(SimpleArrayMap<Class, JsonMapper> mapMapper) {
    // Keys are exact Class objects; for example, a lookup by int.class finds nothing here, because
    // only the boxed Integer.class is registered.
    mapMapper.put(String.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_STRINGMAPPER);
    mapMapper.put(Integer.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_INTEGERMAPPER);
    mapMapper.put(Long.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LONGMAPPER);
    mapMapper.put(Float.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_FLOATMAPPER);
    mapMapper.put(Double.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_DOUBLEMAPPER);
    mapMapper.put(Boolean.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_BOOLEANMAPPER);
    mapMapper.put(Object.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER);
    // Only List.class and ArrayList.class are keyed here, so another List implementation such as
    // LinkedList has no entry from this method even though the same mapper could serve it.
    mapMapper.put(List.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER);
    mapMapper.put(ArrayList.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_LISTMAPPER);
    // The same MapMapper instance goes under Map.class and under HashMap.class, with no entry
    // added for other Map implementations.
    mapMapper.put(Map.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER);
    mapMapper.put(HashMap.class,COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_MAPMAPPER);
    // Each call of this method builds a fresh entity mapper and overwrites the static field. If
    // the method runs twice, a map filled by the first call keeps the older instance while the
    // field points at the newer one.
    COM_ALRIVEL_LEISTIME_ENTITY_MYPAYBEAN__JSONOBJECTMAPPER = new MyPayBean$$JsonObjectMapper();
    mapMapper.put(MyPayBean.class,COM_ALRIVEL_LEISTIME_ENTITY_MYPAYBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ALIPAYPARSEBEAN__JSONOBJECTMAPPER = new AliPayParseBean$$JsonObjectMapper();
    mapMapper.put(AliPayParseBean.class,COM_ALRIVEL_LEISTIME_ENTITY_ALIPAYPARSEBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYSERVICEINFO__JSONOBJECTMAPPER = new MyServiceInfo$$JsonObjectMapper();
    mapMapper.put(MyServiceInfo.class,COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYSERVICEINFO__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_MYSERVICEBEAN__JSONOBJECTMAPPER = new MyServiceBean$$JsonObjectMapper();
    mapMapper.put(MyServiceBean.class,COM_ALRIVEL_LEISTIME_ENTITY_MYSERVICEBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_SERVICETYPEBEAN__JSONOBJECTMAPPER = new ServiceTypeBean$$JsonObjectMapper();
    mapMapper.put(ServiceTypeBean.class,COM_ALRIVEL_LEISTIME_ENTITY_SERVICETYPEBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_HOTENTITY__JSONOBJECTMAPPER = new HotEntity$$JsonObjectMapper();
    mapMapper.put(HotEntity.class,COM_ALRIVEL_LEISTIME_ENTITY_ENT_HOTENTITY__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER = new ParentBean$$JsonObjectMapper();
    mapMapper.put(ParentBean.class,COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_PINGLUNLISTBEAN__JSONOBJECTMAPPER = new PingLunListBean$$JsonObjectMapper();
    mapMapper.put(PingLunListBean.class,COM_ALRIVEL_LEISTIME_ENTITY_PINGLUNLISTBEAN__JSONOBJECTMAPPER);
    // This entity comes from a different package than the others but is registered the same way,
    // keyed by its own class.
    COM_ALRIVEL_SUIPIAN_GREENDAO_APPUSER__JSONOBJECTMAPPER = new AppUser$$JsonObjectMapper();
    mapMapper.put(AppUser.class,COM_ALRIVEL_SUIPIAN_GREENDAO_APPUSER__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_WECHATPAYPARSEBEAN__JSONOBJECTMAPPER = new WeChatPayParseBean$$JsonObjectMapper();
    mapMapper.put(WeChatPayParseBean.class,COM_ALRIVEL_LEISTIME_ENTITY_WECHATPAYPARSEBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_SERVICEINFOBEAN__JSONOBJECTMAPPER = new ServiceInfoBean$$JsonObjectMapper();
    mapMapper.put(ServiceInfoBean.class,COM_ALRIVEL_LEISTIME_ENTITY_SERVICEINFOBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_HOMEHOTBEAN__JSONOBJECTMAPPER = new HomeHotbean$$JsonObjectMapper();
    mapMapper.put(HomeHotbean.class,COM_ALRIVEL_LEISTIME_ENTITY_HOMEHOTBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_WECHATPAYENTTITY__JSONOBJECTMAPPER = new WechatPayEnttity$$JsonObjectMapper();
    mapMapper.put(WechatPayEnttity.class,COM_ALRIVEL_LEISTIME_ENTITY_ENT_WECHATPAYENTTITY__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_IMAGESPARSEBEAN__JSONOBJECTMAPPER = new ImagesParseBean$$JsonObjectMapper();
    mapMapper.put(ImagesParseBean.class,COM_ALRIVEL_LEISTIME_ENTITY_IMAGESPARSEBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_USERINFOBEAN__JSONOBJECTMAPPER = new UserInfoBean$$JsonObjectMapper();
    mapMapper.put(UserInfoBean.class,COM_ALRIVEL_LEISTIME_ENTITY_USERINFOBEAN__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICEINFO__JSONOBJECTMAPPER = new ServiceInfo$$JsonObjectMapper();
    mapMapper.put(ServiceInfo.class,COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICEINFO__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYPAYINFO__JSONOBJECTMAPPER = new MyPayInfo$$JsonObjectMapper();
    mapMapper.put(MyPayInfo.class,COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYPAYINFO__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICETYPEENTITY__JSONOBJECTMAPPER = new ServiceTypeEntity$$JsonObjectMapper();
    mapMapper.put(ServiceTypeEntity.class,COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICETYPEENTITY__JSONOBJECTMAPPER);
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_PINGLUNENTITY__JSONOBJECTMAPPER = new PingLunEntity$$JsonObjectMapper();
    mapMapper.put(PingLunEntity.class,COM_ALRIVEL_LEISTIME_ENTITY_ENT_PINGLUNENTITY__JSONOBJECTMAPPER);
    // Second pass: ensureParent is called on all nineteen entity mappers, in the same order they
    // were created. It starts only after the first pass has finished, so every static entity field
    // and every map entry is already set when these calls run.
    COM_ALRIVEL_LEISTIME_ENTITY_MYPAYBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_ALIPAYPARSEBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYSERVICEINFO__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_MYSERVICEBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_SERVICETYPEBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_HOTENTITY__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_PINGLUNLISTBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_SUIPIAN_GREENDAO_APPUSER__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_WECHATPAYPARSEBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_SERVICEINFOBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_HOMEHOTBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_WECHATPAYENTTITY__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_IMAGESPARSEBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_USERINFOBEAN__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICEINFO__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYPAYINFO__JSONOBJECTMAPPER.ensureParent();
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICETYPEENTITY__JSONOBJECTMAPPER.ensureParent();
    // This is the last of the nineteen calls; the method then returns with the given map holding
    // eleven basic-type keys and nineteen entity keys, thirty entries added in all.
    COM_ALRIVEL_LEISTIME_ENTITY_ENT_PINGLUNENTITY__JSONOBJECTMAPPER.ensureParent();

  }

  }
