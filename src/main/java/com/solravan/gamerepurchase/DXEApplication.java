/*
 * Initialises the app process: it keeps a static instance for global access, sets up MobclickAgent
 * crash reporting and registers common OkGo parameters for requests. It also builds signed
 * parameter sets. Screens fill a map through put, and encryptionParm adds fixed keys, computes an
 * MD5 sign over the sorted pairs and converts everything to HttpParams.
 */
package com.solravan.gamerepurchase;

import android.app.Application;

import com.solravan.gamerepurchase.utils.MD5Utils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DXEApplication extends Application {
    private static DXEApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MobclickAgent.setCatchUncaughtExceptions(true);//崩溃时保存
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setDebugMode(true);//测试环境
        HttpParams params = new HttpParams();
        // The stored user id is read only at this point, and userid is added only when it is
        // non-empty.
        if (!ShareDataUtils.getString(DXEApplication.this,"fqyuid","").equals("")){
            params.put("userid", ShareDataUtils.getString(DXEApplication.this,"fqyuid",""));
        }
        params.put("client", "安卓");
        params.put("baoming", "anzhuohuangli");

        OkGo.getInstance().init(this).addCommonParams(params);

    }

    public static DXEApplication mInstance() {
        return mInstance;
    }

    //给入参签名的
    public HttpParams encryptionParm(Map<String,Object> map) {
        // Mutates the caller's map by adding the fixed keys and then sign to it. Each entry
        // becomes "key=value", the strings are sorted and joined with no separator, and the MD5 of
        // that text is the sign. For example, {id=5} signs
        // "api_version=9app_version=200channel_key=UMENG_CHANNELid=5source=androidtype=xinyqb".
        // Every value must be non-null, since toString is called on it.
        HttpParams par = new HttpParams();
        //公共参数
        map.put("type","xinyqb");map.put("source","android");
        map.put("app_version", "200");map.put("api_version", "9");
        map.put("channel_key", "UMENG_CHANNEL");
        ArrayList<String> array = new ArrayList<String>();
        StringBuilder strBuilder = new StringBuilder();
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            String string = map.get(key).toString();
            array.add(key+"="+string);
        }
        Collections.sort(array);
        for (String tempString : array) {
            strBuilder.append(tempString);
        }
        String strFV = strBuilder.toString();
        String strCode = MD5Utils.getMD5(strFV);
        //传参
        map.put("sign", strCode);

        //赋值给par
        Set<Map.Entry<String, Object>> entrySets = map.entrySet();
        for (Iterator<Map.Entry<String, Object>> it = entrySets.iterator(); it.hasNext();) {
            Map.Entry<String, Object> entry = it.next();
            par.put(entry.getKey(),entry.getValue().toString());
        }
        return par;
    }

    /**
     * Replaces a null value with an empty string so encryptionParm can call toString on every
     * entry.
     */
    public void put(Map<String, Object> params, String key, Object name) {
        if (name == null) {
            name = "";
        }
        params.put(key, name);
    }

}
