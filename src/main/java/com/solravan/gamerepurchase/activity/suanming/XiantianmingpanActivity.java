/*
 * Fetches a chart of up to five four-column rows for one task and shows it in a RecyclerView
 * through BiaogetestAdapter. initView sets up the back button, starts getData, and sets up Next,
 * which forwards taskid to WuxingActivity. getData reads taskid from the intent and posts it. In
 * the success callback it builds the list field: first a marker row, then one PaipanBean for each
 * of line1 to line5 in the reply. The adapter and layout manager are attached only after all five
 * lines parse. Until then, and after a failure, the RecyclerView has no adapter.
 */
package com.solravan.gamerepurchase.activity.suanming;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.BiaogetestAdapter;
import com.solravan.gamerepurchase.rv.bean.PaipanBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiantianmingpanActivity extends BaseActivity {
    @BindView(R.id.header_left_img)
    ImageView mHeaderLeftImg;
    @BindView(R.id.header_back_btn)
    RelativeLayout mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.base_header_layout)
    RelativeLayout mBaseHeaderLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.next)
    TextView mNext;
    /**
     * Set in getData, not in initView. getData runs before the Next listener is attached, so a
     * click always reads the value taken from the intent.
     */
    String taskid;
    /**
     * Rows are appended here in onSuccess, and the shown code never clears the list. It holds at
     * most six entries: the marker row plus one row for each of the five lines.
     */
    private List<PaipanBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xtmp;
    }

    @Override
    protected void initView() {
        super.initView();
        toggleBaseHeader(false);
        mHeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is asynchronous, so the Next listener below is attached while the reply is
        // still pending.
        getData();
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putString("taskid",taskid);
                jumpActivity(WuxingActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shows the loading dialog, reads the task id and posts it. The reply is handled in the
     * callbacks below, and both of them dismiss the dialog.
     */
    private void getData() {
        loadingDialog.show();
        taskid=getIntent().getStringExtra("taskid");
        OkGo.<String>post("https://api.example/api/bazi/panzi.html")
                .tag(this)
                .params("taskid", taskid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectData = new JSONObject(data);
                            // The first row only has str1 set, to "1", and its other fields stay
                            // unset. It is added before any line is parsed, so it always comes
                            // first in the list.
                            PaipanBean headerBean = new PaipanBean();
                            headerBean.str1 = "1";
                            list.add(headerBean);
                            String line1 = jsonObjectData.getString("line1");
                            JSONArray jsonArrayLine1 = new JSONArray(line1);
                            // str1 to str4 take elements 0 to 3, and the bean is added only when
                            // index 3 is reached. For example, ["a","b","c"] adds no row, and
                            // ["a","b","c","d","e"] adds a row a,b,c,d with "e" ignored.
                            PaipanBean paipanBean = new PaipanBean();

                            for (int i = 0; i < jsonArrayLine1.length(); i++) {
                                if (i == 0) {
                                    paipanBean.str1 = (String) jsonArrayLine1.get(i);
                                }
                                if (i == 1) {
                                    paipanBean.str2 = (String) jsonArrayLine1.get(i);
                                }
                                if (i == 2) {
                                    paipanBean.str3 = (String) jsonArrayLine1.get(i);
                                }
                                if (i == 3) {
                                    paipanBean.str4 = (String) jsonArrayLine1.get(i);
                                    list.add(paipanBean);
                                }
                            }

                            // line2 to line5 follow the same four-element rule. Each one uses its
                            // own bean, so the rows never share a PaipanBean instance.
                            String line2 = jsonObjectData.getString("line2");
                            JSONArray jsonArrayLine2 = new JSONArray(line2);
                            PaipanBean paipanBean2 = new PaipanBean();
                            for (int i = 0; i < jsonArrayLine2.length(); i++) {
                                if (i == 0) {
                                    paipanBean2.str1 = (String) jsonArrayLine2.get(i);
                                }
                                if (i == 1) {
                                    paipanBean2.str2 = (String) jsonArrayLine2.get(i);
                                }
                                if (i == 2) {
                                    paipanBean2.str3 = (String) jsonArrayLine2.get(i);
                                }
                                if (i == 3) {
                                    paipanBean2.str4 = (String) jsonArrayLine2.get(i);
                                    list.add(paipanBean2);
                                }
                            }
                            String line3 = jsonObjectData.getString("line3");
                            JSONArray jsonArrayLine3 = new JSONArray(line3);
                            PaipanBean paipanBean3 = new PaipanBean();
                            for (int i = 0; i < jsonArrayLine3.length(); i++) {
                                if (i == 0) {
                                    paipanBean3.str1 = (String) jsonArrayLine3.get(i);
                                }
                                if (i == 1) {
                                    paipanBean3.str2 = (String) jsonArrayLine3.get(i);
                                }
                                if (i == 2) {
                                    paipanBean3.str3 = (String) jsonArrayLine3.get(i);
                                }
                                if (i == 3) {
                                    paipanBean3.str4 = (String) jsonArrayLine3.get(i);
                                    list.add(paipanBean3);
                                }
                            }
                            String line4 = jsonObjectData.getString("line4");
                            JSONArray jsonArrayLine4 = new JSONArray(line4);
                            PaipanBean paipanBean4 = new PaipanBean();
                            for (int i = 0; i < jsonArrayLine4.length(); i++) {
                                if (i == 0) {
                                    paipanBean4.str1 = (String) jsonArrayLine4.get(i);
                                }
                                if (i == 1) {
                                    paipanBean4.str2 = (String) jsonArrayLine4.get(i);
                                }
                                if (i == 2) {
                                    paipanBean4.str3 = (String) jsonArrayLine4.get(i);
                                }
                                if (i == 3) {
                                    paipanBean4.str4 = (String) jsonArrayLine4.get(i);
                                    list.add(paipanBean4);
                                }
                            }
                            // A missing line key throws here before the adapter is built. Rows
                            // already appended to list then stay in the field but are never shown.
                            String line5 = jsonObjectData.getString("line5");
                            JSONArray jsonArrayLine5 = new JSONArray(line5);
                            PaipanBean paipanBean5 = new PaipanBean();
                            for (int i = 0; i < jsonArrayLine5.length(); i++) {
                                if (i == 0) {
                                    paipanBean5.str1 = (String) jsonArrayLine5.get(i);
                                }
                                if (i == 1) {
                                    paipanBean5.str2 = (String) jsonArrayLine5.get(i);
                                }
                                if (i == 2) {
                                    paipanBean5.str3 = (String) jsonArrayLine5.get(i);
                                }
                                if (i == 3) {
                                    paipanBean5.str4 = (String) jsonArrayLine5.get(i);
                                    list.add(paipanBean5);
                                }
                            }
                            // The click listener is empty, so tapping a row does nothing.
                            BiaogetestAdapter biaogetestAdapter = new BiaogetestAdapter(XiantianmingpanActivity.this, list, new RvListener() {
                                @Override
                                public void onItemClick(int id, int position) {

                                }
                            });
                            // The layout manager is set together with the adapter. That way the
                            // RecyclerView is configured only once the data is complete.
                            mRv.setLayoutManager(new LinearLayoutManager(XiantianmingpanActivity.this));
                            mRv.setAdapter(biaogetestAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure only the dialog is closed. The list stays
                        // unchanged and no adapter is attached.
                        loadingDialog.dismiss();
                    }
                });
    }
}
