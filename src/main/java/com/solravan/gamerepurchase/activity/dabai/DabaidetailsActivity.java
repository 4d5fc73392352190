/*
 * Shows one item's detail screen for the id passed as the intent extra "id". initView fetches the
 * item as JSON, fills the image, title, prices and HTML content, and keeps the checkout URL
 * (taobaoUrl) and unit price (danjia) for later. The add and reduce buttons change count and
 * rewrite the total text from danjia times count. Each add tap also flies a small icon along a
 * curve from the add button to numBottom. jiesuan opens NewwebviewAcitivity with the stored URL,
 * and onDestroy cancels the detail request by its tag.
 */
package com.solravan.gamerepurchase.activity.dabai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.view.TextviewNopadding;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DabaidetailsActivity extends BaseActivity{


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money1)
    TextView money1;
    @BindView(R.id.money2)
    TextView money2;
    @BindView(R.id.reduce)
    ImageView reduce;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.numBottom)
    TextView numBottom;
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.heji)
    TextView heji;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.jiesuan)
    TextView jiesuan;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.mCoordinatorLayout)
    RelativeLayout mCoordinatorLayout;
    @BindView(R.id.guige)
    TextView guige;
    @BindView(R.id.zhifu)
    TextView zhifu;
    @BindView(R.id.peisong)
    TextView peisong;
    @BindView(R.id.jianshu)
    TextView mJianshu;
    @BindView(R.id.yueshou)
    TextView mYueshou;
    @BindView(R.id.detailsmoney)
    TextviewNopadding mDetailsmoney;
    @BindView(R.id.whiteline)
    View mWhiteline;
    @BindView(R.id.detailsyuan)
    TextviewNopadding mDetailsyuan;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dabaidetails;
    }

    String id;
    private String imgUrl;
    /**
     * count starts at 1, and the reduce handler never lets it drop below 1.
     */
    private int count = 1;
    /**
     * danjia stays 1 until the response parses, so a tap on add before then shows count times 1 as
     * the total.
     */
    private float danjia = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout through
        // DabaidetailsActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, which here is the detail request
        // started in initView.
        OkGo.getInstance().cancelTag(this);
    }
    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("详情");
        // SINGLE_COLUMN together with a wide viewport and overview mode makes the HTML content fit
        // the screen width.
        WebSettings webSettings=webview.getSettings();//自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // setFlags replaces all paint flags rather than adding one, and drawStrikethrough below
        // does the same.
        money2.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        // If the extra is missing, id is null and the URL below ends in the text "null".
        id=getIntent().getStringExtra("id");
        String url="https://backend.example/api/youhuiquan/detail.html?id="+id;
        OkGo.<String>get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json=response.body();
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // The nested object is read as text and then parsed again into jsonObject1.
                    String data=jsonObject.getString("data");
                    JSONObject jsonObject1=new JSONObject(data);
                    imgUrl=jsonObject1.getString("img");
                    Glide.with(DabaidetailsActivity.this).load(jsonObject1.getString("img")).into(iv);
                    money1.setText("券后价 ¥"+jsonObject1.getString("current_money"));
                    money2.setText("现价¥"+jsonObject1.getString("money"));
                    title.setText(jsonObject1.getString("title"));
                    money.setText("¥"+jsonObject1.getString("current_money"));
                    content=jsonObject1.getString("content");
                    // A null base URL gives relative links and images in the content nothing to
                    // resolve against.
                    webview.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
                    taobaoUrl=jsonObject1.getString("extra1");
                    // The steps from here run in order, so a price that fails to parse skips the
                    // units and discount fields below while the fields above stay filled.
                    danjia=Float.parseFloat(jsonObject1.getString("current_money"));

                    mYueshou.setText("月售");
                    mJianshu.setText(jsonObject1.getString("units")+"件");
                    String hou = jsonObject1.getString("money");
                    String qian = jsonObject1.getString("current_money");
                    Double houD = Double.parseDouble(hou);
                    Double qianD = Double.parseDouble(qian);
                    // The cast to int truncates toward zero: money "59.9" and current_money "40"
                    // give 19.9, which is shown as 19.
                    int discount = (int) (houD - qianD);
                    mDetailsmoney.setText(discount+"");

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                num.setText(count+"");
                numBottom.setText(count+"");
                // The total is the float product turned into text, for example danjia 12.5 and
                // count 3 show "¥37.5元".
                money.setText("¥"+danjia*count+"元");
                // Every tap starts its own animation with its own icon, so several can run at the
                // same time.
                addGoods2CartAnim(add);

            }
        });
        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps count at 1 or more, so a tap at 1 changes nothing.
                if(count>1){
                    count--;
                    num.setText(count+"");
                    numBottom.setText(count+"");
                    money.setText("¥"+danjia*count+"元");
                }
            }
        });

        jiesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(DabaidetailsActivity.this,NewwebviewAcitivity.class);
                // taobaoUrl is still "" if the response has not arrived or parsing stopped before
                // extra1 was read.
                intent.putExtra("url",taobaoUrl);
                intent.putExtra("title","优惠券");
                startActivity(intent);

            }
        });
    }
    String content="";
    String taobaoUrl="";
    String titleStr="";
    String imgDanjia="";
    /**
     * All running animations share this buffer for the getPosTan output, and each update reads it
     * right after writing it.
     */
    private float[] mCurrentPosition = new float[2];

    /**
     * 商品飞入底部数量处的动画
     */
    public void addGoods2CartAnim(ImageView imageView) {
        // 添加商品
        final ImageView goods = new ImageView(this);
        // The icon is sized to 24dp converted to pixels by dp2px, then added to mCoordinatorLayout
        // for the length of the flight.
        goods.setImageResource(R.drawable.plusicon);
        int x = dp2px(this, 24);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(x, x);
        goods.setLayoutParams(lp);

        mCoordinatorLayout.addView(goods);

// 计算起始位置坐标
        int[] recyclerLocation = new int[2];
        // Window coordinates of the container, the add button and numBottom are taken so the start
        // and end points can be made relative to the container.
        mCoordinatorLayout.getLocationInWindow(recyclerLocation);

        int[] startLocation = new int[2];

        imageView.getLocationInWindow(startLocation);

        int[] endLocation = new int[2];
        numBottom.getLocationInWindow(endLocation);  // 计算商品飞入点



        // Subtracting the container's window origin turns both points into offsets from its
        // top-left, and the translations below use those offsets.
        int startX = startLocation[0] - recyclerLocation[0];  // 起始位置定为商品图片的原始位置
        int startY = startLocation[1] - recyclerLocation[1];
        int endX = endLocation[0] - recyclerLocation[0] ;
        int endY = endLocation[1] - recyclerLocation[1];

// 构造二阶贝塞尔曲线
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits at the horizontal midpoint and the start height, so the curve
        // leaves level and then bends down toward numBottom.
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        PathMeasure pathMeasure = new PathMeasure(path, false);
        // The animated value is a distance along the path, from 0 up to its full length.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());

// 各参数调校
        int tempX = Math.abs(startX - endX);
        int tempY = Math.abs(startY - endY);
        // Duration is 0.3 ms for each pixel of straight-line distance: dx 300 and dy 400 give 500
        // px and 150 ms.
        final int time = (int) (0.3 * Math.sqrt(tempX * tempX + tempY * tempY));

        valueAnimator.setDuration(time);
        valueAnimator.start();
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新操作
                float value = (Float) animation.getAnimatedValue();
                // Turns the distance walked into an x,y point on the curve, which becomes the
                // icon's translation.
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the icon at the end keeps repeated taps from leaving icons behind in
                // the layout.
                mCoordinatorLayout.removeView(goods);
            }
        });
    }
    /**
     * 设置下划线
     *
     * @param textView
     */
    public static void drawUnderline(TextView textView) {
        // setFlags replaces the paint's existing flags with the underline flag alone.
        TextPaint textPaint = textView.getPaint();
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 设置删除线
     *
     * @param textView
     */
    public static void drawStrikethrough(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
    }

    /**
     * dp 转 px
     *
     * @param dpValue
     * @return
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 24dp at density 1.33 is
        // 31.92, plus 0.5 is 32.42, which gives 32.
        return (int) (dpValue * scale + 0.5f);
    }
}
