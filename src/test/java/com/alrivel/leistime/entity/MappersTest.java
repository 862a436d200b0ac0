/*
 * Parses server replies with LoganSquare into the app's reply beans and checks the Retrofit
 * converter factory built on it. Each reply carries status and msg beside a data field that may be
 * a list, an object, null or absent. The second test takes generic return types from a small
 * interface by reflection and asks the factory for converters for them.
 */
package com.alrivel.leistime.entity;

import com.alrivel.leistime.AppTestBase;
import com.bluelinelabs.logansquare.LoganSquare;
import com.github.telvovo.retrofit.LoganSquareConverterFactory;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MappersTest extends AppTestBase {

    @Test
    public void repliesKeepStatusAndMessageWhateverTheirData() throws Exception {
        // The second item gives grpdictid as a JSON number, which the bean still reads back as the
        // string "2".
        ServiceTypeBean list = LoganSquare.parse(
                "{\"status\":0,\"msg\":\"ok\",\"data\":[{\"grpdictid\":\"1\",\"grpdictname\":\"保洁\"},{\"grpdictid\":2}]}",
                ServiceTypeBean.class);
        assertEquals(0, list.getStatus());
        assertEquals("ok", list.getMsg());
        assertEquals(2, list.getData().size());
        assertEquals("保洁", list.getData().get(0).getGrpdictname());
        assertEquals("2", list.getData().get(1).getGrpdictid());

        // A null data and a missing data key both leave getData() null, while status and msg are
        // still read.
        UserInfoBean nullData = LoganSquare.parse("{\"status\":1,\"data\":null,\"msg\":\"用户名或密码错误\"}", UserInfoBean.class);
        assertEquals(1, nullData.getStatus());
        assertEquals("用户名或密码错误", nullData.getMsg());
        assertNull(nullData.getData());

        ImagesParseBean missing = LoganSquare.parse("{\"msg\":\"没有上传文件\",\"status\":1}", ImagesParseBean.class);
        assertEquals(1, missing.getStatus());
        assertEquals("没有上传文件", missing.getMsg());
        assertNull(missing.getData());

        // The JSON key package lands in the field packageValue, since package is a Java keyword,
        // and the numeric timestamp is read back as a string.
        WeChatPayParseBean order = LoganSquare.parse("{\"status\":0,\"msg\":\"\",\"data\":{\"appid\":\"a\","
                + "\"partnerid\":\"p\",\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\","
                + "\"timestamp\":1450000000,\"sign\":\"S\"}}", WeChatPayParseBean.class);
        assertEquals("Sign=WXPay", order.getData().packageValue);
        assertEquals("1450000000", order.getData().getTimeStamp());
    }

    /**
     * Declares methods only so that their generic return types, Set<ParentBean> and
     * List<ParentBean>, can be taken by reflection.
     */
    interface Shapes {
        Set<ParentBean> set();

        List<ParentBean> list();
    }

    @Test
    public void converterTakesObjectsAndListsAndLeavesOtherGenericTypes() throws Exception {
        LoganSquareConverterFactory factory = LoganSquareConverterFactory.create();
        Type set = Shapes.class.getDeclaredMethod("set").getGenericReturnType();
        // A Set type gets no converter in either direction; the factory returns null for it.
        assertNull(factory.fromResponseBody(set, new Annotation[0]));
        assertNull(factory.toRequestBody(set, new Annotation[0]));

        Type list = Shapes.class.getDeclaredMethod("list").getGenericReturnType();
        // A List type gets a converter that turns a JSON array into a list of ParentBean.
        List<?> beans = (List<?>) factory.fromResponseBody(list, new Annotation[0]).convert(
                ResponseBody.create(MediaType.parse("application/json"), "[{\"status\":1,\"msg\":\"x\"}]"));
        assertEquals("x", ((ParentBean) beans.get(0)).getMsg());
    }
}
