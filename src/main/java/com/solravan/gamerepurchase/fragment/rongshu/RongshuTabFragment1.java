/*
 * Builds a lazily created tab with a draggable floating button, a two-column grid of entries and
 * an image banner, each filled by its own HTTP request sent from onCreateViewLazy. Every response
 * is a JSON envelope whose "data" value is read as text and parsed a second time. All three
 * requests carry this fragment as their tag, so onDestroyViewLazy can cancel them together. Every
 * tap first checks the stored "fqyuid" value and opens the login screen when it is empty.
 * Otherwise the tap opens a web page from the server data, starts a local activity picked by the
 * entry id, or, for the floating button with no URL, posts an EventBus event.
 */
package com.solravan.gamerepurchase.fragment.rongshu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.rongshu.CczrActivity;
import com.solravan.gamerepurchase.activity.rongshu.FcActivity;
import com.solravan.gamerepurchase.activity.rongshu.GzxjActivity;
import com.solravan.gamerepurchase.activity.rongshu.LixiActivity;
import com.solravan.gamerepurchase.activity.rongshu.LwbcActivity;
import com.solravan.gamerepurchase.activity.rongshu.NzjActivity;
import com.solravan.gamerepurchase.eventbusbean.GettruepositionEventBean;
import com.solravan.gamerepurchase.fragment.huajianji.BannerBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.RongshuindexlistAdapter;
import com.solravan.gamerepurchase.rv.bean.RongshuindexBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.DividerGridItemDecoration;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.solravan.gamerepurchase.utils.dialog.DabaiindexDialog;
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

public class RongshuTabFragment1 extends LazyFragment {
    /**
     * Grid of entries. It gets its layout manager, adapter and divider only inside the grid
     * callback, once a non-empty array arrives.
     */
    private RecyclerView rv;
    private RecyclerViewBannerNormal bannerRv;
    /**
     * Both the image and the tap target of this button come from the floating-button response.
     */
    private DragView circle_button;//可拖动
    /**
     * Image URLs handed to the banner view. listBanner2 holds the beans at the same indexes, so a
     * banner position picks the matching entry in either list.
     */
    private List<String> listBanner=new ArrayList<>();
    private List<BannerBean> listBanner2=new ArrayList<>();
    /**
     * Entries shared by the adapter and the grid click handler, which looks them up with the
     * position the adapter reports.
     */
    private List<RongshuindexBean> list=new ArrayList<RongshuindexBean>();
    /**
     * Stays empty until the floating-button response sets it. The click handler reads it at tap
     * time, so a tap before the response arrives, or after the server sends an empty "url", posts
     * the event instead of opening a page.
     */
    private String fudongUrl="";
    /**
     * Sets up the views, starts the three requests and wires the tap handlers. Each handler runs
     * later, whenever its response arrives.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_rongshu1);
        // The dialog is shown each time the view is built. No reference to it is kept, so nothing
        // in this class dismisses it.
        DabaiindexDialog dabaiindexDialog=new DabaiindexDialog(getActivity());
        dabaiindexDialog.show();
        rv=(RecyclerView)findViewById(R.id.rv);
        circle_button=(DragView)findViewById(R.id.circle_button);
        // Two columns with vertical scrolling turned off, so the grid cannot scroll by itself. The
        // manager is only attached once the grid data arrives.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //获取浮动图数据
        OkGo.<String>get("https://app.example/api/weizhaoqian/fudong.html")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // getString returns the text form of "data", and that text is parsed again
                        // as an object that must have "url" and "img".
                        String json=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String data=jsonObject.getString("data");
                            JSONObject jsonObject1=new JSONObject(data);
                            // If "url" or "img" is missing, getString throws before the image
                            // loads, and fudongUrl keeps its earlier value.
                            fudongUrl=jsonObject1.getString("url");
                            String img=jsonObject1.getString("img");
                            // Both branches load the same image into the button. The URL only
                            // matters later, in the click handler.
                            if (fudongUrl.equals("")){
                                Glide.with(getActivity()).load(img)
                                        .into(circle_button);
                            }else {
                                Glide.with(getActivity()).load(img)
                                        .into(circle_button);
                            }
                        } catch (JSONException e) {
                            // On a malformed response only the stack trace is printed, and the
                            // button keeps whatever image it already had.
                            e.printStackTrace();
                        }
                    }
                });
        //设置点击事件
        circle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check reads the stored string under "fqyuid" with "" as the default.
                // Empty means not logged in, so the login screen opens instead of the target.
                if(ShareDataUtils.getString(getActivity(),"fqyuid","").equals("")){
                    //未登录
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    if (fudongUrl.equals("")){
                        // The event carries 0. What happens next depends on whoever subscribes to
                        // GettruepositionEventBean.
                        EventBus.getDefault().post(new GettruepositionEventBean(0));
                    }else {
                        Intent intent=new Intent();
                        intent.setClass(getActivity(),NewwebviewAcitivity.class);
                        intent.putExtra("url",fudongUrl);
                        // The web screen gets an empty title, since the floating-button data has
                        // none.
                        intent.putExtra("title","");
                        startActivity(intent);
                    }
                }
            }
        });
        //获取九宫格图标简介
        OkGo.<String>post("https://app.example/api/xyqb/index.html")
                .params("baoming",Urls.getAppMetaData(getActivity(),"UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Here "data" must be a JSON array of entry objects. A missing key or a
                        // non-array value throws and lands in the catch below.
                        String json=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String data=jsonObject.getString("data");
                            JSONArray jsonArray=new JSONArray(data);
                            // An empty array leaves both the list and the grid untouched, so
                            // whatever was shown before stays.
                            if(jsonArray.length()>0){
                                // Cleared before refilling, so a second response replaces the
                                // entries instead of appending to them.
                                list.clear();
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                    RongshuindexBean rongshuindexBean=new RongshuindexBean();
                                    // btn, icon, id, t1 to t4 and title are read with getString,
                                    // so any missing key throws mid-loop. That leaves list partly
                                    // filled and skips setting the adapter.
                                    rongshuindexBean.btn=jsonObject1.getString("btn");
                                    rongshuindexBean.icon=jsonObject1.getString("icon");
                                    rongshuindexBean.id=jsonObject1.getString("id");
                                    rongshuindexBean.t1=jsonObject1.getString("t1");
                                    rongshuindexBean.t2=jsonObject1.getString("t2");
                                    rongshuindexBean.t3=jsonObject1.getString("t3");
                                    rongshuindexBean.t4=jsonObject1.getString("t4");
                                    rongshuindexBean.title=jsonObject1.getString("title");
                                    // optString returns "" when "redirect" is absent, which sends
                                    // the entry down the local-activity branch below.
                                    rongshuindexBean.redirect=jsonObject1.optString("redirect");
                                    list.add(rongshuindexBean);
                                }
                                // The adapter reports a position, and the handler reads the entry
                                // at that position in the shared list to decide where to go.
                                RongshuindexlistAdapter rongshuindexlistAdapter=new RongshuindexlistAdapter(getActivity(), list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        //点击事件跳转
                                        if(ShareDataUtils.getString(getActivity(),"fqyuid","").equals("")){
                                            //未登录
                                            Intent intent=new Intent();
                                            intent.setClass(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                        }else {
                                            // An empty redirect picks a local activity by id. For
                                            // example, id "3" opens LwbcActivity with its own
                                            // title, type1 and type2 extras. Ids "4" and "7" open
                                            // the same activity with different extras. Any id
                                            // other than "1" to "8" does nothing.
                                            if(list.get(position).redirect.equals("")){
                                                if(list.get(position).id.equals("1")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), GzxjActivity.class);
                                                    startActivity(intent);
                                                }else if(list.get(position).id.equals("2")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), NzjActivity.class);
                                                    startActivity(intent);
                                                }else if(list.get(position).id.equals("3")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), LwbcActivity.class);
                                                    // LwbcActivity serves ids "3", "4" and "7". These
                                                    // three extras are all that tells those cases apart.
                                                    intent.putExtra("title","劳务报酬所得");
                                                    intent.putExtra("type1","劳务报酬所得");
                                                    intent.putExtra("type2","应发劳务报酬(元)");
                                                    startActivity(intent);
                                                }else if(list.get(position).id.equals("4")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), LwbcActivity.class);
                                                    intent.putExtra("title","稿酬所得");
                                                    intent.putExtra("type1","稿酬所得");
                                                    intent.putExtra("type2","应发稿酬(元)");
                                                    startActivity(intent);
                                                }else if(list.get(position).id.equals("7")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), LwbcActivity.class);
                                                    intent.putExtra("title","特许权使用费所得");
                                                    intent.putExtra("type1","特许权使用费所得");
                                                    intent.putExtra("type2","应发特许权使用费(元)");
                                                    startActivity(intent);
                                                }else if(list.get(position).id.equals("5")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), FcActivity.class);
                                                    startActivity(intent);
                                                }else if(list.get(position).id.equals("6")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), CczrActivity.class);
                                                    startActivity(intent);
                                                }else if(list.get(position).id.equals("8")){
                                                    Intent intent=new Intent();
                                                    intent.setClass(getActivity(), LixiActivity.class);
                                                    startActivity(intent);
                                                }
                                            }else {
                                                // A non-empty redirect opens the web screen with
                                                // that address and the entry's own title, whatever
                                                // the id.
                                                Intent intent=new Intent();
                                                intent.setClass(getActivity(),NewwebviewAcitivity.class);
                                                intent.putExtra("url",list.get(position).redirect);
                                                intent.putExtra("title",list.get(position).title);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                                // The layout manager and adapter are set here, so the grid stays
                                // empty until the first non-empty response.
                                rv.setLayoutManager(gridLayoutManager);
                                rv.setAdapter(rongshuindexlistAdapter);
                                // A divider decoration is added each time this branch runs, on top
                                // of any added by earlier responses.
                                rv.addItemDecoration(new DividerGridItemDecoration(getActivity()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        //获取banner图
        bannerRv = (RecyclerViewBannerNormal)findViewById(R.id.banner);
        // Here "data" must hold an object whose "banner" value is an array of objects, each with
        // "url" and "image".
        OkGo.<String>post("https://app.example/api/xyqb/indexbanner.html")
                .params("baoming",Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json=response.body();
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            String data=jsonObject.getString("data");
                            JSONObject jsonObject1=new JSONObject(data);
                            String banner=jsonObject1.getString("banner");
                            JSONArray jsonArrayBanner=new JSONArray(banner);
                            // A non-empty array shows the banner and an empty one hides it. A
                            // parse failure changes neither, so visibility stays as it was.
                            if (jsonArrayBanner.length()>0){
                                bannerRv.setVisibility(View.VISIBLE);
                                // Both lists are cleared together so their indexes stay parallel
                                // for the click handler.
                                listBanner.clear();
                                listBanner2.clear();
                                for(int i=0;i<jsonArrayBanner.length();i++){
                                    JSONObject jsonObjectBanner = (JSONObject) jsonArrayBanner.get(i);
                                    BannerBean bannerBean=new BannerBean();
                                    // A missing "url" or "image" throws here, before the item is
                                    // added to either list. The lists end up holding only the
                                    // items read before the failure, and the banner is not set up.
                                    bannerBean.redirect_url=jsonObjectBanner.getString("url");
                                    bannerBean.img_url=jsonObjectBanner.getString("image");
                                    // The same image string goes into the plain list the banner
                                    // view displays and into the bean, keeping index i the same in
                                    // both.
                                    listBanner.add(jsonObjectBanner.getString("image"));
                                    listBanner2.add(bannerBean);
                                }
                                // The banner view gets only the image URLs. The click position it
                                // reports is used to look up the matching target in listBanner2.
                                bannerRv.initBannerImageView(listBanner, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        //点击事件跳转
                                        if(ShareDataUtils.getString(getActivity(),"fqyuid","").equals("")){
                                            //未登录
                                            Intent intent=new Intent();
                                            intent.setClass(getActivity(), LoginActivity.class);
                                            startActivity(intent);
                                        }else {
                                            // After the login check, a banner whose "url" is empty
                                            // does nothing when tapped.
                                            if(!listBanner2.get(position).redirect_url.equals("")){
                                                Intent intent=new Intent();
                                                intent.setClass(getActivity(),NewwebviewAcitivity.class);
                                                intent.putExtra("url",listBanner2.get(position).redirect_url);
                                                intent.putExtra("title","");
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            }else {
                                // Hidden with GONE rather than INVISIBLE, so the banner takes no
                                // space when there are no items.
                                bannerRv.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // On a parse error the stack trace is printed, and the banner keeps
                            // its current visibility and images.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels every pending request tagged with this fragment (all three above), so callbacks
        // that touch this layout's views are not delivered after the view is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
