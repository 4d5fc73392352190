/*
 * Runs a home screen for several fortune features. Once the lazy fragment creates its content, it
 * binds its views and gives each entry a click listener. Users whose stored "fqyuid" string is
 * empty are sent to LoginActivity; everyone else goes to the matching feature screen. refreshhome
 * posts to the home endpoint and fills the banner carousel, the name-analysis link and the fortune
 * panel from the reply. It runs once at creation and again for every MyBean event. The EventBus
 * registration made at creation is removed when the view is destroyed.
 */
package com.solravan.gamerepurchase.fragment.suanming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.suanming.BazisuanmingZiliaoActivity;
import com.solravan.gamerepurchase.activity.suanming.HehunziliaoActivity;
import com.solravan.gamerepurchase.activity.suanming.YunshiActivity;
import com.solravan.gamerepurchase.activity.suanming.ZiliaoActivity;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.fragment.huajianji.BannerBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.dialog.LoadingDialog;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerBase;
import com.solravan.gamerepurchase.view.banner.RecyclerViewBannerNormal;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are view references bound in initview, plus two banner lists and a dialog. The lists
 * are refilled on every refresh and read later by the banner click listener.
 */
public class SuanmingindexFragment extends LazyFragment {
    private RecyclerViewBannerNormal recycler;
    /**
     * Image URLs handed to the banner view, in the same order as listBanner2, so one position
     * addresses both lists.
     */
    private List<String> listBanner = new ArrayList<>();
    /**
     * Full banner records with img, location and type. The banner click handler looks them up by
     * the clicked position.
     */
    private List<BannerBean> listBanner2 = new ArrayList<>();

    /**
     * Created before the first refreshhome call, which shows it at once. Both the success and
     * error callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;


    private RelativeLayout rlBazi;

    private TextView suanming, ziliao2, ziliao;
    /**
     * After each successful load only one of these is visible: llYunshifalse when iscomplate is
     * "0", llYunshitrue otherwise.
     */
    private LinearLayout llYunshitrue, llYunshifalse;
    private TextView fenshu;
    /**
     * pb1 to pb4 pair with defen1 to defen4 and take the scores at positions 1 to 4 of the "fen"
     * array. fenshu shows position 0.
     */
    private ProgressBar pb1;
    private TextView defen1;
    private ProgressBar pb2;
    private TextView defen2;
    private ProgressBar pb3;
    private TextView defen3;
    private ProgressBar pb4;
    private TextView defen4;
    /**
     * tvji and tvyi each show at most three items from the "ji" and "yi" arrays, or fixed default
     * text when the array is empty.
     */
    private TextView tvji;
    private TextView tvyi;

    private ImageView ivhehun;
    private ImageView xingmingiv;
    private LinearLayout xingming, hehun;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Views can only be looked up after setContentView inflates the layout, so initview must
        // follow it. Every listener below depends on the fields initview sets.
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fg_suanmingindex);
        // Registering here lets a MyBean event trigger refreshhome. onDestroyViewLazy removes this
        // registration.
        EventBus.getDefault().register(this);
        initview();
        // This must exist before refreshhome runs at the end of this method, because refreshhome
        // calls show() on it right away.
        loadingDialog = new LoadingDialog(getActivity());


        ivhehun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login gate used by every entry point. ShareDataUtils returns the "" default when
                // no value is stored, so a missing or empty "fqyuid" counts as not logged in.
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {

                    MobclickAgent.onEvent(getActivity(), "MainPagebazihehunClick");//点击八字合婚
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HehunziliaoActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Does the same as the ivhehun listener, so the image and the layout open the same screen
        // and log the same analytics event.
        hehun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {

                    MobclickAgent.onEvent(getActivity(), "MainPagebazihehunClick");//点击八字合婚
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HehunziliaoActivity.class);
                    startActivity(intent);
                }
            }
        });



        // Opens BazisuanmingZiliaoActivity for logged-in users and logs "MainPagebazicesuanClick".
        // The suanming text below does the same.
        rlBazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {

                    MobclickAgent.onEvent(getActivity(), "MainPagebazicesuanClick");//点击八字测算
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BazisuanmingZiliaoActivity.class);
                    startActivity(intent);
                }
            }
        });

        suanming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {

                    MobclickAgent.onEvent(getActivity(), "MainPagebazicesuanClick");//点击八字测算
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BazisuanmingZiliaoActivity.class);
                    startActivity(intent);
                }
            }
        });


        // Unlike ziliao and llYunshitrue, this opens ZiliaoActivity directly, with no server check
        // and no analytics event.
        ziliao2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ZiliaoActivity.class);
                    startActivity(intent);
                }
            }
        });


        llYunshitrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Asks the server again whether the profile is complete on each click, rather
                    // than reusing the iscomplate value from the last home load. The reply decides
                    // which screen opens.
                    OkGo.<String>post("https://fortune.example/api/info/iscomplate.html")
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String data = jsonObject.getString("data");
                                        JSONObject jsonObject1 = new JSONObject(data);
                                        // "0" sends the user to ZiliaoActivity. Any other value
                                        // logs "MainPageyunshiClick" and opens YunshiActivity. A
                                        // reply missing "data" or "iscomplate" only prints the
                                        // JSONException, and nothing opens.
                                        if (jsonObject1.getString("iscomplate").equals("0")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ZiliaoActivity.class);
                                            startActivity(intent);
                                        } else {

                                            MobclickAgent.onEvent(getActivity(), "MainPageyunshiClick");//点击运势
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), YunshiActivity.class);
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                }
            }
        });
        // Runs the same completeness check and branching as the llYunshitrue listener.
        ziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    OkGo.<String>post("https://fortune.example/api/info/iscomplate.html")
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String data = jsonObject.getString("data");
                                        JSONObject jsonObject1 = new JSONObject(data);
                                        if (jsonObject1.getString("iscomplate").equals("0")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ZiliaoActivity.class);
                                            startActivity(intent);
                                        } else {

                                            MobclickAgent.onEvent(getActivity(), "MainPageyunshiClick");//点击运势
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), YunshiActivity.class);
                                            startActivity(intent);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });


                }
            }
        });

        // Starts the first home load only after every view and the dialog are ready.
        refreshhome();
    }


    /**
     * Binds every view field from fg_suanmingindex. The listeners in onCreateViewLazy and the
     * refreshhome callback assume these are set.
     */
    private void initview() {
        rlBazi = (RelativeLayout) findViewById(R.id.rlBazi);

        recycler = (RecyclerViewBannerNormal) findViewById(R.id.banner);
        suanming = (TextView) findViewById(R.id.suanming);
        ziliao2 = (TextView) findViewById(R.id.ziliao2);
        ziliao = (TextView) findViewById(R.id.ziliao);
        llYunshitrue = (LinearLayout) findViewById(R.id.llYunshitrue);
        llYunshifalse = (LinearLayout) findViewById(R.id.llYunshifalse);
        fenshu = (TextView) findViewById(R.id.fenshu);
        pb1 = (ProgressBar) findViewById(R.id.pb1);
        defen1 = (TextView) findViewById(R.id.defen1);
        pb2 = (ProgressBar) findViewById(R.id.pb2);
        defen2 = (TextView) findViewById(R.id.defen2);
        pb3 = (ProgressBar) findViewById(R.id.pb3);
        defen3 = (TextView) findViewById(R.id.defen3);
        pb4 = (ProgressBar) findViewById(R.id.pb4);
        defen4 = (TextView) findViewById(R.id.defen4);
        tvji = (TextView) findViewById(R.id.tvji);
        tvyi = (TextView) findViewById(R.id.tvyi);
        ivhehun = (ImageView) findViewById(R.id.ivhehun);
        xingmingiv = (ImageView) findViewById(R.id.xingmingiv);

        xingming = (LinearLayout) findViewById(R.id.xingming);
        hehun = (LinearLayout) findViewById(R.id.hehun);


    }

    private void refreshhome() {
        // The dialog stays up until the success or error callback dismisses it.
        loadingDialog.show();
        // Here the request tag is the fragment. The reply is handled by the StringCallback below,
        // and its UI updates run inside onSuccess.
        OkGo.<String>post("https://fortune.example/api/default/home.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissing before parsing means a malformed reply still closes the
                        // dialog, even though the catch below only prints the error.
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            // Unwraps the body in layers: "data", then "banner". getString returns
                            // a nested object or array in string form, and the next constructor
                            // parses it again. That works whether the server sends these as real
                            // JSON or as encoded strings.
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            String carousel = jsonObjectData.getString("banner");
                            JSONArray result = new JSONArray(carousel);
                            // a refresh replaces the banners instead of appending to them
                            listBanner.clear();
                            listBanner2.clear();
                            // Both lists get one entry per banner in the same loop, so index i in
                            // listBanner always matches index i in listBanner2.
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) result.get(i);
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.img = jsonObject1.getString("img");
                                bannerBean.location = jsonObject1.getString("location");
                                bannerBean.type = jsonObject1.getString("type");
                                listBanner.add(jsonObject1.getString("img"));
                                listBanner2.add(bannerBean);
                            }
                            // Each refresh hands the banner the rebuilt URL list and a new click
                            // listener. The listener reads listBanner2 when clicked, so it always
                            // sees the latest records.
                            recycler.initBannerImageView(listBanner, new RecyclerViewBannerBase.OnBannerItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {

                                        MobclickAgent.onEvent(getActivity(), "BannerAdvertisementClick");//点击Banner广告
                                        // A "local" banner with location "1" opens the bazi
                                        // screen, and any other local location opens the hehun
                                        // screen. For example, type "local" with location "2"
                                        // opens HehunziliaoActivity. Any type other than "local"
                                        // treats location as a URL and opens it in
                                        // NewwebviewAcitivity with an empty title.
                                        if (listBanner2.get(position).type.equals("local")) {
                                            if (listBanner2.get(position).location.equals("1")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), BazisuanmingZiliaoActivity.class);//八字测算
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setClass(getActivity(), HehunziliaoActivity.class);//八字合婚
                                                startActivity(intent);
                                            }

                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                            intent.putExtra("url", listBanner2.get(position).location);
                                            intent.putExtra("title", "");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });

                            // The listeners below capture this value. Each refresh attaches new
                            // listeners, so clicks always use the URL from the latest reply.
                            String cesuanurl = jsonObjectData.getString("cesuanurl");

                            // xingmingiv and xingming share the same behaviour. Logged-in users
                            // get "MainPagexingmingxiangpiClick" logged and cesuanurl opened in
                            // the web view.
                            xingmingiv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {

                                        MobclickAgent.onEvent(getActivity(), "MainPagexingmingxiangpiClick");//点击姓名象谱
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                        intent.putExtra("url", cesuanurl);
                                        intent.putExtra("title", "");
                                        startActivity(intent);
                                    }

                                }
                            });
                            xingming.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                    } else {

                                        MobclickAgent.onEvent(getActivity(), "MainPagexingmingxiangpiClick");//点击姓名象谱
                                        Intent intent = new Intent();
                                        intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                        intent.putExtra("url", cesuanurl);
                                        intent.putExtra("title", "");
                                        startActivity(intent);
                                    }

                                }
                            });

                            // This flag comes from the home reply and only decides which fortune
                            // panel shows. The click listeners check completeness with their own
                            // request.
                            String iscomplate = jsonObjectData.getString("iscomplate");

                            // With "0", nothing under "yunshi" is read, so the score bars and
                            // ji/yi texts keep whatever they showed before.
                            if (iscomplate.equals("0")) {
                                llYunshifalse.setVisibility(View.VISIBLE);
                                llYunshitrue.setVisibility(View.GONE);
                            } else {
                                llYunshifalse.setVisibility(View.GONE);
                                llYunshitrue.setVisibility(View.VISIBLE);
                                // "yunshi" is unwrapped the same way as "data": fetched as a
                                // string and parsed again into an object, and likewise for its
                                // "fen", "ji" and "yi" arrays.
                                String yunshi = jsonObjectData.getString("yunshi");
                                JSONObject jsonObjectyunshi = new JSONObject(yunshi);
                                String fen = jsonObjectyunshi.getString("fen");

                                // Positions 0 to 4 are expected to hold strings. Position 0 is
                                // shown as-is in fenshu, and positions 1 to 4 are parsed into
                                // progress values. For example, ["85","70","60","90","75"] shows
                                // 85, sets pb1 to 70 and defen1 to "70分".
                                JSONArray jsonArrayfen = new JSONArray(fen);
                                fenshu.setText((String) jsonArrayfen.get(0));
                                String fen1 = (String) jsonArrayfen.get(1);
                                // The parsed value is passed straight to setProgress. The bar
                                // clamps it to its own range, while defen1 still shows the raw
                                // text.
                                int fen1int = Integer.parseInt(fen1);
                                pb1.setProgress(fen1int);
                                defen1.setText(fen1 + "分");
                                String fen2 = (String) jsonArrayfen.get(2);
                                int fen2int = Integer.parseInt(fen2);
                                pb2.setProgress(fen2int);
                                defen2.setText(fen2 + "分");
                                String fen3 = (String) jsonArrayfen.get(3);
                                int fen3int = Integer.parseInt(fen3);
                                pb3.setProgress(fen3int);
                                defen3.setText(fen3 + "分");
                                String fen4 = (String) jsonArrayfen.get(4);
                                int fen4int = Integer.parseInt(fen4);
                                pb4.setProgress(fen4int);
                                defen4.setText(fen4 + "分");


                                // Chooses the "ji" text by array length. Empty shows the fixed
                                // default. One to three items are all shown. Four or more show
                                // only the first three. Each item is followed by a space, so
                                // ["a","b"] becomes "a b " with a trailing space.
                                String ji = jsonObjectyunshi.getString("ji");
                                JSONArray jsonArrayji = new JSONArray(ji);
                                if (jsonArrayji.length() < 4) {
                                    if (jsonArrayji.length() == 0) {
                                        tvji.setText("置业 修房 求医");
                                    } else {
                                        String jiString = "";

                                        // Concatenation calls toString on each element, so
                                        // non-string entries are shown too.
                                        for (int i = 0; i < jsonArrayji.length(); i++) {
                                            Object item = jsonArrayji.get(i);
                                            jiString += item + " ";
                                        }
                                        tvji.setText(jiString);
                                    }
                                } else {

                                    String jiString = "";

                                    // Stops at three, so for ["a","b","c","d","e"] the text is "a
                                    // b c ".
                                    for (int i = 0; i < 3; i++) {
                                        Object item = jsonArrayji.get(i);
                                        jiString += item + " ";
                                    }
                                    tvji.setText(jiString);

                                }


                                // "yi" follows the same length rules as "ji", with its own fixed
                                // default when the array is empty.
                                String yi = jsonObjectyunshi.getString("yi");
                                JSONArray jsonArrayyi = new JSONArray(yi);
                                if (jsonArrayyi.length() < 4) {
                                    if (jsonArrayyi.length() == 0) {
                                        tvyi.setText("喜庆 开业 求职");
                                    } else {
                                        String yiString = "";

                                        for (int i = 0; i < jsonArrayyi.length(); i++) {
                                            Object item = jsonArrayyi.get(i);
                                            yiString += item + " ";
                                        }
                                        tvyi.setText(yiString);
                                    }
                                } else {

                                    String yiString = "";

                                    for (int i = 0; i < 3; i++) {
                                        Object item = jsonArrayyi.get(i);
                                        yiString += item + " ";
                                    }
                                    tvyi.setText(yiString);

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A failed request only closes the dialog. Banners, listeners and panels stay
                    // as the last successful load left them.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which refreshhome needs for its dialog
     * and views. The event's contents are ignored, and every MyBean event triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MyBean event) {
        refreshhome();
    }

    /**
     * Starts the analytics session when the lazy fragment resumes. onPauseLazy closes it.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        MobclickAgent.onResume(getActivity());
    }

    /**
     * Closes the analytics session opened in onResumeLazy.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Undoes the registration from onCreateViewLazy, so each time the view is created it
        // registers once and unregisters once, and no events reach a fragment without views.
        EventBus.getDefault().unregister(this);
    }
}
