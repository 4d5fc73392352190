/*
 * Builds a home screen fragment that, once its lazy view is created, fills a banner carousel, four
 * shortcut icons, one featured card and three two-column product grids from one JSON POST
 * response. A floating draggable button is filled from a separate GET response. It also shows a
 * dialog and runs a once-per-second countdown to the next local midnight in the time label. Both
 * requests are tagged with the fragment, and onDestroyViewLazy cancels them by that tag and
 * removes the pending countdown tick. The callbacks write into view fields that initView fills,
 * and clicks on the banner, card, grids and floating button go through Urls.clickProduct with an
 * id and redirect value taken from a response.
 */
package com.solravan.gamerepurchase.fragment.sudao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.sudao.SudaofourIconActivity;
import com.solravan.gamerepurchase.bean.IconBean;
import com.solravan.gamerepurchase.eventbusbean.GettruepositionEventBean;
import com.solravan.gamerepurchase.fragment.huajianji.BannerBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SudaoIndexAdapter;
import com.solravan.gamerepurchase.rv.bean.SudaoProductBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.solravan.gamerepurchase.utils.dialog.DabaiindexDialog;
import com.solravan.gamerepurchase.view.DragView;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerBase;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerNormal;
import com.solravan.gamerepurchase.view.fenge.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SudaoindexFragment extends LazyFragment {

    /**
     * Image URLs handed to the banner view, kept in the same order as listBanner2 so a clicked
     * position selects the matching item in both lists.
     */
    private List<String> listBanner = new ArrayList<>();
    private List<BannerBean> listBanner2 = new ArrayList<>();
    private List<IconBean> listIcon = new ArrayList<>();
    /**
     * Backing lists for the three grids. Each is cleared and refilled only when its JSON array is
     * non-empty, and the grid click handlers index into it by adapter position.
     */
    private List<SudaoProductBean> sudaolist1 = new ArrayList<>();
    private List<SudaoProductBean> sudaolist2 = new ArrayList<>();
    private List<SudaoProductBean> sudaolist3 = new ArrayList<>();
    private RecyclerViewBannerNormal bannerRv;
    private TextView edu;
    private TextView tuijianTitle;
    private ImageView iconTuijian;
    private TextView tip;
    private TextView xiadan;
    private RecyclerView rv1;
    private RecyclerView rv2;
    private RecyclerView rv3;
    /**
     * Floating draggable button whose image and click target come from the separate GET request in
     * initView.
     */
    private DragView circle_button;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private TextView text4;
    private TextView text3;
    private TextView text2;
    private TextView text1;
    private ImageView list1img;
    private ImageView list2img;
    private ImageView list3img;
    private TextView time;

    /**
     * Converts a count of seconds to h:m:ss text by taking out whole minutes and then whole hours,
     * and only the seconds get a leading zero. Example: 3725 gives minute 62 and second 5, then
     * hour 1 and minute 2, so the result is "1:2:05". The Long is narrowed with intValue.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();

        // Below 60 the value passes through as the seconds part only, so 45 gives "0:0:45".
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime = "";
        if(second<10){
            strtime = hour + ":" + minute + ":0" + second;
        }else{
            strtime = hour + ":" + minute + ":" + second;
        }
        return strtime;
    }

    /**
     * Returns the seconds from now until the next local midnight. It moves a Calendar forward one
     * day, zeroes the time fields and divides the millisecond gap by 1000, dropping any fraction.
     * Example: at 23:59:30.400 the gap is 29600 ms, so the result is 29.
     */
    public static long getTomorrowZeroSeconds() {
        long current = System.currentTimeMillis();
        Calendar tomorrowStart = Calendar.getInstance();
        // Calendar.add carries over month and year boundaries, so on the last day of a month this
        // lands on the first of the next month.
        tomorrowStart.add(Calendar.DAY_OF_MONTH, 1);
        tomorrowStart.set(Calendar.HOUR_OF_DAY, 0);
        tomorrowStart.set(Calendar.MINUTE, 0);
        tomorrowStart.set(Calendar.SECOND, 0);
        tomorrowStart.set(Calendar.MILLISECOND, 0);
        long tomorrowzero = tomorrowStart.getTimeInMillis();
        return (tomorrowzero - current) / 1000;
    }

    /**
     * LazyFragment calls this when the view is built. The method sets the layout, binds the views,
     * starts the countdown and dialog, and then posts the index request whose callback fills the
     * rest of the screen.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Must run before initView, because the findViewById calls there resolve against this
        // layout.
        setContentView(R.layout.fg_sd_index);
        initView();

        //时间实现
        leftTime = getTomorrowZeroSeconds();
        // The dialog is created and shown on every run of this method, independent of the request
        // below.
        DabaiindexDialog dabaiindexDialog = new DabaiindexDialog(getActivity());
        dabaiindexDialog.show();
        // The first tick comes after 1000 ms. update_thread decrements before it displays, so the
        // label first shows one second less than the seed value.
        handler.postDelayed(update_thread, 1000);


        // 开始网络
        PostRequest<String> tuijian = OkGo.<String>post("https://api.example/api/weizhaoqian/index").params("baoming", Urls.getAppMetaData(
                getActivity(), "UMENG_CHANNEL"
        )).tag(this);
        // The body is parsed as an object whose "data" value is parsed again as an object. A
        // missing key or a wrong type throws JSONException, which skips the rest of onSuccess, so
        // sections after the failing key stay unbound.
        tuijian.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    JSONObject jsonData = new JSONObject(data);

                    //banner实现
                    String banner = jsonData.getString("banner");
                    JSONArray jsonArray = new JSONArray(banner);
                    // An empty banner array hides the carousel. Otherwise both lists are cleared
                    // first, so a repeated response replaces the items instead of appending to
                    // them.
                    if (jsonArray.length() > 0){
                        bannerRv.setVisibility(View.VISIBLE);
                        listBanner.clear();
                        listBanner2.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject bannerItem = (JSONObject) jsonArray.get(i);
                            BannerBean bannerBean1 = new BannerBean();
                            bannerBean1.redirect_url = bannerItem.getString("url");
                            bannerBean1.img_url = bannerItem.getString("image");
                            bannerBean1.id = bannerItem.getString("id");
                            listBanner.add(bannerItem.getString("image"));
                            listBanner2.add(bannerBean1);
                        }

                        // The click position indexes listBanner2, which was filled in the same
                        // loop and order as the image list passed here.
                        bannerRv.initBannerImageView(listBanner, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Urls.clickProduct(getActivity(),listBanner2.get(position).redirect_url,listBanner2.get(position).id,Urls.isJiben);
                            }
                        });
                    }else{
                        bannerRv.setVisibility(View.GONE);
                    }
                    // Auto play is turned on in both branches, including when the carousel has
                    // just been hidden.
                    bannerRv.setAutoPlaying(true);


                    //分类实现
                    //最新口子
                    icon1.setOnClickListener(new View.OnClickListener() {
                        // These shortcut listeners are attached inside onSuccess, so the four
                        // icons do nothing until the response has parsed up to this point.
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SudaofourIconActivity.class);
                            // The three shortcut handlers have the same shape and differ only in
                            // the id and title extras they pass to SudaofourIconActivity.
                            intent.putExtra("id","34");
                            intent.putExtra("title","最新口子");
                            startActivity(intent);
                        }
                    });
                    // 小额秒批
                    icon2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SudaofourIconActivity.class);
                            intent.putExtra("id","35");
                            intent.putExtra("title","小额秒批");
                            startActivity(intent);
                        }
                    });
                    // 大额低息
                    icon3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SudaofourIconActivity.class);
                            intent.putExtra("id","36");
                            intent.putExtra("title","大额低息");
                            startActivity(intent);
                        }
                    });
                    // 切换到第 2 页
                    icon4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Instead of starting an activity, this posts an event carrying 2 on
                            // the default EventBus, and the subscriber for
                            // GettruepositionEventBean decides what that value selects.
                            EventBus.getDefault().post(new GettruepositionEventBean(2));
                        }
                    });

                    //推荐实现
                    String tuijian1 = jsonData.getString("tuijian1");
                    // Declared final so the button listener below can read redirect and id from
                    // this same object later.
                    final JSONObject jsonObject1 = new JSONObject(tuijian1);
                    xiadan.setText(jsonObject1.getString("btn"));
                    tip.setText(jsonObject1.getString("tip"));
                    Glide.with(getActivity()).load(jsonObject1.getString("img")).into(iconTuijian);
                    tuijianTitle.setText(jsonObject1.getString("title"));
                    edu.setText(jsonObject1.getString("edu"));
                    xiadan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The keys are looked up again at click time. If one is missing,
                                // the exception is only printed and the click does nothing.
                                Urls.clickProduct(getActivity(),jsonObject1.getString("redirect"),jsonObject1.getString("id"),Urls.isJiben);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    //产品1 list1
                    GridLayoutManager glm1 = new GridLayoutManager(getContext(), 2) {
                        // Returning false here stops the grid from scrolling vertically by itself.
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    String list1 = jsonData.getString("list1");
                    JSONArray jsonArrayList1 = new JSONArray(list1);
                    // When list1 is empty, rv1 gets no new adapter and sudaolist1 keeps whatever
                    // it held before.
                    if (jsonArrayList1.length() > 0){
                        sudaolist1.clear();
                        for (int i = 0; i < jsonArrayList1.length(); i++) {
                            JSONObject list1Item = (JSONObject) jsonArrayList1.get(i);
                            SudaoProductBean bean = new SudaoProductBean();
                            bean.id = list1Item.getString("id");
                            bean.title = list1Item.getString("title");
                            bean.img = list1Item.getString("img");
                            bean.edu = list1Item.getString("edu");
                            bean.tip = list1Item.getString("tip");
                            bean.isnew = list1Item.getString("isnew");
                            bean.redirect = list1Item.getString("redirect");
                            sudaolist1.add(bean);
                        }
                        // A click looks up the bean by adapter position in sudaolist1, the same
                        // list the adapter was built on.
                        SudaoIndexAdapter adapter1 = new SudaoIndexAdapter(getActivity(), sudaolist1, new RvListener() {
                            @Override
                            public void onItemClick(int id, int position) {
                                Urls.clickProduct(getActivity(),sudaolist1.get(position).redirect,sudaolist1.get(position).id,Urls.isJiben);
                            }
                        });
                        rv1.setLayoutManager(glm1);
                        rv1.setAdapter(adapter1);
                        // Adds 1 dp spacing in the fengex color, with dip2px converting dp to
                        // pixels for this device.
                        rv1.addItemDecoration(new SpacesItemDecoration(BaseUtils.dip2px(getActivity(), 1f), BaseUtils.dip2px(getActivity(), 1f), getActivity().getResources().getColor(R.color.fengex)));
                    }

                    //产品2 list2
                    GridLayoutManager glm2 = new GridLayoutManager(getContext(), 2) {
                        // This is a separate layout manager with the same non-scrolling two-column
                        // setup, because a RecyclerView layout manager cannot be attached to two
                        // RecyclerViews at once.
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    String list2 = jsonData.getString("list2");
                    JSONArray jsonArrayList2 = new JSONArray(list2);
                    // Same parse and bind as list1, applied to rv2 with sudaolist2.
                    if (jsonArrayList2.length() > 0){
                        sudaolist2.clear();
                        for (int i = 0; i < jsonArrayList2.length(); i++) {
                            JSONObject list2Item = (JSONObject) jsonArrayList2.get(i);
                            SudaoProductBean bean = new SudaoProductBean();
                            bean.id = list2Item.getString("id");
                            bean.title = list2Item.getString("title");
                            bean.img = list2Item.getString("img");
                            bean.edu = list2Item.getString("edu");
                            bean.tip = list2Item.getString("tip");
                            bean.isnew = list2Item.getString("isnew");
                            bean.redirect = list2Item.getString("redirect");
                            sudaolist2.add(bean);
                        }
                        SudaoIndexAdapter adapter2 = new SudaoIndexAdapter(getActivity(), sudaolist2, new RvListener() {
                            @Override
                            public void onItemClick(int id, int position) {
                                Urls.clickProduct(getActivity(),sudaolist2.get(position).redirect,sudaolist2.get(position).id,Urls.isJiben);
                            }
                        });
                        rv2.setLayoutManager(glm2);
                        rv2.setAdapter(adapter2);
                        rv2.addItemDecoration(new SpacesItemDecoration(BaseUtils.dip2px(getActivity(), 1f), BaseUtils.dip2px(getActivity(), 1f), getActivity().getResources().getColor(R.color.fengex)));
                    }

                    //产品3 list3
                    GridLayoutManager glm3 = new GridLayoutManager(getContext(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    String list3 = jsonData.getString("list3");
                    JSONArray jsonArrayList3 = new JSONArray(list3);
                    // Same parse and bind as list1, applied to rv3 with sudaolist3.
                    if (jsonArrayList3.length() > 0){
                        sudaolist3.clear();
                        for (int i = 0; i < jsonArrayList3.length(); i++) {
                            JSONObject list3Item = (JSONObject) jsonArrayList3.get(i);
                            final SudaoProductBean bean = new SudaoProductBean();
                            bean.id = list3Item.getString("id");
                            bean.title = list3Item.getString("title");
                            bean.img = list3Item.getString("img");
                            bean.edu = list3Item.getString("edu");
                            bean.tip = list3Item.getString("tip");
                            bean.isnew = list3Item.getString("isnew");
                            bean.redirect = list3Item.getString("redirect");
                            sudaolist3.add(bean);
                        }
                        SudaoIndexAdapter adapter3 = new SudaoIndexAdapter(getActivity(), sudaolist3, new RvListener() {
                            @Override
                            public void onItemClick(int id, int position) {
                                Urls.clickProduct(getActivity(),sudaolist3.get(position).redirect,sudaolist3.get(position).id,Urls.isJiben);
                            }
                        });
                        rv3.setLayoutManager(glm3);
                        rv3.setAdapter(adapter3);
                        rv3.addItemDecoration(new SpacesItemDecoration(BaseUtils.dip2px(getActivity(), 1f), BaseUtils.dip2px(getActivity(), 1f), getActivity().getResources().getColor(R.color.fengex)));
                    }

                } catch (JSONException e) {
                    // Parse failures are only printed, and any sections bound before the failing
                    // key stay on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network error the default handling runs and the views keep their layout
                // state.
                super.onError(response);
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        // Removing the pending tick stops update_thread from writing to this view's time label.
        // Cancelling by tag covers both the index POST and the floating-button GET.
        super.onDestroyViewLazy();
        handler.removeCallbacks(update_thread);
        OkGo.getInstance().cancelTag(this);
    }

    //==========================================================================================
// ========== 倒计时 ============================================
    long leftTime;

    /**
     * Receives the what = 1 message sent when the count reaches zero. It pins leftTime at 0 and
     * removes any queued tick, and it ignores other what values. The no-argument constructor binds
     * it to the looper of the thread that constructs the fragment.
     */
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    leftTime = 0;
                    handler.removeCallbacks(update_thread);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Carries the countdown ticks, and update_thread reposts itself on it every 1000 ms while time
     * remains.
     */
    Handler handler = new Handler();
    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            // Because the decrement comes before the check, the last text shown is 0:0:01. When
            // leftTime then reaches 0, the label is left as is and the stop message is sent
            // instead.
            leftTime--;

            if (leftTime > 0) {
                time.setText(formatLongToTimeStr(leftTime));
                handler.postDelayed(this, 1000);
            } else {

                // Stopping is routed as a message through handlerStop rather than done inline in
                // this runnable.
                Message message = new Message();
                message.what = 1;
                handlerStop.sendMessage(message);
            }
        }
    };
//==========================================================================================






    private void initView() {

        // Looked up before the GET is sent and before the click listener below, since both of them
        // use this view.
        circle_button = (DragView)findViewById(R.id.circle_button);
        // Sends the app's channel meta-data value as the baoming parameter and tags the request
        // with the fragment so onDestroyViewLazy can cancel it.
        GetRequest<String> fudongget = OkGo.<String>get("https://api.example/api/weizhaoqian/fudong.html").params("baoming", Urls.getAppMetaData(
                getActivity(), "UMENG_CHANNEL")
        ).tag(this);
        fudongget.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObjectfd = new JSONObject(json);
                    String data = jsonObjectfd.getString("data");
                    JSONObject jsonData = new JSONObject(data);
                    // Both fields start as empty strings, so a click that comes before this
                    // response arrives passes empty values to Urls.clickProduct.
                    fudongUrl = jsonData.getString("url");
                    fudongId = jsonData.getString("id");
                    String img = jsonData.getString("img");
                    // Both branches load the same image into the button, whether or not the url is
                    // empty.
                    if(fudongUrl.equals("")){
                        Glide.with(getActivity()).load(img).into(circle_button);
                    }else{
                        Glide.with(getActivity()).load(img).into(circle_button);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener reads fudongUrl and fudongId at click time, so it uses whatever the
        // response has stored by then.
        circle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Urls.clickProduct(getActivity(),fudongUrl,fudongId,Urls.isJiben);
            }
        });


        // These lookups run after the GET is sent but before the index POST in onCreateViewLazy
        // starts, and that POST's callback writes into these views.
        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        icon4 = (ImageView) findViewById(R.id.icon4);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);


        bannerRv = (RecyclerViewBannerNormal) findViewById(R.id.banner);
        edu = (TextView) findViewById(R.id.edu);
        tuijianTitle = (TextView) findViewById(R.id.tuijianTitle);
        iconTuijian = (ImageView) findViewById(R.id.iconTuijian);
        tip = (TextView) findViewById(R.id.tip);
        xiadan = (TextView) findViewById(R.id.xiadan);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        rv3 = (RecyclerView) findViewById(R.id.rv3);

        // The label that update_thread rewrites each second with the remaining time.
        time = (TextView) findViewById(R.id.time);
    }

    /**
     * Written by the floating-button response and read by that button's click listener.
     */
    private String fudongUrl = "";
    private String fudongId = "";



}
