/*
 * Builds a home screen from two GET requests: one fills a floating button, and the other fills a
 * list, three recommended items and a banner carousel. Taps go to login, a details screen, a web
 * view or an EventBus event. onCreateViewLazy inflates the layout, shows a dialog, binds views,
 * wires four shortcut images and then starts both requests. Their callbacks write into views and
 * into the fields declared at the bottom, which the click listeners read back later. The content
 * callback parses the list, then the recommended items, then the banners, so a parse failure stops
 * every later section. Both requests are tagged with the fragment and cancelled in
 * onDestroyViewLazy.
 */
package com.solravan.gamerepurchase.fragment.dabai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.dabai.DabaidetailsActivity;
import com.solravan.gamerepurchase.bean.MaybelikeBean;
import com.solravan.gamerepurchase.eventbusbean.GettruepositionEventBean;
import com.solravan.gamerepurchase.eventbusbean.IndexgetpositonEventBean;
import com.solravan.gamerepurchase.fragment.huajianji.BannerBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.DabaiindexAdapter;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.solravan.gamerepurchase.utils.dialog.DabaiindexDialog;
import com.solravan.gamerepurchase.view.AutoScrollTextView;
import com.solravan.gamerepurchase.view.DragView;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerBase;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerNormal;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its state is the bound views plus the list fields at the end. The network callbacks fill those
 * fields and the click listeners read them; setContentView, findViewById and the lazy lifecycle
 * hooks are inherited from LazyFragment.
 */
public class DabaiindexFragment extends LazyFragment {
    /**
     * All view fields stay null until onCreateViewLazy binds them, so nothing may touch them
     * before that.
     */
    private TextView title;
    private RecyclerView rv;
    private TextView tuijianTitle;
    private TextView tuijianSubt;
    private TextView tuijiantitle1;
    private TextView tip1;
    private TextView text1;
    private TextView tuijiantitle2;
    private TextView tip2;
    private TextView text2;
    private TextView tuijiantitle3;
    private TextView tip3;
    private TextView text3;
    /**
     * These three images show the recommended items and get their click listeners only after the
     * content response has parsed that far.
     */
    private ImageView ivTuijian1;
    private ImageView ivTuijian2;
    private ImageView ivTuijian3;
    private TextView listTitle;
    private TextView listSubt;
    /**
     * Banner carousel, set to GONE when a response carries no banners.
     */
    private RecyclerViewBannerNormal recycler;
    /**
     * tv1 to tv4 and iv1 to iv4 are four shortcuts; only the images get click listeners, each
     * posting its own index.
     */
    private TextView tv1;
    private ImageView iv1;
    private TextView tv2;
    private ImageView iv2;
    private TextView tv3;
    private ImageView iv3;
    private TextView tv4;
    private ImageView iv4;
    private AutoScrollTextView autoTv;
    /**
     * Floating button whose image and click target come from the fudong response.
     */
    private DragView circle_button;

    /**
     * Inflates and binds views, then starts two requests whose callbacks run later. The method
     * returns before any content arrives, so the views show their layout defaults until the
     * responses land.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_dabaiindex);
        // The dialog is created and shown each time the lazy view is created, before any binding
        // or request.
        DabaiindexDialog dabaiindexDialog = new DabaiindexDialog(getActivity());
        dabaiindexDialog.show();

        tuijianTitle = (TextView) findViewById(R.id.tuijianTitle);
        tuijianSubt = (TextView) findViewById(R.id.tuijianSubt);
        tuijiantitle1 = (TextView) findViewById(R.id.tuijiantitle1);
        tip1 = (TextView) findViewById(R.id.tip1);
        text1 = (TextView) findViewById(R.id.text1);
        tuijiantitle2 = (TextView) findViewById(R.id.tuijiantitle2);
        tip2 = (TextView) findViewById(R.id.tip2);
        text2 = (TextView) findViewById(R.id.text2);
        tuijiantitle3 = (TextView) findViewById(R.id.tuijiantitle3);
        tip3 = (TextView) findViewById(R.id.tip3);
        text3 = (TextView) findViewById(R.id.text3);
        ivTuijian1 = (ImageView) findViewById(R.id.ivTuijian1);
        ivTuijian2 = (ImageView) findViewById(R.id.ivTuijian2);
        ivTuijian3 = (ImageView) findViewById(R.id.ivTuijian3);
        listTitle = (TextView) findViewById(R.id.listTitle);
        listSubt = (TextView) findViewById(R.id.listSubt);
        recycler = (RecyclerViewBannerNormal) findViewById(R.id.recycler);
        tv1 = (TextView) findViewById(R.id.tv1);
        iv1 = (ImageView) findViewById(R.id.iv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        iv2 = (ImageView) findViewById(R.id.iv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        iv3 = (ImageView) findViewById(R.id.iv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        iv4 = (ImageView) findViewById(R.id.iv4);
        autoTv = (AutoScrollTextView) findViewById(R.id.autoTv);
        circle_button = (DragView) findViewById(R.id.circle_button);

        title = (TextView) findViewById(R.id.title);
        rv = (RecyclerView) findViewById(R.id.rv);

        // Each shortcut posts its own index, 0 to 3, as a sticky IndexgetpositonEventBean, followed by
        // GettruepositionEventBean(0), on the default EventBus.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postSticky keeps the last IndexgetpositonEventBean, so a subscriber that
                // registers after the tap still receives the chosen index. The plain
                // GettruepositionEventBean reaches only subscribers registered at that moment.
                // Posting the index first means it is already stored when
                // GettruepositionEventBean(0) is handled.
                EventBus.getDefault().postSticky(new IndexgetpositonEventBean(0));
                EventBus.getDefault().post(new GettruepositionEventBean(0));
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new IndexgetpositonEventBean(1));
                EventBus.getDefault().post(new GettruepositionEventBean(0));
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new IndexgetpositonEventBean(2));
                EventBus.getDefault().post(new GettruepositionEventBean(0));
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new IndexgetpositonEventBean(3));
                EventBus.getDefault().post(new GettruepositionEventBean(0));
            }
        });

        // The "baoming" parameter carries the value that Urls.getAppMetaData reads for the
        // "UMENG_CHANNEL" metadata key. tag(this) ties the request to this fragment so
        // onDestroyViewLazy can cancel it.
        OkGo.<String>get("https://api.example/api/weizhaoqian/fudong.html")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The expected body has the shape {"data":{"url":..,"img":..}}. getString
                        // on "data" yields the nested object's JSON text, which is parsed a second
                        // time. A malformed body or a missing key throws JSONException, which is
                        // caught below; fudongUrl then keeps its previous value ("" at first) and
                        // the button image is left unchanged.
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            // Stored in a field because the floating button's click listener,
                            // registered separately below, reads it at tap time.
                            fudongUrl = jsonObject1.getString("url");
                            // The img value is loaded into circle_button with Glide once both keys
                            // have parsed.
                            String img = jsonObject1.getString("img");
                            if (fudongUrl.equals("")){
                                Glide.with(getActivity()).load(img).into(circle_button);
                            }else {
                                Glide.with(getActivity()).load(img).into(circle_button);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // With an empty stored "fqyuid", a click opens LoginActivity. Otherwise an empty fudongUrl
        // posts GettruepositionEventBean(0), and a non-empty one opens NewwebviewAcitivity with
        // that url and an empty title. Example: a logged-in tap before the fudong response arrives
        // finds fudongUrl still "" and only posts the event.
        circle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else{
                    if (fudongUrl.equals("")){
                        EventBus.getDefault().post(new GettruepositionEventBean(0));
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewwebviewAcitivity.class);
                        intent.putExtra("url", fudongUrl);
                        intent.putExtra("title","");
                        startActivity(intent);
                    }
                }

            }
        });

        // Main content request, tagged and parameterised like the floating-button request. Its
        // data object must hold "list", "tuijian3" and "banner".
        OkGo.<String>get("https://api.example/api/youhuiquan/index.html")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // All parsing runs top to bottom inside one try: list, then tuijian3, then
                        // banner. Any missing key throws JSONException, and the catch skips every
                        // section after the failing one. For example, a body lacking "tuijian3"
                        // still fills the list but leaves the recommended images and the banner
                        // untouched.
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);

                            String lists = jsonObject1.getString("list");
                            JSONObject jsonObjectList = new JSONObject(lists);
                            String title = jsonObjectList.getString("title");
                            String subtitle = jsonObjectList.getString("subtitle");
                            // Title and subtitle are set before the items are checked, so they
                            // appear even when items is empty.
                            listTitle.setText(title);
                            listSubt.setText(subtitle);
                            String listItems = jsonObjectList.getString("items");
                            JSONArray jsonArrayList = new JSONArray(listItems);

                            // With an empty items array, the field list keeps the rows from any
                            // earlier response and rv keeps its previous adapter; on the first
                            // response that means no rows at all.
                            if (jsonArrayList.length() > 0) {
                                list.clear();
                                for (int i = 0; i < jsonArrayList.length(); i++) {
                                    JSONObject jsonObjectListitem = (JSONObject) jsonArrayList.get(i);
                                    MaybelikeBean maybelikeBean = new MaybelikeBean();
                                    // Each item needs all thirteen keys, because getString throws
                                    // on a missing one. That aborts the loop: rows added before
                                    // the failure stay in list, no new adapter is set, and the
                                    // later sections are skipped.
                                    maybelikeBean.id = jsonObjectListitem.getString("id");
                                    maybelikeBean.btn = jsonObjectListitem.getString("btn");
                                    maybelikeBean.img = jsonObjectListitem.getString("img");
                                    maybelikeBean.price = jsonObjectListitem.getString("price");
                                    maybelikeBean.redirect = jsonObjectListitem.getString("redirect");
                                    maybelikeBean.tip = jsonObjectListitem.getString("tip");
                                    maybelikeBean.title = jsonObjectListitem.getString("title");
                                    maybelikeBean.line2_1 = jsonObjectListitem.getString("line2_1");
                                    maybelikeBean.line2_2 = jsonObjectListitem.getString("line2_2");
                                    maybelikeBean.line3_1 = jsonObjectListitem.getString("line3_1");
                                    maybelikeBean.line3_2 = jsonObjectListitem.getString("line3_2");
                                    maybelikeBean.priceold = jsonObjectListitem.getString("priceold");
                                    maybelikeBean.tip2 = jsonObjectListitem.getString("tip2");
                                    // list is a field, cleared before the rows of each response,
                                    // so a second response on the same fragment instance replaces them.
                                    list.add(maybelikeBean);
                                }
                                // Vertical layout whose canScrollVertically returns false, so the
                                // RecyclerView itself does not scroll vertically or take vertical
                                // scroll gestures.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                // A new adapter and layout manager are built on each response that
                                // has items.
                                DabaiindexAdapter dabaiindexAdapter = new DabaiindexAdapter(getActivity(), list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // A row click checks login first. Then an empty redirect
                                        // opens DabaidetailsActivity with the row's id; otherwise
                                        // NewwebviewAcitivity opens with redirect as url and the
                                        // row's title. position indexes the field list. Example: a
                                        // row with redirect "" and id "17" opens the details
                                        // activity with extra id "17".
                                        if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            if (list.get(position).redirect.equals("")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), DabaidetailsActivity.class);
                                                intent.putExtra("id", list.get(position).id);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                                intent.putExtra("url", list.get(position).redirect);
                                                intent.putExtra("title", list.get(position).title);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                rv.setLayoutManager(linearLayoutManager);
                                rv.setAdapter(dabaiindexAdapter);
                            }

                            // The recommended section needs at least three objects in items.
                            // JSONArray.get throws JSONException for an index past the end, and
                            // the catch then skips the banner section as well.
                            String tuijian3 = jsonObject1.getString("tuijian3");
                            JSONObject jsonObjectTuijian = new JSONObject(tuijian3);

                            tuijianTitle.setText(jsonObjectTuijian.getString("title"));
                            tuijianSubt.setText(jsonObjectTuijian.getString("subtitle"));
                            String items = jsonObjectTuijian.getString("items");
                            JSONArray jsonArray = new JSONArray(items);
                            JSONObject jsonObjecttuijian1 = (JSONObject) jsonArray.get(0);
                            Glide.with(getActivity()).load(jsonObjecttuijian1.getString("img")).into(ivTuijian1);
                            // Each recommended item's "price" goes into its tuijiantitle view and
                            // its "tip" into the matching tip view.
                            tuijiantitle1.setText(jsonObjecttuijian1.getString("price"));
                            tip1.setText(jsonObjecttuijian1.getString("tip"));
                            // redirect and id are held as effectively final locals, so each
                            // listener below captures the values of its own item.
                            String redirect1 = jsonObjecttuijian1.getString("redirect");
                            String id1 = jsonObjecttuijian1.getString("id");
                            JSONObject jsonObjecttuijian2 = (JSONObject) jsonArray.get(1);
                            Glide.with(getActivity()).load(jsonObjecttuijian2.getString("img")).into(ivTuijian2);
                            tuijiantitle2.setText(jsonObjecttuijian2.getString("price"));
                            tip2.setText(jsonObjecttuijian2.getString("tip"));
                            String redirect2 = jsonObjecttuijian2.getString("redirect");
                            String id2 = jsonObjecttuijian2.getString("id");
                            JSONObject jsonObjecttuijian3 = (JSONObject) jsonArray.get(2);
                            Glide.with(getActivity()).load(jsonObjecttuijian3.getString("img")).into(ivTuijian3);
                            tuijiantitle3.setText(jsonObjecttuijian3.getString("price"));
                            tip3.setText(jsonObjecttuijian3.getString("tip"));
                            String redirect3 = jsonObjecttuijian3.getString("redirect");
                            String id3 = jsonObjecttuijian3.getString("id");

                            // Same routing as a list row, except the web view gets an empty title.
                            // Example: redirect1 "" with id1 "5" opens DabaidetailsActivity with
                            // id "5".
                            ivTuijian1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (redirect1.equals("")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), DabaidetailsActivity.class);
                                            intent.putExtra("id", id1);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                            intent.putExtra("url", redirect1);
                                            intent.putExtra("title","");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            // Same rule as the first recommended image, using redirect2 and id2.
                            ivTuijian2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (redirect2.equals("")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), DabaidetailsActivity.class);
                                            intent.putExtra("id", id2);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                            intent.putExtra("url", redirect2);
                                            intent.putExtra("title","");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            // Same rule again, using redirect3 and id3.
                            ivTuijian3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (redirect3.equals("")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), DabaidetailsActivity.class);
                                            intent.putExtra("id", id3);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                            intent.putExtra("url", redirect3);
                                            intent.putExtra("title","");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });

                            // An empty banner array hides recycler with GONE, and a non-empty one
                            // sets it VISIBLE. A later response can therefore switch it either
                            // way.
                            String carousel = jsonObject1.getString("banner");
                            JSONArray jsonArrayBanner = new JSONArray(carousel);
                            if (jsonArrayBanner.length() > 0) {
                                recycler.setVisibility(View.VISIBLE);
                                listBanner.clear();
                                listBanner2.clear();
                                for (int i = 0; i < jsonArrayBanner.length(); i++) {
                                    JSONObject jsonObjectBanner = (JSONObject) jsonArrayBanner.get(i);
                                    BannerBean bannerBean = new BannerBean();
                                    // The item's "url" becomes redirect_url, and its "image"
                                    // becomes img_url.
                                    bannerBean.redirect_url = jsonObjectBanner.getString("url");
                                    bannerBean.img_url = jsonObjectBanner.getString("image");
                                    // listBanner (image URLs for the banner view) and listBanner2
                                    // (image plus redirect) are filled in step. A banner position
                                    // is therefore also a valid index into listBanner2. Both are
                                    // cleared before each response's banners.
                                    listBanner.add(jsonObjectBanner.getString("image"));
                                    listBanner2.add(bannerBean);
                                }
                                //设置banner的数据与监听
                                recycler.initBannerImageView(listBanner, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // With an empty stored "fqyuid", a banner click opens
                                        // LoginActivity. Otherwise a non-empty redirect_url opens
                                        // the web view with an empty title, and an empty one
                                        // starts nothing.
                                        if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            if (!listBanner2.get(position).redirect_url.equals("")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                                intent.putExtra("url", listBanner2.get(position).redirect_url);
                                                intent.putExtra("title","");
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            } else {
                                recycler.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request only reaches the base onError. No view changes, so the
                    // sections keep whatever they showed before.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });


    }

    /**
     * Cancels any OkGo request still pending under this fragment's tag, which covers both requests
     * started in onCreateViewLazy.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Banner image URLs handed to the banner view, in the same order as listBanner2.
     */
    private List<String> listBanner = new ArrayList<>();
    /**
     * Banner entries holding image and redirect, read by position when a banner is clicked.
     */
    private List<BannerBean> listBanner2 = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * Rows for rv, filled by the parse loop and read by the row click listener.
     */
    private List<MaybelikeBean> list = new ArrayList<>();
    /**
     * Target of the floating button. It starts empty, so a click before the fudong response falls
     * into the event-posting branch.
     */
    private String fudongUrl ="";
}
