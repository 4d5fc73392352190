/*
 * Lists the saved addresses of the user whose id is stored under "fqyuid" and returns the one the
 * user taps. getData fetches the list and rebuilds the adapter, and a tap posts GetdizhiEventBean
 * with that entry's id, username, address and phone and then closes the screen. The activity
 * registers on EventBus in initView, so each RefreshDizhiEventBean fetches the list again. Both
 * add buttons open AddaddressActivity, and onDestroy unregisters from EventBus and cancels
 * requests tagged with this activity.
 */
package com.solravan.gamerepurchase.activity.dabai;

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
import com.solravan.gamerepurchase.eventbusbean.GetdizhiEventBean;
import com.solravan.gamerepurchase.eventbusbean.RefreshDizhiEventBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.DizhilistAdapter;
import com.solravan.gamerepurchase.rv.bean.DizhilistBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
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

public class DizhilistActivity extends BaseActivity {

    @BindView(R.id.header_left_img)
    ImageView headerLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout headerBackBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right_img)
    ImageView headerRightImg;
    @BindView(R.id.base_header_layout)
    RelativeLayout baseHeaderLayout;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.add2)
    TextView add2;

    @Override
    protected int getLayoutId() {
        return R.layout.dabaidizhilist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        super.initView();
        // toggleBaseHeader is called with false, and the header views bound from this layout carry
        // the back button used below.
        toggleBaseHeader(false);
        // Registration here is paired with unregister in onDestroy; only while registered does
        // RefreshDizhiEventBean reach messageEventBus.
        EventBus.getDefault().register(this);
        getData();
        headerBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // add2 and add both open the same add-address screen.
        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(AddaddressActivity.class);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(AddaddressActivity.class);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Delivered on the main thread, and each event starts a fresh request through getData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RefreshDizhiEventBean event) {

        getData();
    }

    /**
     * Each load replaces this list, and the tap listener reads the field, so a tap indexes the
     * list of the latest load.
     */
    private List<DizhilistBean> list = new ArrayList<>();

    private void getData() {
        // Asks for page 0 with pagenumber 10, and the user id defaults to "" when nothing is
        // stored under "fqyuid".
        String url = "https://backend.example/api/address/list.html?userid=" + ShareDataUtils.getString(this, "fqyuid", "") + "&page=0&pagenumber=10&listorder";
        OkGo.<String>get(url).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");

                            list = new ArrayList<>();
                            // The empty case is chosen by comparing the raw text with "[]", and
                            // any other text goes to the branch that parses an array.
                            if (data.equals("[]")) {
                                empty.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            } else {
                                empty.setVisibility(View.GONE);
                                rv.setVisibility(View.VISIBLE);
                                // For each element the four string fields are copied into a
                                // DizhilistBean, and a missing key ends parsing in the catch
                                // below.
                                JSONArray jsonArray = new JSONArray(data);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                    DizhilistBean dizhilistBean = new DizhilistBean();
                                    dizhilistBean.address = jsonObject1.getString("address");
                                    dizhilistBean.phone = jsonObject1.getString("phone");
                                    dizhilistBean.username = jsonObject1.getString("username");
                                    dizhilistBean.id = jsonObject1.getString("id");
                                    list.add(dizhilistBean);
                                }
                                // A new adapter and layout manager are set on every load instead
                                // of updating the old adapter.
                                DizhilistAdapter dizhilistAdapter = new DizhilistAdapter(DizhilistActivity.this, list, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // The selection travels to EventBus subscribers as
                                        // GetdizhiEventBean before this screen closes.
                                        EventBus.getDefault().post(new GetdizhiEventBean(list.get(position).id, list.get(position).username, list.get(position).address, list.get(position).phone));
                                        finish();
                                    }
                                });
                                rv.setLayoutManager(new LinearLayoutManager(DizhilistActivity.this));
                                rv.setAdapter(dizhilistAdapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
