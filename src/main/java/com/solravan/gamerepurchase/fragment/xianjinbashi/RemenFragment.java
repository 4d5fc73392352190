/*
 * Shows a header block with a button, three category tabs and a three-column product grid, all
 * driven by network requests. onCreateViewLazy sends two independent POSTs. The first fills t1,
 * t2, t3 and the button. The second fills the tip and the tab titles, records up to three category
 * ids in idList in tab order, and then loads the first category through getData. Tapping a tab
 * highlights that tab only, restyles the other two, and calls getData with that tab's id. A tab
 * whose id has not arrived does nothing. getData swaps in a fresh sudaolist1 for each call and
 * ignores any response that belongs to an earlier call. Every request is tagged with the fragment
 * and cancelled in onDestroyViewLazy.
 */
package com.solravan.gamerepurchase.fragment.xianjinbashi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SudaoIndexAdapter;
import com.solravan.gamerepurchase.rv.bean.JisuanBean;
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

//热门
public class RemenFragment extends LazyFragment {
    private TextView chulizhong, yiwancheng, yiquxiao;
    private TextView tip;
    private RecyclerView rv;
    private List<JisuanBean> list = new ArrayList<JisuanBean>();
    /**
     * Category ids in response order. Index 0, 1 and 2 belong to chulizhong, yiwancheng and
     * yiquxiao. The list is empty until the category response arrives and never holds more than
     * three ids.
     */
    private List<String> idList = new ArrayList<>();
    private TextView t1;
    private TextView t2;
    private TextView t3;
    private TextView btn;
    /**
     * getData replaces this with a new instance on each call. The instance identity then serves as
     * the token that tells the current request apart from older ones.
     */
    private List<SudaoProductBean> sudaolist1 = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_remem);
        chulizhong = (TextView) findViewById(R.id.chulizhong);
        yiwancheng = (TextView) findViewById(R.id.yiwancheng);
        yiquxiao = (TextView) findViewById(R.id.yiquxiao);
        tip = (TextView) findViewById(R.id.tip);
        rv = (RecyclerView) findViewById(R.id.rv);
        // The grid decoration receives 1dp converted to pixels for both spacing arguments, plus
        // the fengex colour.
        rv.addItemDecoration(new SpacesItemDecoration(BaseUtils.dip2px(getActivity(), 1), BaseUtils.dip2px(getActivity(), 1), getActivity().getResources().getColor(R.color.fengex)));
        t1 = (TextView) findViewById(R.id.t1);
        t2 = (TextView) findViewById(R.id.t2);
        t3 = (TextView) findViewById(R.id.t3);
        btn = (TextView) findViewById(R.id.btn);

        // The header request is independent of the category request, and either may finish first.
        OkGo.<String>post("https://app-api.example/api/xyqb/moretop.html")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            // The data object is read as JSON text and parsed again into
                            // jsonObject1.
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            t1.setText(jsonObject1.getString("t1"));
                            t2.setText(jsonObject1.getString("t2"));
                            t3.setText(jsonObject1.getString("t3"));

                            btn.setText(jsonObject1.getString("btn"));
                            // The click listener captures jsonObject1 and reads link only when
                            // tapped. If link is missing, the url extra is skipped but the web
                            // activity still starts.
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(RemenFragment.this.getActivity(), NewwebviewAcitivity.class);
                                    try {
                                        intent.putExtra("url", jsonObject1.getString("link"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    intent.putExtra("title", "");
                                    startActivity(intent);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });


        // Initial styling highlights chulizhong. This matches the first category, which the
        // category callback loads by default.
        chulizhong.setBackgroundResource(R.drawable.shape_chulizhong1);
        chulizhong.setTextColor(getResources().getColor(R.color.white));
        yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng2);
        yiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
        yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao2);
        yiquxiao.setTextColor(getResources().getColor(R.color.colorPrimary));
        chulizhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idList is filled only by the category response. Before that response arrives,
                // the tap leaves styles and grid unchanged.
                if (idList.size() < 1) {
                    return;
                }
                chulizhong.setBackgroundResource(R.drawable.shape_chulizhong1);
                chulizhong.setTextColor(getResources().getColor(R.color.white));
                yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng2);
                yiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao2);
                yiquxiao.setTextColor(getResources().getColor(R.color.colorPrimary));
                getData(idList.get(0));
            }
        });
        yiwancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tab needs a second category id. With only one category, the tap is ignored.
                if (idList.size() < 2) {
                    return;
                }
                chulizhong.setBackgroundResource(R.drawable.shape_chulizhong2);
                chulizhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng1);
                yiwancheng.setTextColor(getResources().getColor(R.color.white));
                yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao2);
                yiquxiao.setTextColor(getResources().getColor(R.color.colorPrimary));
                getData(idList.get(1));
            }
        });
        yiquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tab needs a third category id, so it works only when the response listed at
                // least three categories.
                if (idList.size() < 3) {
                    return;
                }
                chulizhong.setBackgroundResource(R.drawable.shape_chulizhong2);
                chulizhong.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiwancheng.setBackgroundResource(R.drawable.shape_yiwancheng2);
                yiwancheng.setTextColor(getResources().getColor(R.color.colorPrimary));
                yiquxiao.setBackgroundResource(R.drawable.shape_yiquxiao1);
                yiquxiao.setTextColor(getResources().getColor(R.color.white));
                getData(idList.get(2));
            }
        });


        // The category request fills the tip, the tab titles and idList, then triggers the first
        // grid load.
        OkGo.<String>post("https://app-api.example/api/weizhaoqian/category")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            String tipStr = jsonObject1.getString("tip");
                            tip.setText(tipStr);
                            String category = jsonObject1.getString("category");
                            JSONArray jsonArray = new JSONArray(category);
                            // idList is cleared before refilling so that index i keeps matching
                            // tab i even if this callback runs again.
                            idList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                                // Only the first three categories are used. For example, a
                                // response with 5 categories sets three tab titles and leaves
                                // idList with size 3. The two extra entries are still cast but are
                                // otherwise ignored.
                                if (i < 3) {
                                    if (i == 0) {
                                        chulizhong.setText(jsonObject2.getString("title"));
                                        idList.add(jsonObject2.getString("id"));
                                    } else if (i == 1) {
                                        yiwancheng.setText(jsonObject2.getString("title"));
                                        idList.add(jsonObject2.getString("id"));
                                    } else {
                                        yiquxiao.setText(jsonObject2.getString("title"));
                                        idList.add(jsonObject2.getString("id"));
                                    }
                                }
                            }
                            // With no categories, nothing loads, the grid stays empty, and every
                            // tab tap returns early.
                            if (idList.size() > 0) {
                                getData(idList.get(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Loads the products for one category id into the grid, replacing the adapter on success.
     */
    private void getData(String id) {
        sudaolist1 = new ArrayList<>();
        // Captures this call's list. The callback compares it with the field to detect that a
        // newer getData call has happened.
        final List<SudaoProductBean> list1 = sudaolist1;
        OkGo.<String>get("https://app-api.example/api/weizhaoqian/goods")
                .params("category", id)
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops stale responses. For example, if category A is tapped and then
                        // category B, A's callback sees its own list differ from B's list in
                        // sudaolist1 and returns, so A's items never overwrite B's grid.
                        if (list1 != sudaolist1) {
                            return;
                        }
                        String json = response.body();
                        try {
                            String data = new JSONObject(json).getString("data");
                            JSONArray jsonArray1 = new JSONArray(data);
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObjectlistItem = (JSONObject) jsonArray1.get(i);
                                SudaoProductBean sudaoProductBean = new SudaoProductBean();
                                sudaoProductBean.id = jsonObjectlistItem.getString("id");
                                sudaoProductBean.title = jsonObjectlistItem.getString("title");
                                sudaoProductBean.img = jsonObjectlistItem.getString("img");
                                // The goods fields are stored under the bean's names: price goes
                                // into edu and description goes into tip.
                                sudaoProductBean.edu = jsonObjectlistItem.getString("price");
                                sudaoProductBean.tip = jsonObjectlistItem.getString("description");
                                sudaoProductBean.isnew = jsonObjectlistItem.getString("isnew");
                                sudaoProductBean.redirect = jsonObjectlistItem.getString("redirect");
                                // After the identity check, sudaolist1 is the same list as list1,
                                // so adapter and click listener read the same entries.
                                sudaolist1.add(sudaoProductBean);
                            }
                            // Three columns, with vertical scrolling turned off in the layout
                            // manager.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };

                            // A new adapter is built for each response, and the click listener
                            // looks up the tapped product in list1 by position.
                            SudaoIndexAdapter sudaoIndexAdapter = new SudaoIndexAdapter(getActivity(), sudaolist1, new RvListener() {
                                @Override
                                public void onItemClick(int id, int position) {
                                    Urls.clickProduct(getActivity(), list1.get(position).redirect,
                                            list1.get(position).id, Urls.isJiben);
                                }
                            });
                            rv.setLayoutManager(gridLayoutManager);
                            rv.setAdapter(sudaoIndexAdapter);

                        } catch (JSONException e) {
                            // A parse error part way through leaves the items read so far in
                            // sudaolist1, and the previous adapter stays on the grid.
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels every request tagged with this fragment, including the header, category and
        // goods requests, so pending callbacks do not write into views that are gone.
        OkGo.getInstance().cancelTag(this);
    }
}
