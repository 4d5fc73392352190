/*
 * Builds a lazily created screen from one POST request: a scrolling text ticker, an image banner
 * and a non-scrolling product list, all filled from the same JSON response. The request goes out
 * each time onCreateViewLazy runs, tagged with the fragment. Its success callback parses
 * data.tips, data.banner and data.list1 in that order. A JSONException at any step skips every
 * later step, so a bad tips array leaves the banner and the list untouched. Banner taps and list
 * taps both go to Urls.clickProduct with the tapped item's redirect value and id.
 */
package com.solravan.gamerepurchase.fragment.sudao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.fragment.huajianji.BannerBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.WzqZhushouAdapter;
import com.solravan.gamerepurchase.rv.bean.SudaoProductBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.Urls;
import com.solravan.gamerepurchase.view.AutoScrollTextView;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerBase;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerNormal;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SudaozhushouFragment extends LazyFragment {

    private AutoScrollTextView autoTv;
    private RecyclerView rvRenqi;
    private RecyclerViewBannerNormal bannerRv;
    /**
     * Holds only the image strings that the banner widget draws. listBanner2 below is filled in
     * the same loop, so index i in both lists is the same banner and a click position can be
     * mapped back to its url and id.
     */
    private List<String> listBanner = new ArrayList<String>();
    private List<BannerBean> listBanner2 = new ArrayList<BannerBean>();
    private List<SudaoProductBean> sudaolist1 = new ArrayList<>();

    /**
     * Ticker lines, cleared and refilled on every successful response.
     */
    private ArrayList<String> titleList = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_sudao_zhushou);
        autoTv = (AutoScrollTextView) findViewById(R.id.autoTv);
        rvRenqi = (RecyclerView) findViewById(R.id.rvRenqi);
        bannerRv = (RecyclerViewBannerNormal) findViewById(R.id.banner);
        // The baoming parameter carries whatever Urls.getAppMetaData returns for the UMENG_CHANNEL
        // key. The tag lets OkGo group this request under the fragment.
        OkGo.<String>post("https://app-api.example/api/weizhaoqian/zhushou")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // The data value is read as a string and parsed again. For an object
                            // value, org.json's getString returns its JSON text, so the nested
                            // object is rebuilt here.
                            String data = jsonObject.getString("data");
                            JSONObject jsonData = new JSONObject(data);
                            String tips = jsonData.getString("tips");
                            JSONArray jsonArrayTips = new JSONArray(tips);
                            titleList.clear();
                            for (int i = 0; i < jsonArrayTips.length(); i++) {
                                // Each tip must already be a JSON string, because the cast does
                                // not convert other value types.
                                titleList.add((String) jsonArrayTips.get(i));
                            }

                            // The text list is set before scrolling starts, so the ticker begins
                            // with the fresh lines.
                            autoTv.setTextList(titleList);
                            autoTv.startAutoScroll();

                            String banner = jsonData.getString("banner");
                            JSONArray jsonArrayBanner = new JSONArray(banner);
                            // An empty banner array hides the banner view and leaves listBanner
                            // and listBanner2 as they were.
                            if (jsonArrayBanner.length() > 0) {
                                bannerRv.setVisibility(View.VISIBLE);
                                listBanner.clear();
                                listBanner2.clear();
                                for (int i = 0; i < jsonArrayBanner.length(); i++) {
                                    JSONObject jsonObjectBanner = (JSONObject) jsonArrayBanner.get(i);
                                    BannerBean bannerBean = new BannerBean();
                                    bannerBean.redirect_url = jsonObjectBanner.getString("url");
                                    bannerBean.img_url = jsonObjectBanner.getString("image");
                                    bannerBean.id = jsonObjectBanner.getString("id");
                                    listBanner.add(jsonObjectBanner.getString("image"));
                                    listBanner2.add(bannerBean);
                                }


                                // The position passed to the click listener indexes listBanner2.
                                // This works because it has exactly as many entries as listBanner.
                                // For example, 3 banners give positions 0 to 2 in both lists.
                                bannerRv.initBannerImageView(listBanner, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        Urls.clickProduct(SudaozhushouFragment.this.getActivity(), listBanner2.get(position).redirect_url,
                                                listBanner2.get(position).id, Urls.isJiben);
                                    }
                                });
                            } else {
                                bannerRv.setVisibility(View.GONE);
                            }

                            String list1 = jsonData.getString("list1");
                            JSONArray jsonArrayList1 = new JSONArray(list1);
                            // When list1 is empty, sudaolist1 and any adapter already on rvRenqi
                            // stay unchanged.
                            if (jsonArrayList1.length() > 0) {
                                sudaolist1.clear();
                                for (int i = 0; i < jsonArrayList1.length(); i++) {
                                    JSONObject jsonObjectlistItem = (JSONObject) jsonArrayList1.get(i);
                                    SudaoProductBean sudaoProductBean = new SudaoProductBean();
                                    sudaoProductBean.id = jsonObjectlistItem.getString("id");
                                    sudaoProductBean.title = jsonObjectlistItem.getString("title");
                                    sudaoProductBean.img_url = jsonObjectlistItem.getString("img_url");
                                    sudaoProductBean.edu = jsonObjectlistItem.getString("edu");
                                    sudaoProductBean.apply_condition = jsonObjectlistItem.getString("apply_condition");
                                    sudaoProductBean.redirect = jsonObjectlistItem.getString("redirect_url");
                                    sudaolist1.add(sudaoProductBean);
                                }
                                // Vertical scrolling is turned off in the layout manager, so
                                // rvRenqi does not scroll on its own.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SudaozhushouFragment.this.getActivity(), LinearLayoutManager.VERTICAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };

                                // A new adapter is built on every response, but it is backed by
                                // the same sudaolist1 instance, which the click listener also
                                // reads by position.
                                WzqZhushouAdapter zhushouAdapter = new WzqZhushouAdapter(SudaozhushouFragment.this.getActivity(), sudaolist1, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        Urls.clickProduct(SudaozhushouFragment.this.getActivity(), sudaolist1.get(position).redirect,
                                                sudaolist1.get(position).id, Urls.isJiben);
                                    }
                                });
                                rvRenqi.setLayoutManager(linearLayoutManager);
                                rvRenqi.setAdapter(zhushouAdapter);
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed. Views keep whatever the steps
                            // before the failure already set.
                            e.printStackTrace();
                        }

                    }


                });

    }

}
