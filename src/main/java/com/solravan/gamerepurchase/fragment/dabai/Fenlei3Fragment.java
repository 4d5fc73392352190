/*
 * Loads one fixed subcategory and lays its products out in a two-column grid. On view creation it
 * posts the id with a manifest metadata value. The success callback turns each element of the data
 * array into a SudaoProductBean before any view wiring happens, so a parse failure leaves the grid
 * empty. Taps forward the chosen item's redirect and id to Urls.clickProduct. The request is
 * tagged with the fragment and cancelled when the view goes away.
 */
package com.solravan.gamerepurchase.fragment.dabai;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.bean.MaybelikeBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SudaoIndexAdapter;
import com.solravan.gamerepurchase.rv.bean.SudaoProductBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.solravan.gamerepurchase.view.fenge.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fenlei3Fragment extends LazyFragment {
    private String id;
    private List<MaybelikeBean> list = new ArrayList<>();
    /**
     * Written by the success callback and read by the click handler at tap time.
     */
    private List<SudaoProductBean> sudaolist = new ArrayList<>();
    private RecyclerView rv;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_fenleipage);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Literal id parameter for this tab's request.
        id = "41";

        OkGo.<String>post("https://content.example/api/weizhaoqian/sublist")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .params("id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            // New list for every response, passed unchanged to the adapter, so
                            // field and adapter always refer to the same rows.
                            sudaolist = new ArrayList<SudaoProductBean>();
                            JSONObject jsonObject = new JSONObject(json);
                            // Reading data as text and reparsing accepts either an array value or
                            // a string containing array text; one object in it gives one bean.
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            // No items means no layout manager or adapter is ever set on rv.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectlistItem = (JSONObject) jsonArray.get(i);
                                    SudaoProductBean sudaoProductBean = new SudaoProductBean();
                                    // A missing key makes getString throw JSONException; the catch
                                    // prints it and the grid remains unset, since setup comes
                                    // after the loop.
                                    sudaoProductBean.id = jsonObjectlistItem.getString("id");
                                    sudaoProductBean.title = jsonObjectlistItem.getString("title");
                                    sudaoProductBean.img = jsonObjectlistItem.getString("img_url");
                                    sudaoProductBean.edu = jsonObjectlistItem.getString("edu");
                                    sudaoProductBean.tip = jsonObjectlistItem.getString("apply_condition");
                                    sudaoProductBean.isnew = jsonObjectlistItem.getString("isnew");
                                    sudaoProductBean.redirect = jsonObjectlistItem.getString("redirect_url");
                                    sudaolist.add(sudaoProductBean);
                                }
                                // Grid of two columns that cannot scroll vertically on its own.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                SudaoIndexAdapter sudaoIndexAdapter = new SudaoIndexAdapter(getActivity(), sudaolist, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // The position from the adapter indexes sudaolist, whose
                                        // entry supplies the redirect and id for
                                        // Urls.clickProduct.
                                        Urls.clickProduct(getActivity(),sudaolist.get(position).redirect,sudaolist.get(position).id,Urls.isJiben);

                                    }
                                });
                                rv.setLayoutManager(gridLayoutManager);
                                rv.setAdapter(sudaoIndexAdapter);
                                // 1dp converted to pixels for both spacing arguments plus a colour
                                // resource; each successful response adds one decoration.
                                rv.addItemDecoration(new SpacesItemDecoration(BaseUtils.dip2px(getActivity(), 1), BaseUtils.dip2px(getActivity(), 1),getActivity().getResources().getColor(R.color.fengex)));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels any still-running request tagged with this fragment, keeping callbacks off a
        // destroyed view.
        OkGo.getInstance().cancelTag(this);
    }
}
