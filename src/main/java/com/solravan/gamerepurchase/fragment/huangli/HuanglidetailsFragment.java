/*
 * Shows one day's almanac page: a local SQLite table keyed by Gregorian year, month and day
 * supplies the day's entries, while server calls supply a banner, a profile completeness flag and,
 * when that flag is not "0", a set of fortune scores. onCreateViewLazy binds the views, registers
 * with EventBus and wires the click handlers. It then renders HuangliindexFragment.dateStr through
 * setData and calls getYunshi to pick which fortune panel is visible. The arrows and RiqiEventBean
 * events move mDatedetails and re-render through setData, and a MyBean event repeats getYunshi.
 * onDestroyViewLazy unregisters and cancels every request tagged with this fragment, which is why
 * each OkGo call here carries that tag.
 */
package com.solravan.gamerepurchase.fragment.huangli;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.suanming.YunshiActivity;
import com.solravan.gamerepurchase.activity.suanming.ZiliaoActivity;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.eventbusbean.RiqiEventBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view field below stays null until onCreateViewLazy binds it, so the click handlers,
 * network callbacks and event subscribers that write to them only work once that method has run.
 */
public class HuanglidetailsFragment extends LazyFragment {
    /**
     * Filled by refreshhome: fenshu gets element 0 of the server's fen array, and each pbN/defenN
     * pair gets element N, as a progress value and as a label ending in 分.
     */
    private TextView fenshu;
    private ProgressBar pb1;
    private TextView defen1;
    private ProgressBar pb2;
    private TextView defen2;
    private ProgressBar pb3;
    private TextView defen3;
    private ProgressBar pb4;
    private TextView defen4;
    /**
     * time, riqi1 and riqi2 are the headline date lines that setData rewrites whenever a matching
     * row is found.
     */
    private TextView time;
    private ImageView jinri;
    private ImageView left;
    private ImageView right;
    private TextView riqi1;
    private TextView yi;
    private TextView ji;
    private TextView pengzu;
    private TextView wuxing;
    private TextView chongsha;
    private TextView jishen;
    private TextView zhiwei;
    private TextView zhishen;
    private TextView xiongsha;
    private TextView taishen;
    private TextView xishen;
    private TextView fushen;
    private TextView caishen;
    /**
     * The twelve cells show the branches 子 to 亥 in order, each followed by 吉 or 凶, and are
     * rewritten on every successful setData.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;
    private TextView tv12;
    private TextView riqi2;
    private TextView yunshi;
    private ImageView ivbanner;
    private ImageView bazicesuan;
    /**
     * Exactly one of these two panels is visible after getYunshi succeeds: llNoziliao when
     * iscomplate is "0", rlyouziliao otherwise.
     */
    private LinearLayout llNoziliao;
    private RelativeLayout rlyouziliao;
    private TextView yunshi1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.fg_huanglidetails);
        // Paired with unregister in onDestroyViewLazy. Both subscribers write to views, which are
        // bound further down in this same call.
        EventBus.getDefault().register(this);
        fenshu = (TextView) findViewById(R.id.fenshu);
        pb1 = (ProgressBar) findViewById(R.id.pb1);
        defen1 = (TextView) findViewById(R.id.defen1);
        pb2 = (ProgressBar) findViewById(R.id.pb2);
        defen2 = (TextView) findViewById(R.id.defen2);
        pb3 = (ProgressBar) findViewById(R.id.pb3);
        defen3 = (TextView) findViewById(R.id.defen3);
        pb4 = (ProgressBar) findViewById(R.id.pb4);
        defen4 = (TextView) findViewById(R.id.defen4);
        time = (TextView) findViewById(R.id.time);
        jinri = (ImageView) findViewById(R.id.jinri);
        left = (ImageView) findViewById(R.id.left);
        right = (ImageView) findViewById(R.id.right);
        riqi1 = (TextView) findViewById(R.id.riqi1);

        riqi2 = (TextView) findViewById(R.id.riqi2);
        yi = (TextView) findViewById(R.id.yi);
        ji = (TextView) findViewById(R.id.ji);
        pengzu = (TextView) findViewById(R.id.pengzu);
        wuxing = (TextView) findViewById(R.id.wuxing);
        chongsha = (TextView) findViewById(R.id.chongsha);
        jishen = (TextView) findViewById(R.id.jishen);
        zhiwei = (TextView) findViewById(R.id.zhiwei);
        zhishen = (TextView) findViewById(R.id.zhishen);
        xiongsha = (TextView) findViewById(R.id.xiongsha);
        taishen = (TextView) findViewById(R.id.taishen);
        xishen = (TextView) findViewById(R.id.xishen);
        fushen = (TextView) findViewById(R.id.fushen);
        caishen = (TextView) findViewById(R.id.caishen);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        tv8 = (TextView) findViewById(R.id.tv8);
        tv9 = (TextView) findViewById(R.id.tv9);
        tv10 = (TextView) findViewById(R.id.tv10);
        tv11 = (TextView) findViewById(R.id.tv11);
        tv12 = (TextView) findViewById(R.id.tv12);
        llNoziliao = (LinearLayout) findViewById(R.id.llNoziliao);
        rlyouziliao = (RelativeLayout) findViewById(R.id.rlyouziliao);
        yunshi = (TextView) findViewById(R.id.yunshi);
        yunshi1 = (TextView) findViewById(R.id.yunshi1);
        ivbanner = (ImageView) findViewById(R.id.ivbanner);
        bazicesuan = (ImageView) findViewById(R.id.bazicesuan);
        // Opens the in-app web page activity on a fixed page, passing an empty title.
        bazicesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewwebviewAcitivity.class);
                intent.putExtra("url", "https://fortune.example/bz.html?qudao=anzhuohuangli");
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
        // Banner request. The banner gets a click handler only once this call succeeds, so until
        // then tapping it does nothing.
        OkGo.<String>post("https://fortune.example/api/default/huangli.html")
                .params("qudao", "anzhuohuangli")
                .params("positionid", "3")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getString turns a nested object into its JSON text, and the second
                            // parse accepts either that or a string that already holds JSON.
                            String data = jsonObject.getString("data");
                            final JSONObject jsonObjectData = new JSONObject(data);
                            Glide.with(getActivity()).load(jsonObjectData.getString("img")).into(ivbanner);
                            ivbanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                    // The url is read when the banner is tapped. If it is missing,
                                    // the error is printed and the activity still starts, just
                                    // without a url extra.
                                    try {
                                        intent.putExtra("url",jsonObjectData.getString("url"));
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
        // A stored fqyuid counts as logged in. Without one, the tap goes to login; with one, the
        // server's iscomplate flag routes to the profile form (ZiliaoActivity) or the fortune page
        // (YunshiActivity).
        yunshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty default means a missing key is treated the same as an empty one, and
                // both send the user to login.
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    OkGo.<String>post("https://fortune.example/api/info/iscomplate.html")
                            .tag(HuanglidetailsFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String data = jsonObject.getString("data");
                                        JSONObject jsonObjectData = new JSONObject(data);
                                        // Only the exact string "0" opens the profile form; any
                                        // other value opens the fortune page. A missing key throws
                                        // JSONException, and then nothing opens.
                                        if (jsonObjectData.getString("iscomplate").equals("0")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ZiliaoActivity.class);
                                            startActivity(intent);
                                        } else {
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
        // Same routing as the yunshi handler: login when no fqyuid is stored, otherwise
        // ZiliaoActivity or YunshiActivity depending on iscomplate.
        yunshi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    OkGo.<String>post("https://fortune.example/api/info/iscomplate.html")
                            .tag(HuanglidetailsFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String data = jsonObject.getString("data");
                                        JSONObject jsonObjectData = new JSONObject(data);
                                        if (jsonObjectData.getString("iscomplate").equals("0")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ZiliaoActivity.class);
                                            startActivity(intent);
                                        } else {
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
        // The placeholder panel shown for an incomplete profile uses the same routing, so tapping
        // it usually leads to the profile form.
        llNoziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    OkGo.<String>post("https://fortune.example/api/info/iscomplate.html")
                            .tag(HuanglidetailsFragment.this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String data = jsonObject.getString("data");
                                        JSONObject jsonObjectData = new JSONObject(data);
                                        if (jsonObjectData.getString("iscomplate").equals("0")) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), ZiliaoActivity.class);
                                            startActivity(intent);
                                        } else {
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
        // The first render uses the index fragment's shared date. mDatedetails stays empty until
        // an arrow or a RiqiEventBean sets it.
        setData(HuangliindexFragment.dateStr);

        left.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                try {
                    // An empty mDatedetails means no step has been taken yet, so the first step is
                    // measured from the index fragment's date; later steps chain from the last
                    // shown day.
                    if (mDatedetails.equals("")) {
                        Date date = ConverToDate(HuangliindexFragment.dateStr);
                        String now = getOldDate(-1, date);
                        mDatedetails = now;
                        setData(now);

                    } else {
                        Date date = ConverToDate(mDatedetails);
                        String now = getOldDate(-1, date);
                        mDatedetails = now;
                        setData(now);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        right.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                try {
                    // Mirrors the left arrow with a step of +1. From a month's last day, Calendar
                    // rolls into day 1 of the next month.
                    if (mDatedetails.equals("")) {
                        Date date = ConverToDate(HuangliindexFragment.dateStr);
                        String now = getOldDate(+1, date);
                        mDatedetails = now;
                        setData(now);
                    } else {
                        Date date = ConverToDate(mDatedetails);
                        String now = getOldDate(+1, date);
                        mDatedetails = now;
                        setData(now);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getYunshi();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Without this, the registration would outlive the view, and later events would write to
        // released views.
        EventBus.getDefault().unregister(this);
        // Every request in this class, including those from click handlers tagged with
        // HuanglidetailsFragment.this, uses this same object as its tag, so this one call cancels
        // all of them.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Delivered on the main thread because setData updates views. Storing the date lets the arrows
     * continue from the chosen day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RiqiEventBean event) {
        String dateStr = event.msg;
        mDatedetails = dateStr;
        setData(dateStr);
    }

    /**
     * Holds the last day shown by the arrows or a RiqiEventBean, in the "yyyy-M-dd" form. It starts empty.
     */
    String mDatedetails = "";

    /**
     * Expects at least three dash-separated numeric parts. Fewer parts throw
     * ArrayIndexOutOfBoundsException, and non-numeric ones throw NumberFormatException. Because
     * parseInt drops leading zeros, "05" and "5" select the same row. The caller owns the returned
     * cursor and must close it, as setData does.
     */
    private Cursor getCursor(String dateStr) {
        String[] a = dateStr.split("-");
        String year = a[0];
        String month = a[1];
        String day = a[2];
        // 日期各部分按整数拼入，避免把任意文本拼进 SQL
        return Urls.database.rawQuery("select * from rili where gregorian_year = " + Integer.parseInt(year) + " and gregorian_month = " + Integer.parseInt(month) + " and gregorian_day = " + Integer.parseInt(day), null);
    }

    /**
     * In the yyyy-M-dd pattern, month and day each parse from one or two digits because the dashes
     * separate them. Text that does not fit throws ParseException to the caller.
     */
    public static Date ConverToDate(String strDate) throws Exception {
        DateFormat df = new SimpleDateFormat("yyyy-M-dd");
        return df.parse(strDate);
    }

    /**
     * Moves beginDate by distanceDay days. Calendar is lenient, so an out-of-range day rolls over:
     * stepping -1 from day 1 sets DATE to 0, which becomes the last day of the previous month (28,
     * 29, 30 or 31). The result prints the month unpadded and the day as two digits, the same form
     * ConverToDate reads.
     */
    public static String getOldDate(int distanceDay, Date beginDate) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-M-dd");
        Date endDate = null;
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);
        try {
            // Formatting and parsing again drops the time of day, leaving midnight of the target
            // day.
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dft.format(endDate);
    }

    /**
     * Renders the first row for the given day. If the table has no such row, every view keeps what
     * it showed before. The cursor is closed either way.
     */
    private void setData(String date) {

        Cursor cursor = getCursor(date);
        String gregorian_year = "";
        String gregorian_month = "";
        String lunar_month = "";
        String lunar_day = "";
        String sui_ci = "";
        String good_for = "";
        String bad_for = "";
        String peng_zu_bai_ji = "";
        String five_elements_day = "";
        String chong = "";
        String sha = "";
        String lucky_god_yi_qu = "";
        String twelve_gods = "";
        String star = "";
        String chong_sha_yi_ji = "";
        String fetal_god_divination = "";
        String happy_god = "";
        String good_fortune_god = "";
        String wealth_god = "";
        // On a fresh cursor, moveToNext moves to the first row; any further rows for the same day
        // are ignored.
        if (cursor.moveToNext()) {
            //从Cursor中获取数据
            gregorian_year = cursor.getString(cursor.getColumnIndex("gregorian_year")).replaceAll("\\(.*?\\)", "");
            // As with the year above, the non-greedy pattern removes each ASCII-parenthesised
            // group separately, so "a(b)c(d)" becomes "ac". Full-width brackets are left for
            // ClearBracket.
            gregorian_month = cursor.getString(cursor.getColumnIndex("gregorian_month")).replaceAll("\\(.*?\\)", "");
            lunar_month = cursor.getString(cursor.getColumnIndex("lunar_month")).replaceAll("\\(.*?\\)", "");
            // Concatenating with "" turns a null column into the text "null". Unlike its
            // neighbours, this column gets no bracket stripping.
            lunar_day = "" + cursor.getString(cursor.getColumnIndex("lunar_day"));
            sui_ci = cursor.getString(cursor.getColumnIndex("sui_ci")).replaceAll("\\(.*?\\)", "");
            good_for = cursor.getString(cursor.getColumnIndex("good_for"));
            bad_for = cursor.getString(cursor.getColumnIndex("bad_for"));
            peng_zu_bai_ji = cursor.getString(cursor.getColumnIndex("peng_zu_bai_ji"));
            five_elements_day = cursor.getString(cursor.getColumnIndex("five_elements_day"));
            chong = cursor.getString(cursor.getColumnIndex("chong"));
            sha = cursor.getString(cursor.getColumnIndex("sha"));
            lucky_god_yi_qu = cursor.getString(cursor.getColumnIndex("lucky_god_yi_qu"));
            twelve_gods = cursor.getString(cursor.getColumnIndex("twelve_gods"));
            star = cursor.getString(cursor.getColumnIndex("star"));
            chong_sha_yi_ji = cursor.getString(cursor.getColumnIndex("chong_sha_yi_ji"));
            fetal_god_divination = cursor.getString(cursor.getColumnIndex("fetal_god_divination"));
            happy_god = cursor.getString(cursor.getColumnIndex("happy_god"));
            good_fortune_god = cursor.getString(cursor.getColumnIndex("good_fortune_god"));
            wealth_god = cursor.getString(cursor.getColumnIndex("wealth_god"));


            time.setText(gregorian_year + "年" + gregorian_month + "月");
            // The lunar month loses both ASCII-bracketed groups (removed above) and full-width
            // ones (ClearBracket) before 月 is appended.
            riqi1.setText(ClearBracket(lunar_month) + "月" + lunar_day);
            riqi2.setText(ClearBracket(sui_ci));
            yi.setText(good_for);
            ji.setText(bad_for);
            pengzu.setText(peng_zu_bai_ji);
            wuxing.setText(five_elements_day);
            // The two columns are joined with no separator between them.
            chongsha.setText(chong + sha);
            jishen.setText(lucky_god_yi_qu);
            zhiwei.setText(twelve_gods);
            zhishen.setText(star);
            xiongsha.setText(chong_sha_yi_ji);
            taishen.setText(fetal_god_divination);
            xishen.setText(happy_god);
            fushen.setText(good_fortune_god);
            caishen.setText(wealth_god);
            // A new Random is drawn on each call, so 丑, 未 and 戌 can change when the same day is
            // redrawn. nextInt(11) yields 0 to 10: 丑 and 未 show 吉 for 0 to 4 (5 of 11 values), and
            // 戌 shows 吉 for 0 to 7 (8 of 11). The other nine cells always show 吉.
            Random rand = new Random();
            int y = rand.nextInt(11);
            int j = rand.nextInt(11);
            int k = rand.nextInt(11);

            tv1.setText("子\n丨\n吉");
            if (y < 5) {
                tv2.setText("丑\n丨\n吉");
            } else {
                tv2.setText("丑\n丨\n凶");
            }

            tv3.setText("寅\n丨\n吉");
            tv4.setText("卯\n丨\n吉");
            tv5.setText("辰\n丨\n吉");
            tv6.setText("巳\n丨\n吉");
            tv7.setText("午\n丨\n吉");
            if (j < 5) {
                tv8.setText("未\n丨\n吉");
            } else {
                tv8.setText("未\n丨\n凶");
            }

            tv9.setText("申\n丨\n吉");
            tv10.setText("酉\n丨\n吉");
            if (k < 8) {
                tv11.setText("戌\n丨\n吉");
            } else {
                tv11.setText("戌\n丨\n凶");
            }

            tv12.setText("亥\n丨\n吉");


        }
        cursor.close();
    }

    /**
     * Removes each full-width bracketed group, including nested ones, by tracking depth. For
     * "甲（乙（丙））丁", the scan from the first （ counts 1, 2, 1, 0, cuts "（乙（丙））" and leaves "甲丁". No （
     * remains after that, so the loop ends.
     */
    private String ClearBracket(String text) {
        int head = text.indexOf('（');
        if (head != -1) {
            int next = head + 1, count = 1;
            while (true) {
                if (text.charAt(next) == '（')
                    ++count;
                else if (text.charAt(next) == '）')
                    --count;
                ++next;
                if (count == 0) {
                    String temp = text.substring(head, next);
                    // replace removes every identical copy of the group, not only the first, and
                    // the search then restarts from the earliest （ still left.
                    text = text.replace(temp, "");
                    head = text.indexOf('（');
                    next = head + 1;  //没有剩余括号时 head 为 -1，下面随之退出循环
                    count = 1;
                }
                // head becomes -1 only after a group has been removed and no opening bracket
                // remains, which is the sole way out of the loop.
                if (head == -1)
                    break;
            }
        }
        return text;
    }

    /**
     * Runs at creation and on every MyBean event. A failed parse leaves both panels as they were.
     * A non-"0" flag also triggers refreshhome to fill in the scores.
     */
    private void getYunshi() {

        OkGo.<String>post("https://fortune.example/api/info/iscomplate.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            if (jsonObjectData.getString("iscomplate").equals("0")) {
                                llNoziliao.setVisibility(View.VISIBLE);
                                rlyouziliao.setVisibility(View.GONE);
                            } else {
                                llNoziliao.setVisibility(View.GONE);
                                rlyouziliao.setVisibility(View.VISIBLE);
                                refreshhome();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * The event's contents are not used; any MyBean posted while this fragment is registered
     * re-runs the completeness check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MyBean event) {
        getYunshi();
    }

    /**
     * Fetches the home data and reads data.yunshi.fen as an array of at least five strings.
     * Because iscomplate is checked again here, a "0" reply leaves the scores untouched.
     */
    private void refreshhome() {
        OkGo.<String>post("https://fortune.example/api/default/home.html")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            if (!jsonObjectData.getString("iscomplate").equals("0")) {
                                String yunshi = jsonObjectData.getString("yunshi");
                                JSONObject jsonObjectYunshi = new JSONObject(yunshi);
                                String fen = jsonObjectYunshi.getString("fen");
                                JSONArray jsonArray = new JSONArray(fen);
                                // Each element must be a JSON string, since it is cast to String,
                                // and elements 1 to 4 must also be integer text. For
                                // ["88","70","65","90","50"], fenshu shows 88, pb1 gets progress
                                // 70 and defen1 shows 70分, and so on through pb4.
                                fenshu.setText((String) jsonArray.get(0));
                                String defen1Str = (String) jsonArray.get(1);
                                int fen1 = Integer.parseInt(defen1Str);
                                pb1.setProgress(fen1);
                                defen1.setText(defen1Str + "分");
                                String defen2Str = (String) jsonArray.get(2);
                                int fen2 = Integer.parseInt(defen2Str);
                                pb2.setProgress(fen2);
                                defen2.setText(defen2Str + "分");
                                String defen3Str = (String) jsonArray.get(3);
                                int fen3 = Integer.parseInt(defen3Str);
                                pb3.setProgress(fen3);
                                defen3.setText(defen3Str + "分");
                                String defen4Str = (String) jsonArray.get(4);
                                int fen4 = Integer.parseInt(defen4Str);
                                pb4.setProgress(fen4);
                                defen4.setText(defen4Str + "分");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Only delegates to the superclass, so a failed call leaves the previously
                    // shown scores in place.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
