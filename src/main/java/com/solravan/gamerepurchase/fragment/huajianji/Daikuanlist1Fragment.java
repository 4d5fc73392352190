/*
 * Shows a four-column grid of products fetched once per lazy view creation, with an empty order
 * parameter. The parameter map is filled through the application object and run through its
 * encryptionParm before the POST. The nested response becomes IndexBean items that feed a new
 * adapter. A tap opens login when no user id is stored; otherwise it records the click and opens
 * the product's redirect link in a web view. Analytics resume and pause follow the lazy lifecycle.
 */
package com.solravan.gamerepurchase.fragment.huajianji;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.IndexGaotongguoAdapter;
import com.solravan.gamerepurchase.rv.bean.IndexBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Daikuanlist1Fragment extends LazyFragment {
    RecyclerView ry3;
    /**
     * Backs the grid adapter. Item clicks index into this list by position, so it must hold what
     * the adapter shows.
     */
    private List<IndexBean> listHuore=new ArrayList<>();
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_gridlayout);
        ry3= (RecyclerView) findViewById(R.id.ry3);
        // Nested scrolling is turned off, so this list does not dispatch nested scroll events to a
        // scrolling parent.
        ry3. setNestedScrollingEnabled(false);
        Map<String,Object> par= new HashMap<>();
        // All six keys are sent, each with an empty value here.
        DXEApplication.mInstance().put(par,"limit","");
        DXEApplication.mInstance().put(par,"money","");
        DXEApplication.mInstance().put(par,"order","");
        DXEApplication.mInstance().put(par,"product_ids","");
        DXEApplication.mInstance().put(par,"now_id","");
        DXEApplication.mInstance().put(par,"amount","");
        PostRequest postRequest = OkGo.post("https://shop.example/ShopV2/Product/getProductList.html");
        postRequest.tag(this).params(DXEApplication.mInstance().encryptionParm(par)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // The array sits two levels deep, under data and then data again, each stored
                    // as a JSON string and parsed in turn. A missing key or non-array value
                    // throws, and the grid never gets an adapter.
                    String data=jsonObject.getString("data");
                    JSONObject jsonObject1=new JSONObject(data);
                    String data2=jsonObject1.getString("data");
                    JSONArray jsonArray=new JSONArray(data2);
                    // Cleared before filling so a repeated response replaces the items instead of
                    // appending. An empty array yields an empty grid.
                    listHuore.clear();
                    if (jsonArray.length()>0){
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject2=(JSONObject)jsonArray.get(i);
                            IndexBean indexBean1=new IndexBean();
                            // Each item needs img_url, title, redirect_url and id. One missing key
                            // aborts the whole list, because the exception is caught outside the
                            // loop.
                            indexBean1.img=jsonObject2.getString("img_url");
                            indexBean1.title=jsonObject2.getString("title");
                            indexBean1.url=jsonObject2.getString("redirect_url");
                            indexBean1.id=jsonObject2.getString("id");
                            listHuore.add(indexBean1);
                        }
                    }
                    IndexGaotongguoAdapter gaotongguoAdapter = new IndexGaotongguoAdapter(getContext(), listHuore, new RvListener() {
                        @Override
                        public void onItemClick(int id, int positon) {
                            // An empty stored fqyuid opens login instead of the product.
                            if(ShareDataUtils.getString(getActivity(),"fqyuid","").equals("")){
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }else {
                                // The product id serves as the analytics event id and is passed to
                                // clickProduct. The web view then opens with that item's url and
                                // title.
                                MobclickAgent.onEvent(getActivity(),listHuore.get(positon).id);
                                ShareDataUtils.clickProduct(getActivity(),listHuore.get(positon).id);
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                intent.putExtra("url", listHuore.get(positon).url);
                                intent.putExtra("title", listHuore.get(positon).title);
                                startActivity(intent);
                            }
                        }
                    });
                    ry3.setLayoutManager(new GridLayoutManager(getContext(),4));
                    ry3.setAdapter(gaotongguoAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPause(getActivity());
    }
}
