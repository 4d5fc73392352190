/*
 * Shows a calendar screen. It fills text views with one day's row from a local SQLite table, loads
 * a banner from an HTTP endpoint, and opens web pages. onCreateViewLazy opens the database into
 * the static Urls.database, wires the click handlers and the Miui10Calendar, builds the date
 * picker, and fills today's data. The calendar callback, the picker and startup all write the
 * static dateStr, which setData reads to run the query. EventBus registration and the tagged OkGo
 * request are undone in onDestroyViewLazy.
 */
package com.solravan.gamerepurchase.fragment.huangli;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.eventbusbean.RiqiEventBean;
import com.solravan.gamerepurchase.eventbusbean.TianqiEventBean;
import com.solravan.gamerepurchase.eventbusbean.ZhuyeEventBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.necer.calendar.Miui10Calendar;
import com.necer.entity.NDate;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnClickDisableDateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HuangliindexFragment extends LazyFragment {
    Handler handler = new Handler();
    Miui10Calendar miui10Calendar;
    private TextView time;
    private TextView nongli1;
    private TextView nongli2;
    private TextView wuxing;
    private TextView yi;
    private TextView ji;
    private ImageView jinri;
    String mCurrentDay;
    private LinearLayout llcenter;
    private TimePickerView pvCustomLunar;
    /**
     * Computed when the fragment is constructed from the current Urls.mOutputPath; openDatabase
     * recomputes it if no file exists at this path.
     */
    String filePath = Urls.mOutputPath + "/data.db";
    private LinearLayout lllocation;
    private LinearLayout nolocation;
    /**
     * Static, so every instance shares it. It holds "yyyy-M-d" text from the calendar callback,
     * but "yyyy-M-dd" text from the picker; getCursor accepts both because it splits on "-".
     */
    public static String dateStr = "";
    private TextView starttianqi;
    private ImageView ivbanner;
    private TextView huangli;
    private ImageView bazicesuan;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_huangliindex);
        EventBus.getDefault().register(this);
        // Must run before the setData call near the end of this method, because getCursor queries
        // Urls.database.
        Urls.database=openDatabase(getActivity());
        miui10Calendar = (Miui10Calendar) findViewById(R.id.miui10Calendar);
        time = (TextView) findViewById(R.id.time);
        nongli1 = (TextView) findViewById(R.id.nongli1);
        nongli2 = (TextView) findViewById(R.id.nongli2);
        wuxing = (TextView) findViewById(R.id.wuxing);
        yi = (TextView) findViewById(R.id.yi);
        ji = (TextView) findViewById(R.id.ji);
        jinri = (ImageView) findViewById(R.id.jinri);
        llcenter = (LinearLayout) findViewById(R.id.llcenter);
        lllocation = (LinearLayout) findViewById(R.id.lllocation);
        nolocation = (LinearLayout) findViewById(R.id.nolocation);
        starttianqi = (TextView) findViewById(R.id.starttianqi);
        ivbanner = (ImageView) findViewById(R.id.ivbanner);
        huangli = (TextView) findViewById(R.id.huangli);
        bazicesuan = (ImageView) findViewById(R.id.bazicesuan);
        bazicesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewwebviewAcitivity.class);
                // Opens NewwebviewAcitivity with a fixed page and an empty title.
                intent.putExtra("url","https://fortune.example/bz.html?qudao=anzhuohuangli");
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
        starttianqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100; the result comes back through onRequestPermissionsResult,
                // which passes it to PermissionGen.
                PermissionGen.with(HuangliindexFragment.this.getActivity())
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .request();
            }
        });
        huangli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts ZhuyeEventBean first and then RiqiEventBean carrying the currently
                // selected date.
                EventBus.getDefault().post(new ZhuyeEventBean(""));
                EventBus.getDefault().post(new RiqiEventBean(dateStr));
            }
        });
        llcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pvCustomLunar is built by initLunarPicker later in this method; this is reached
                // before any click can be handled, because the method runs to completion on the
                // main thread.
                pvCustomLunar.show();
            }
        });
        jinri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                miui10Calendar.toToday();
            }
        });

        // Today's date in the unpadded form that the calendar callback compares it with.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        Date date = new Date(System.currentTimeMillis());
        mCurrentDay = simpleDateFormat.format(date);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarDateChanged(NDate date, boolean isClick) {
                // The month is shown without padding, e.g. March 2019 becomes "2019年3月".
                time.setText(date.localDate.getYear() + "年" + date.localDate.getMonthOfYear() + "月");
                String dateString = date.localDate.getYear() + "-" + date.localDate.getMonthOfYear() + "-" + date.localDate.getDayOfMonth();
                // jinri is visible only when the selected day is not today. Both strings are
                // unpadded, e.g. 5 March 2019 gives "2019-3-5" on both sides, so equal days
                // compare equal.
                if (!mCurrentDay.equals(dateString)) {
                    jinri.setVisibility(View.VISIBLE);
                } else {
                    jinri.setVisibility(View.GONE);
                }
                dateStr = dateString;
                // The runnable reads the static dateStr when it runs, 300 ms later. If another
                // date is picked within that time, both pending runs post and query the latest
                // date.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RiqiEventBean(dateStr));
                        setData();
                    }
                },300);
            }

            @Override
            public void onCalendarStateChanged(boolean b) {

            }
        });
        miui10Calendar.setOnClickDisableDateListener(new OnClickDisableDateListener() {
            @Override
            public void onClickDisableDate(NDate nDate) {

            }
        });
        // Starts the calendar on today. The next lines set dateStr and fill the views directly,
        // without waiting for the delayed callback.
        miui10Calendar.setInitializeDate(mCurrentDay);
        initLunarPicker();
        dateStr = mCurrentDay;
        setData();

        // Tagged with this fragment, so cancelTag in onDestroyViewLazy drops the request if the
        // view goes away first.
        OkGo.<String>post("https://fortune.example/api/default/huangli.html")
                .params("qudao","anzhuohuangli")
                .params("positionid","1")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json=response.body();
                        try {
                            // getString on "data" returns JSON text whether the field is a nested
                            // object or a string, and that text is parsed again. The inner object
                            // must have "img" and "url" fields.
                            String data=new JSONObject(json).getString("data");
                            JSONObject jsonObjectData=new JSONObject(data);
                            Glide.with(HuangliindexFragment.this.getActivity()).load(jsonObjectData.getString("img")).into(ivbanner);
                            ivbanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(HuangliindexFragment.this.getActivity(), NewwebviewAcitivity.class);
                                    try {
                                        // The url is read at click time. If it is missing, the
                                        // activity still starts, only without the url extra.
                                        intent.putExtra("url", jsonObjectData.getString("url"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    intent.putExtra("title", "");
                                    startActivity(intent);
                                }
                            });
                        } catch (JSONException e) {
                            // Any parse failure only prints the trace. The banner then keeps its
                            // layout image and gets no click handler.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Both undo steps from onCreateViewLazy, so no event or network callback reaches this
        // fragment's views after they are destroyed.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
    }

    /**
     * Expects at least three "-"-separated parts. They are put into the SQL unquoted, so they
     * compare as numbers: the picker's "2019-3-05" yields day 05, which matches 5. The caller owns
     * the returned cursor and must close it.
     */
    private Cursor getCursor(String dateStr) {
        String str[] = dateStr.split("-");
        String yearStr = str[0];
        String monthStr = str[1];
        String dayStr = str[2];
        return Urls.database.rawQuery("select * from rili where gregorian_year = " + yearStr + " and gregorian_month = " + monthStr + " and gregorian_day = " + dayStr, null);
    }

    private void initLunarPicker() {
//        初始化时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 1946 (month 0) to 31
        // December 2020 (month 11).
        startDate.set(1946, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 11, 31);
        pvCustomLunar = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time.setText(getTimeText(date));
                // getTime pads the day, so dateStr becomes e.g. "2019-3-05". The same text moves
                // the calendar, and setData then queries that day.
                dateStr = getTime(date);
                miui10Calendar.jumpDate(getTime(date));
                setData();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel selection to onTimeSelect above;
                                // cancel only dismisses without selecting.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                        CheckBox cb_lunar = (CheckBox) v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Flips the picker's current mode instead of using isChecked. The
                                // wheel widths follow isChecked: checked gives the year 0.8 and
                                // the others 1, unchecked gives the year 1 and the others 1.1.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1f, isChecked ? 1f : 1.1f);
                            }

                            // Child 0 of the timepicker container is treated as the year wheel and
                            // every later child gets the shared weight. Each child must carry
                            // LinearLayout.LayoutParams for the casts to succeed.
                            private void setTimePickerChildWeight(View v, float yearWeight, float weight) {
                                ViewGroup timePicker = v.findViewById(R.id.timepicker);
                                View year = timePicker.getChildAt(0);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) year.getLayoutParams();
                                lp.weight = yearWeight;
                                year.setLayoutParams(lp);

                                for (int i = 1; i < timePicker.getChildCount(); i++) {
                                    View childAt = timePicker.getChildAt(i);
                                    LinearLayout.LayoutParams childLp = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                                    childLp.weight = weight;
                                    childAt.setLayoutParams(childLp);
                                }
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    private String getTime(Date date) {
        // Pads the day but not the month, e.g. 5 March 2019 becomes "2019-3-05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd");
        return format.format(date);
    }

    private String getTimeText(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月");
        return format.format(date);
    }


    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets PermissionGen handle the answer to the location request started by the starttianqi
        // button.
        PermissionGen.onRequestPermissionsResult(HuangliindexFragment.this, requestCode, permissions, grantResults);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(TianqiEventBean tianqiEventBean) {
    }

    /**
     * The returned handle is stored in the static Urls.database and shared by every getCursor
     * call.
     */
    public SQLiteDatabase openDatabase(Context context) {
        System.out.println("filePath:" + filePath);
        File jhPath = new File(filePath);
        //查看数据库文件是否存在
        if (jhPath.exists()) {
            //存在则直接返回打开的数据库
            return SQLiteDatabase.openOrCreateDatabase(jhPath, null);
        } else {
            // A fragment restored by the system is made before MainActivity sets Urls.mOutputPath,
            // so the file is looked up there again; a file missing there cannot be opened.
            filePath = Urls.mOutputPath + "/data.db";
            return SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    // Removes every full-width parenthesized part, nested ones included
    private String ClearBracket(String text) {
        // Example: "a（b（c）d）e". head is 1 and the scan counts 2 at the inner "（" and back to 0 at
        // the last "）". tail then stops past it, so "（b（c）d）" is cut out, leaving "ae". The next
        // indexOf returns -1, which ends the loop.
        int head = text.indexOf('（');
        if (head != -1) {
            int tail = head + 1;
            int count = 1;
            while (true) {
                if (text.charAt(tail) == '（') {
                    count++;
                } else if (text.charAt(tail) == '）') {
                    count--;
                }
                tail++;
                if (count == 0) {
                    String temp = text.substring(head, tail);
                    // replace cuts every identical copy of the span, and the search then restarts
                    // from the start of the shortened text.
                    text = text.replace(temp, "");
                    head = text.indexOf('（');
                    tail = head + 1;
                    count = 1;
                }
                if (head == -1) {
                    break;
                }
            }
        }
        return text;
    }

    private void setData() {
        Cursor cursor = getCursor(dateStr);
        // Only the first matching row is used. With no row for the date, the views keep the text
        // of the previous day shown.
        if (cursor.moveToNext()) {
            String lunar_month = cursor.getString(cursor.getColumnIndex("lunar_month"));
            // Strips ASCII-parenthesized parts, shortest match first; ClearBracket below then
            // strips the full-width ones.
            lunar_month = lunar_month.replaceAll("\\(.*?\\)", "");
            String lunar_day = "" + cursor.getString(cursor.getColumnIndex("lunar_day"));
            String sui_ci = cursor.getString(cursor.getColumnIndex("sui_ci"));
            sui_ci = sui_ci.replaceAll("\\(.*?\\)","");
            String five_elements_day = cursor.getString(cursor.getColumnIndex("five_elements_day"));
            String good_for = cursor.getString(cursor.getColumnIndex("good_for"));
            String bad_for = cursor.getString(cursor.getColumnIndex("bad_for"));
            nongli1.setText(ClearBracket(lunar_month) + "月" + lunar_day);
            nongli2.setText(ClearBracket(sui_ci));
            wuxing.setText(five_elements_day);
            yi.setText(good_for);
            ji.setText(bad_for);
        }
        // Reached with or without a row, so the cursor is always released.
        cursor.close();
    }


}
