/*
 * Lists the user's saved addresses from the server and lets the user pick one or open
 * SudaoAddaddressActivity to add another. initList posts the channel value and the stored user id,
 * then either shows the empty layout or builds a RecyclerView adapter from the parsed entries.
 * Tapping an entry posts a DizhiEventBean with that entry's address and id on the default EventBus
 * and closes the screen, so the choice reaches the caller as an event. The screen reloads whenever
 * a RefreshaddresslistEventBean arrives, and it stays registered on EventBus from initView until
 * onDestroy.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.DizhiEventBean;
import com.solravan.gamerepurchase.eventbusbean.RefreshaddresslistEventBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SudaoAddressAdapter;
import com.solravan.gamerepurchase.rv.bean.SudaoaddressBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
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

public class SudaoaddressActivity extends BaseActivity {


    @BindView(R.id.add)
    TextView mAdd;
    @BindView(R.id.llempty)
    LinearLayout mLlempty;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_right_img)
    ImageView mHeaderRightImg;
    @BindView(R.id.addTop)
    TextView mAddTop;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    /**
     * Replaced with a fresh list at the start of each initList call. The response callback reads
     * this field when it runs, not the list that existed when the request was sent.
     */
    private List<SudaoaddressBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudaoaddress;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        initList();

        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(SudaoAddaddressActivity.class);
            }
        });

        // mAddTop is hidden while the empty layout is shown and visible when the list has entries.
        mAddTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(SudaoAddaddressActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops refresh events from reaching a destroyed activity. cancelTag drops
        // any list request tagged with this activity, so its callback does not run after destroy.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Delivered on the main thread, so initList and its view updates start from the UI thread.
     * Each event triggers a full reload that replaces the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RefreshaddresslistEventBean refreshaddresslistEventBean) {
        initList();
    }

    private void initList() {
        list = new ArrayList<>();
        OkGo.<String>post("https://api.example/api/address/list.html")
                .params("baoming", Urls.getAppMetaData(SudaoaddressActivity.this, "UMENG_CHANNEL"))
                .params("userid", ShareDataUtils.getString(SudaoaddressActivity.this, "fqyuid", ""))
                .tag(this)
                .execute(new StringCallback() {
                    // Only success is handled here, so a failed request leaves the screen as it
                    // was.
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            // Only the exact text [] selects the empty state. Any other text,
                            // including an array with whitespace inside, is parsed as an array
                            // below.
                            if (data.equals("[]")) {
                                mLlempty.setVisibility(View.VISIBLE);
                                mRv.setVisibility(View.GONE);
                                mAddTop.setVisibility(View.GONE);
                            } else {
                                mLlempty.setVisibility(View.GONE);
                                mRv.setVisibility(View.VISIBLE);
                                mAddTop.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = new JSONArray(data);
                                // Overlapping calls each fill whichever list the field holds when
                                // their response arrives. Clearing first stops a later response
                                // from appending to an earlier one's entries.
                                list.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is cast to JSONObject, and only its address and
                                    // id strings are kept. A missing key ends parsing through the
                                    // JSONException catch before any adapter is built.
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                    SudaoaddressBean sudaoaddressBean = new SudaoaddressBean();
                                    sudaoaddressBean.address = jsonObject1.getString("address");
                                    sudaoaddressBean.id = jsonObject1.getString("id");
                                    list.add(sudaoaddressBean);
                                }

                                // Captured in a final local so taps index into exactly the list
                                // this adapter displays. For example, after a refresh starts, the
                                // field points to a new empty list while this adapter still shows
                                // the old rows, and shown.get(position) still matches the tapped
                                // row.
                                final List<SudaoaddressBean> shown = list;
                                SudaoAddressAdapter sudaoAddressAdapter = new SudaoAddressAdapter(SudaoaddressActivity.this, shown, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // The id argument is not used; the entry is looked up by
                                        // position.
                                        EventBus.getDefault().post(new DizhiEventBean(shown.get(position).address, shown.get(position).id));
                                        finish();
                                    }
                                });
                                // Every successful non-empty load sets a new layout manager and
                                // adapter, replacing the previous ones.
                                mRv.setLayoutManager(new LinearLayoutManager(SudaoaddressActivity.this));
                                mRv.setAdapter(sudaoAddressAdapter);
                            }
                        } catch (JSONException e) {
                            // Visibility is switched before parsing, so a failure on a non-empty
                            // response leaves the list view showing its previous adapter.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
