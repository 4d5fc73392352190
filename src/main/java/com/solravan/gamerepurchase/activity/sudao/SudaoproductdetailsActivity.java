/*
 * Shows a product detail page with a personal-information form, fills its header and checkbox
 * options from a server response, and submits the form before moving on to a success page or a web
 * page. initView wires the two pickers, the single-select job grid, the back handling and the
 * submit button, then posts the form request whose callback builds the multi-select option grid.
 * Typed and chosen values are kept in ShareDataUtils under fixed keys, so they are restored on the
 * next visit and the submit request reads the checkbox flags back from there. EventBus is
 * registered in initView and unregistered in onDestroy, where pending requests tagged with the
 * activity are also cancelled.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.eventbusbean.DizhiEventBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.FuwuxihaoAdapter;
import com.solravan.gamerepurchase.rv.bean.FuwuxihaoBean;
import com.solravan.gamerepurchase.shizhefei.view.cardview.RoundImageView;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.solravan.gamerepurchase.utils.dialog.SudaotuijianDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for getLayoutId, initView, toggleBaseHeader, showToast and jumpActivity;
 * the views below are bound by ButterKnife in onCreate, so they are only usable after that call.
 */
public class SudaoproductdetailsActivity extends BaseActivity {


    /**
     * Header back button; tapping it opens the same non-cancelable dialog as the hardware back key
     * instead of closing the page.
     */
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_right_img)
    ImageView mHeaderRightImg;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    /**
     * This view and the text views down to mPricetext are filled from the top object of the form
     * response: icon image, title, tip, and the number, time and price value/label pairs.
     */
    @BindView(R.id.icon)
    RoundImageView mIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.numbertext)
    TextView mNumbertext;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.timetext)
    TextView mTimetext;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.pricetext)
    TextView mPricetext;
    @BindView(R.id.t1)
    TextView mT1;
    @BindView(R.id.t2)
    TextView mT2;
    @BindView(R.id.t3)
    TextView mT3;
    @BindView(R.id.formtitleimg)
    ImageView mFormtitleimg;
    /**
     * mText1 through mText4 get their hint texts from the form1 object of the response.
     */
    @BindView(R.id.text1)
    EditText mText1;
    @BindView(R.id.text2)
    EditText mText2;
    /**
     * Shows the address chosen on the address page, written by the DizhiEventBean subscriber; its
     * click listener is only attached once the form response has been parsed.
     */
    @BindView(R.id.text3)
    TextView mText3;
    @BindView(R.id.text4)
    TextView mText4;
    @BindView(R.id.tipbottom)
    TextView mTipbottom;
    /**
     * Submit button: validates the form, saves the values locally, then posts them.
     */
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.formtitleimg2)
    ImageView mFormtitleimg2;
    @BindView(R.id.t4)
    TextView mT4;
    /**
     * Multi-select option grid built from the form2 options in the response; mRvZhiye below is the
     * single-select job grid built locally in getData.
     */
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rvZhiye)
    RecyclerView mRvZhiye;

    /**
     * Name and number inputs; both are required on submit and restored from ShareDataUtils when
     * the page opens.
     */
    @BindView(R.id.textname)
    EditText mTextname;
    @BindView(R.id.idcard)
    EditText mIdcard;
    /**
     * mEtedu is set by the amount picker, mZhiyexinxi by the job picker or the job grid; both are
     * required and restored like the inputs above.
     */
    @BindView(R.id.etedu)
    TextView mEtedu;
    @BindView(R.id.zhiyexinxi)
    TextView mZhiyexinxi;
    /**
     * Id of the address picked on the address page, taken from the event; stays "" until an event
     * arrives.
     */
    private String dizhiId = "";
    /**
     * Intent extra sent as the id parameter of both the form request and the submit request.
     */
    private String id;
    /**
     * Intent extra: after a successful submit an empty value leads to the success page, anything
     * else is opened in the web view.
     */
    private String url;
    /**
     * Tip text from the response's top object, forwarded to the success page; null until the form
     * response has been parsed.
     */
    private String tip;

    /**
     * Adapter for the option grid; created in the form response callback, so it is null before
     * that response arrives.
     */
    FuwuxihaoAdapter fuwuxihaoAdapter;
    FuwuxihaoAdapter fuwuxihaoAdapterOne;
    /**
     * Each flag holds "0" or "1" and is written together with the ShareDataUtils key of the same
     * name; the submit request reads the stored keys rather than these fields.
     */
    private String gongjijin = "0";
    private String shebao = "0";
    private String house = "0";
    private String car = "0";
    private String card = "0";
    private String weilidai = "0";
    private String bank = "0";
    private String baodan = "0";
    private String no = "0";
    /**
     * "1" once any restored option is selected or any cell of the option grid is tapped; submit
     * refuses to proceed while it is "0".
     */
    private String isChoose = "0";
    private String zhiye = ""; // 职业

    /**
     * listChoose backs the option grid and is filled from form2; listChooseOne backs the job grid
     * and holds the five fixed jobs.
     */
    private List<FuwuxihaoBean> listChoose = new ArrayList<>();
    private List<FuwuxihaoBean> listChooseOne = new ArrayList<>();

    /**
     * Plain string lists for the two pickers; a picker index maps directly to an index in these
     * lists.
     */
    private List<String> listZhiye = new ArrayList<>();
    private List<String> listEdu = new ArrayList<>();
    /**
     * Pickers are built once in initView and only shown on tap.
     */
    private OptionsPickerView pvOptionEdu;
    private OptionsPickerView pvOptionZhiye;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudaoproductdetails;
    }

    /**
     * Builds the five job entries, all unselected and sharing the param "zhiye", and attaches them
     * to the job grid with a click handler that keeps at most one selected.
     */
    private void getData() {
        FuwuxihaoBean fuwuxihaoBean0 = new FuwuxihaoBean();
        fuwuxihaoBean0.isSelect = "0";
        fuwuxihaoBean0.param = "zhiye";
        fuwuxihaoBean0.text = "上班族";
        listChooseOne.add(fuwuxihaoBean0);
        FuwuxihaoBean fuwuxihaoBean1 = new FuwuxihaoBean();
        fuwuxihaoBean1.isSelect = "0";
        fuwuxihaoBean1.param = "zhiye";
        fuwuxihaoBean1.text = "个体户";
        listChooseOne.add(fuwuxihaoBean1);
        FuwuxihaoBean fuwuxihaoBean2 = new FuwuxihaoBean();
        fuwuxihaoBean2.isSelect = "0";
        fuwuxihaoBean2.param = "zhiye";
        fuwuxihaoBean2.text = "企业主";
        listChooseOne.add(fuwuxihaoBean2);
        FuwuxihaoBean fuwuxihaoBean3 = new FuwuxihaoBean();
        fuwuxihaoBean3.isSelect = "0";
        fuwuxihaoBean3.param = "zhiye";
        fuwuxihaoBean3.text = "学生";
        listChooseOne.add(fuwuxihaoBean3);
        FuwuxihaoBean fuwuxihaoBean4 = new FuwuxihaoBean();
        fuwuxihaoBean4.isSelect = "0";
        fuwuxihaoBean4.param = "zhiye";
        fuwuxihaoBean4.text = "无固定职业";
        listChooseOne.add(fuwuxihaoBean4);
        // Three columns with vertical scrolling turned off, so the five jobs lay out as two rows
        // of three and two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fuwuxihaoAdapterOne = new FuwuxihaoAdapter(this, listChooseOne, new RvListener() {
            @Override
            public void onItemClick(int id, final int position) {
                // Only an unselected cell changes state: its text goes into mZhiyexinxi, it
                // becomes "1" and every other cell becomes "0". Example: tapping position 1 shows
                // "个体户" and clears positions 0, 2, 3 and 4. Tapping the already selected cell
                // leaves it selected.
                if (listChooseOne.get(position).isSelect.equals("0")) {
                    mZhiyexinxi.setText(listChooseOne.get(position).text);
                    listChooseOne.get(position).isSelect = "1";
                    for (int i = 0; i < listChooseOne.size(); i++) {
                        if (i != position) {
                            listChooseOne.get(i).isSelect = "0";
                        }
                    }

                }
                // Rebinds every cell so the cell that was just cleared is redrawn as well as the
                // new one.
                fuwuxihaoAdapterOne.notifyDataSetChanged();
            }
        });
        mRvZhiye.setLayoutManager(gridLayoutManager);
        mRvZhiye.setAdapter(fuwuxihaoAdapterOne);
    }

    @Override
    protected void initView() {
        super.initView();

        // Builds the job grid first, before the extras are read and the form request is sent.
        getData();

        // A missing extra gives null here rather than "".
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");

        // Passes false to the base class header toggle; this page uses its own header views bound
        // above.
        toggleBaseHeader(false);
        listZhiye.add("上班族");
        listZhiye.add("个体户");
        listZhiye.add("企业主");
        listZhiye.add("学生");
        listZhiye.add("无固定职业");

        // Amount ranges in picker order; picking index 2 writes "1万-5万" into mEtedu.
        listEdu.add("5000以下");
        listEdu.add("5000-1万");
        listEdu.add("1万-5万");
        listEdu.add("5万-10万");
        listEdu.add("10万以上");

        // Only the first column index is used because the picker is given a single-level list.
        pvOptionEdu = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mEtedu.setText(listEdu.get(options1));
            }
        }).build();
        pvOptionEdu.setPicker(listEdu);
        mEtedu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptionEdu.show();
            }
        });

        // The job picker and the job grid both write mZhiyexinxi, so the last choice wins;
        // choosing in the picker does not change the grid's selected cell.
        pvOptionZhiye = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mZhiyexinxi.setText(listZhiye.get(options1));
            }
        }).build();
        pvOptionZhiye.setPicker(listZhiye);
        mZhiyexinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptionZhiye.show();
            }
        });


        // Registered here so the address page's DizhiEventBean reaches messageEventBus; onDestroy
        // unregisters it, and EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);

        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and made non-cancelable, so it can only be
                // closed through its own controls, not by touching outside or pressing back.
                SudaotuijianDialog tuijianDialog = new SudaotuijianDialog(SudaoproductdetailsActivity.this, SudaoproductdetailsActivity.this);
                tuijianDialog.setCanceledOnTouchOutside(false);
                tuijianDialog.setCancelable(false);
                if (!tuijianDialog.isShowing()) {
                    tuijianDialog.show();
                }
            }
        });

        // Restores values from the last submit; the "" default leaves the fields empty on a first
        // visit so the validation below catches them.
        mTextname.setText(ShareDataUtils.getString(this, "mTextname", ""));
        mIdcard.setText(ShareDataUtils.getString(this, "mIdcard", ""));
        mEtedu.setText(ShareDataUtils.getString(this, "mEtedu", ""));
        mZhiyexinxi.setText(ShareDataUtils.getString(this, "mZhiyexinxi", ""));

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first failing one shows a toast.
                // Example: name filled, number empty shows "请填写号码" and nothing is sent. Only an
                // exactly empty string fails, so spaces pass.
                if (mTextname.getText().toString().equals("")) {
                    showToast("请填写姓名");
                } else if (mIdcard.getText().toString().equals("")) {
                    showToast("请填写号码");
                } else if (mEtedu.getText().toString().equals("")) {
                    showToast("请选择额度");
                } else if (mZhiyexinxi.getText().toString().equals("")) {
                    showToast("请选择职业");
                } else {
                    // The option check comes last, after all four text fields are filled.
                    if (isChoose.equals("0")) {
                        showToast("请选择多选框");
                    } else {
                        // Values are saved before the request, so they are restored next time even
                        // if the request fails or returns a non-200 code.
                        ShareDataUtils.setString(SudaoproductdetailsActivity.this, "mTextname", mTextname.getText().toString());
                        ShareDataUtils.setString(SudaoproductdetailsActivity.this, "mIdcard", mIdcard.getText().toString());
                        ShareDataUtils.setString(SudaoproductdetailsActivity.this, "mEtedu", mEtedu.getText().toString());
                        ShareDataUtils.setString(SudaoproductdetailsActivity.this, "mZhiyexinxi", mZhiyexinxi.getText().toString());

                        // Text fields are sent as typed; each of the nine option flags is read
                        // from ShareDataUtils, defaulting to "0" when never set.
                        OkGo.<String>post("https://app-backend.example/api/weizhaoqian/saveinfo")
                                .params("id", id)
                                .params("name", mTextname.getText().toString())
                                .params("idcard", mIdcard.getText().toString()) // 身份证号
                                .params("zhiye", mZhiyexinxi.getText().toString()) // 职业
                                .params("extra", mEtedu.getText().toString()) // 额度
                                .params("gongjijin", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "gongjijin", "0"))
                                .params("shebao", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "shebao", "0"))
                                .params("house", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "house", "0"))
                                .params("car", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "car", "0"))
                                .params("card", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "card", "0"))
                                .params("weilidai", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "weilidai", "0"))
                                .params("bank", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "bank", "0"))
                                .params("baodan", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "baodan", "0"))
                                .params("no", ShareDataUtils.getString(SudaoproductdetailsActivity.this, "no", "0"))
                                .tag(this)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {

                                        // Android's JSONObject.getString turns non-string values
                                        // into text, so a numeric code 200 matches "200" as well
                                        // as a string one.
                                        String json = response.body();
                                        JSONObject jsonObject1 = null;
                                        try {
                                            jsonObject1 = new JSONObject(json);
                                            if (jsonObject1.getString("code").equals("200")) {

                                                // Second request with no parameters; navigation
                                                // below runs straight after it is sent, without
                                                // waiting for its reply.
                                                OkGo.<String>post("https://app-backend.example/api/weizhaoqian/needform")
                                                        .tag(this)
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(Response<String> response) {

                                                                String json = response.body();
                                                                try {
                                                                    JSONObject jsonObject1 = new JSONObject(json);
                                                                    // The data value is read as text and parsed again,
                                                                    // which works when data is a nested object because
                                                                    // getString returns its JSON text; need ends up in
                                                                    // the static Urls.isJiben for other screens to read.
                                                                    String data = jsonObject1.getString("data");
                                                                    JSONObject jsonObjectNeed = new JSONObject(data);
                                                                    String need = jsonObjectNeed.getString("need");

                                                                    Urls.isJiben = need;


                                                                } catch (JSONException e) {
                                                                    // A malformed reply is only logged and Urls.isJiben
                                                                    // keeps whatever value it had before.
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                                // Chooses the next screen: an empty url opens the
                                                // success page with the tip, otherwise the web view
                                                // gets the url and an empty title. Either way the
                                                // form page finishes, so back does not return to it.
                                                if (url.equals("")) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(SudaoproductdetailsActivity.this, SudaosuccessActivity.class);
                                                    intent.putExtra("tip", tip);
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setClass(SudaoproductdetailsActivity.this, NewwebviewAcitivity.class);
                                                    intent.putExtra("url", url);
                                                    intent.putExtra("title", "");
                                                    startActivity(intent);
                                                    finish();
                                                }

                                            } else {
                                                // Any other code keeps the user on the page; the
                                                // entered values are already saved locally.
                                                showToast("请重新填写信息提交");
                                            }

                                        } catch (JSONException e) {
                                            // A reply that is not valid JSON or lacks code is only
                                            // logged; no toast is shown and the page stays as it
                                            // is.
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        // Only the base callback runs on a network error; nothing
                                        // is shown to the user here.
                                        super.onError(response);
                                    }
                                });
                    }
                }
            }
        });

        // Loads the page content on open; the second parameter is a manifest meta-data value read
        // through Urls.getAppMetaData.
        OkGo.<String>post("https://app-backend.example/api/weizhaoqian/infoform")
                .params("id", id)
                .params("baoming", Urls.getAppMetaData(this, "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();
                        try {
                            // Each level is read as text and parsed again: data, then top, form1
                            // and form2 inside it.
                            JSONObject jsonObject1 = new JSONObject(json);
                            String data = jsonObject1.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            String top = jsonObjectData.getString("top");
                            JSONObject jsonObjectTop = new JSONObject(top);
                            String icon = jsonObjectTop.getString("icon");
                            Glide.with(SudaoproductdetailsActivity.this).load(icon).into(mIcon);
                            mTitle.setText(jsonObjectTop.getString("title"));
                            // Kept in a field as well as shown, because the submit callback
                            // forwards it to the success page.
                            tip = jsonObjectTop.getString("tip");
                            mTip.setText(jsonObjectTop.getString("tip"));
                            mNumber.setText(jsonObjectTop.getString("number"));
                            mNumbertext.setText(jsonObjectTop.getString("numbertext"));
                            mTime.setText(jsonObjectTop.getString("time"));
                            mTimetext.setText(jsonObjectTop.getString("timetext"));
                            mPrice.setText(jsonObjectTop.getString("price"));
                            mPricetext.setText(jsonObjectTop.getString("pricetext"));

                            // form1 supplies the title image of the first form section and the
                            // hint texts of the four inputs.
                            String form1 = jsonObjectData.getString("form1");
                            JSONObject jsonObjectForm1 = new JSONObject(form1);
                            String formtitleimg = jsonObjectForm1.getString("formtitleimg");
                            Glide.with(SudaoproductdetailsActivity.this).load(formtitleimg).into(mFormtitleimg);
                            mText1.setHint(jsonObjectForm1.getString("text1"));
                            mText2.setHint(jsonObjectForm1.getString("text2"));
                            mText3.setHint(jsonObjectForm1.getString("text3"));
                            mText4.setHint(jsonObjectForm1.getString("text4"));

                            // form1 options must be a JSON array; otherwise parsing throws here
                            // and the rest of this callback, including the option grid, is
                            // skipped.
                            String options1 = jsonObjectForm1.getString("options");
                            JSONArray jsonArray1 = new JSONArray(options1);
                            for (int i = 0; i < jsonArray1.length(); i++) {

                            }


                            // form2 supplies the second title image and the option list, each
                            // entry with a text and a param.
                            String form2 = jsonObjectData.getString("form2");
                            JSONObject jsonObjectForm2 = new JSONObject(form2);
                            String formtitleimg2 = jsonObjectForm2.getString("formtitleimg");
                            Glide.with(SudaoproductdetailsActivity.this).load(formtitleimg2).into(mFormtitleimg2);
                            String options = jsonObjectForm2.getString("options");
                            JSONArray jsonArray = new JSONArray(options);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                FuwuxihaoBean fuwuxihaoBean = new FuwuxihaoBean();
                                fuwuxihaoBean.text = jsonObject.getString("text");
                                fuwuxihaoBean.param = jsonObject.getString("param");

                                // The selected state is restored from the ShareDataUtils key equal
                                // to param, defaulting to "0"; a param outside these nine leaves
                                // the bean's own isSelect value.
                                if (fuwuxihaoBean.param.equals("gongjijin")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "gongjijin", "0");
                                } else if (fuwuxihaoBean.param.equals("shebao")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "shebao", "0");
                                } else if (fuwuxihaoBean.param.equals("house")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "house", "0");
                                } else if (fuwuxihaoBean.param.equals("car")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "car", "0");
                                } else if (fuwuxihaoBean.param.equals("card")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "card", "0");
                                } else if (fuwuxihaoBean.param.equals("weilidai")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "weilidai", "0");
                                } else if (fuwuxihaoBean.param.equals("bank")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "bank", "0");
                                } else if (fuwuxihaoBean.param.equals("baodan")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "baodan", "0");
                                } else if (fuwuxihaoBean.param.equals("no")) {
                                    fuwuxihaoBean.isSelect = ShareDataUtils.getString(SudaoproductdetailsActivity.this, "no", "0");
                                }

                                // A single restored "1" is enough to pass the option check on
                                // submit without tapping the grid again.
                                if (fuwuxihaoBean.isSelect.equals("1")) {
                                    isChoose = "1";
                                }

                                listChoose.add(fuwuxihaoBean);
                            }

                            // Three columns with vertical scrolling off; nine options fill three
                            // full rows.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(SudaoproductdetailsActivity.this, 3) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            fuwuxihaoAdapter = new FuwuxihaoAdapter(SudaoproductdetailsActivity.this, listChoose, new RvListener() {
                                @Override
                                public void onItemClick(int id, final int position) {
                                    // Set on every tap, including one that clears a box, and this
                                    // class never sets it back to "0".
                                    isChoose = "1";
                                    if (listChoose.get(position).isSelect.equals("0")) {
                                        listChoose.get(position).isSelect = "1";
                                        fuwuxihaoAdapter.notifyDataSetChanged();
                                        // The stored key is chosen by grid position, in the order
                                        // gongjijin, shebao, house, car, card, weilidai, bank,
                                        // baodan, no; a position past 8 changes only the bean.
                                        // Example: tapping unselected position 2 sets house to "1"
                                        // and stores "house" as "1", so the next submit sends
                                        // house=1.
                                        switch (position) {
                                            case 0:
                                                gongjijin = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "gongjijin", "1");
                                                break;
                                            case 1:
                                                shebao = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "shebao", "1");
                                                break;
                                            case 2:
                                                house = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "house", "1");
                                                break;
                                            case 3:
                                                car = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "car", "1");
                                                break;
                                            case 4:
                                                card = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "card", "1");
                                                break;
                                            case 5:
                                                weilidai = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "weilidai", "1");
                                                break;
                                            case 6:
                                                bank = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "bank", "1");
                                                break;
                                            case 7:
                                                baodan = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "baodan", "1");
                                                break;
                                            case 8:
                                                no = "1";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "no", "1");
                                                break;
                                        }
                                    } else {
                                        // Clearing mirrors the branch above, writing "0" to the
                                        // field and the key for the same position.
                                        listChoose.get(position).isSelect = "0";
                                        fuwuxihaoAdapter.notifyDataSetChanged();
                                        switch (position) {
                                            case 0:
                                                gongjijin = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "gongjijin", "0");
                                                break;
                                            case 1:
                                                shebao = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "shebao", "0");
                                                break;
                                            case 2:
                                                house = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "house", "0");
                                                break;
                                            case 3:
                                                car = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "car", "0");
                                                break;
                                            case 4:
                                                card = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "card", "0");
                                                break;
                                            case 5:
                                                weilidai = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "weilidai", "0");
                                                break;
                                            case 6:
                                                bank = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "bank", "0");
                                                break;
                                            case 7:
                                                baodan = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "baodan", "0");
                                                break;
                                            case 8:
                                                no = "0";
                                                ShareDataUtils.setString(SudaoproductdetailsActivity.this, "no", "0");
                                                break;
                                        }
                                    }


                                }
                            });
                            // Grid attached only after every option has been parsed, so a parse
                            // error leaves it empty.
                            mRv.setLayoutManager(gridLayoutManager);
                            mRv.setAdapter(fuwuxihaoAdapter);
                            fuwuxihaoAdapter.notifyDataSetChanged();
                            // The address page returns its choice through EventBus rather than an
                            // activity result.
                            mText3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpActivity(SudaoaddressActivity.class);
                                }
                            });

                        } catch (JSONException e) {
                            // On any parse error the remaining views, the option grid and the
                            // address click listener are left unset.
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the bound fields are null until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this page and cancels requests tagged with the activity, so
        // their callbacks do not touch views of a destroyed page.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Runs on the main thread, so it can update mText3 directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DizhiEventBean eventbusBean) {
        // Keeps the chosen address id and shows the address text.
        dizhiId = eventbusBean.id;
        mText3.setText(eventbusBean.address);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the dialog and returns true, so the default back handling that would finish
        // the page is skipped; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SudaotuijianDialog tuijianDialog = new SudaotuijianDialog(SudaoproductdetailsActivity.this, SudaoproductdetailsActivity.this);
            tuijianDialog.setCanceledOnTouchOutside(false);
            tuijianDialog.setCancelable(false);
            if (!tuijianDialog.isShowing()) {
                tuijianDialog.show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
