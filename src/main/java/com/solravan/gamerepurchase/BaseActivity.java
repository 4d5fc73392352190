/*
 * Supplies a shared screen frame for the app's activities. onCreate loads a base layout with a
 * header bar, a content frame and an error layout, inflates the subclass layout from getLayoutId
 * into that frame and binds ButterKnife fields against it. It then calls the initView,
 * initListener and initData hooks in that order. Header buttons route to overridable handlers, and
 * the back key reuses the left-button handler. A network-change receiver, registered in onCreate
 * and released in onDestroy, shows a toast when connectivity drops, while onResume and onPause
 * forward to MobclickAgent for analytics.
 */
package com.solravan.gamerepurchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solravan.gamerepurchase.utils.dialog.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity {

	private LinearLayout mBaseSearchHeader;

	/**
	 * Created lazily by showToast and then reused, so a new message replaces the text of the toast
	 * already on screen instead of queueing a second one.
	 */
	private Toast mToast;
	private RelativeLayout mBaseLayout;		//activity布局
	private RelativeLayout mLayoutHeadView;	//标题栏
	private FrameLayout mFraLayoutContent;	//自定义activity
	private ImageView mHeaderLeftImg;		//左侧返回imgview
	private ImageView mHeaderRightImg;		//右侧按钮imgview
	private TextView mHeaderTitle;			//标题栏文字
	private FrameLayout mBaseHeader;
	private TextView mRetryTitle;
	private TextView mRetryBtn;
	private RelativeLayout mErrorLayout;
	private RelativeLayout header_back_btn;
	public TextView tvRightwenzi;
	private IntentFilter intentFilter;
	private NetworkChangeReceiver networkChangeReceiver;
	public  LoadingDialog loadingDialog;

	Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base layout must be set before any findViewById below, since every header, content
		// and error view comes from it.
		setContentView(R.layout.activity_base);
		loadingDialog = new LoadingDialog(this);
		mBaseLayout = (RelativeLayout) findViewById(R.id.relLayoutBase);
		mFraLayoutContent = (FrameLayout) findViewById(R.id.fraLayoutContent);

		mBaseHeader = (FrameLayout) findViewById(R.id.base_header);
		mLayoutHeadView = (RelativeLayout) findViewById(R.id.base_header_layout);
		header_back_btn = (RelativeLayout) findViewById(R.id.header_back_btn);
		mHeaderLeftImg = (ImageView) findViewById(R.id.header_left_img);
		mHeaderTitle = (TextView) findViewById(R.id.header_title);

		mHeaderRightImg = (ImageView) findViewById(R.id.header_right_img);
		tvRightwenzi = (TextView) findViewById(R.id.tvRightwenzi);
		mErrorLayout = (RelativeLayout) findViewById(R.id.errorLayout);
		mRetryTitle = (TextView) findViewById(R.id.retryTitle);

		//加载自定义activity页面布局
		if (getLayoutId() != -1) {
			// A subclass returning -1 gets no inflated content; attaching to the frame (third
			// argument true) puts the subclass views inside mFraLayoutContent, below the shared
			// header.
			LayoutInflater.from(this).inflate(getLayoutId(), mFraLayoutContent, true);
		}
		// Binding is scoped to the content frame, so subclass @BindView fields resolve against
		// views inside that frame; the Unbinder is kept for onDestroy.
		unbinder = ButterKnife.bind(this, mFraLayoutContent);
		// The hooks run after all base views are found and fields are bound, but before the header
		// click listeners and the network receiver below are set up.
		initView();
		initListener();
		initData();

		mHeaderLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderLeftClicked();
			}
		});
		mHeaderRightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHeaderRightClicked();
			}
		});
		intentFilter = new IntentFilter();
		//给intentFilter添加广播动作
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		networkChangeReceiver = new NetworkChangeReceiver();
		//动态注册broadcastReceiver,
		registerReceiver(networkChangeReceiver, intentFilter);
	}

	/**
	 * Layout resource for the subclass content; -1 means none is inflated.
	 */
	protected abstract int getLayoutId();

	protected void initView(){}

	protected void initData(){}

	protected void initListener(){}

	protected void onLeftBtnClick(){}

	protected void onRetryBtnClick(){}

	/**
	 * A null or empty argument leaves the current retry text in place.
	 */
	protected void setRetryText(String retryText){
		if(!TextUtils.isEmpty(retryText)){
			mRetryTitle.setText(retryText);
		}
	}

	/**
	 * 隐藏或者显示activity标题栏
	 *
	 * @param toggle  true的时候为显示
	 */
	public void toggleBaseHeader(boolean toggle){
		if(toggle){
			mBaseHeader.setVisibility(View.VISIBLE);
		} else{
			mBaseHeader.setVisibility(View.GONE);
		}
	}

	public void toggleBaserightwenzi(boolean tg) {
		if (tg){
			tvRightwenzi.setVisibility(View.VISIBLE);
		}else{
			tvRightwenzi.setVisibility(View.GONE);
		}
	}


	public void setHeaderColor(int colorValue){
		mLayoutHeadView.setBackgroundColor(colorValue);
	}

	public void setHeaderTitle(int titleId){
		mHeaderTitle.setText(getString(titleId));
	}

	public void setHeaderTitle(String title){
		mHeaderTitle.setText(title);
	}

	protected void toggleHeaderRightBtn(boolean toggle){
		if(toggle){
			mHeaderRightImg.setVisibility(View.VISIBLE);
		} else{
			mHeaderRightImg.setVisibility(View.GONE);
		}
	}

	protected void headerBackBtn(boolean toggle){
		if(toggle){
			header_back_btn.setVisibility(View.VISIBLE);
		} else{
			header_back_btn.setVisibility(View.GONE);
		}
	}

	/**
	 * By default this closes the screen; onBackPressed also calls it, so an override changes both
	 * the header left button and the system back key.
	 */
	protected void onHeaderLeftClicked(){
		this.finish();
	}

	protected void onHeaderRightClicked(){

	}

	protected void onSearchHeaderClicked(){

	}


	@Override
	public void onBackPressed() {
		onHeaderLeftClicked();
	}

	protected void toggleErrorLayout(boolean toggle){
		if(toggle){
			mErrorLayout.setVisibility(View.VISIBLE);
		} else{
			mErrorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides only the inner header layout, whereas toggleBaseHeader hides the whole header frame
	 * around it.
	 */
	protected void headerVisible(boolean toggle){
		if(toggle){
			mLayoutHeadView.setVisibility(View.VISIBLE);
		} else{
			mLayoutHeadView.setVisibility(View.GONE);
		}
	}

	protected void setHeaderLeftImg(int drable){
		mHeaderLeftImg.setImageResource(drable);
	}

	protected void setHeaderRightImg(int drable){
		mHeaderRightImg.setImageResource(drable);
	}

	/**
	 * 跳转activity
	 *
	 * @param clz 跳转到Activity
	 * @param bundle 要传的Bundle
	 */
	public void jumpActivity(Class<?> clz, Bundle bundle) {
		Intent intent = new Intent(this, clz);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 跳转activity
	 *
	 * @param clz 跳转到Activity
	 * @param bundle 要传的Bundle
	 */
	public void jumpActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
		Intent intent = new Intent(this, clz);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	public void jumpActivity(Class<?> clz) {
		jumpActivity(clz, null);
		}

	public void jumpActivityClearTask(Class<?> clz) {
		Intent intent = new Intent(this, clz);
		// NEW_TASK with CLEAR_TASK starts the target as the root of a fresh task and finishes
		// every activity previously in that task, so back cannot return here; no extras are
		// passed.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/**
	 * 根据资源ID显示Toast
	 *
	 * @param id 资源ID
	 */
	protected void showToast(int id) {
		showToast(getResources().getString(id));
	}

	/**
	 * 显示长时间的Toast
	 *
	 * @param msg
	 */
	protected void showToast(String msg) {
		if (null == mToast) {
			mToast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		} else {
			mToast.setText(msg);
		}
		mToast.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the bind and registerReceiver calls in onCreate; the receiver must be
		// unregistered here or the destroyed activity leaks it.
		unbinder.unbind();
		unregisterReceiver(networkChangeReceiver);
	}

	/**
	 * 为了给上层获取颜色，M以上需要做一次区分
	 */
	protected int getResColor(@ColorRes int colorId) {
		// Context.getColor exists only from API 23 (M); older devices fall back to
		// Resources.getColor.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getColor(colorId) : getResources().getColor(colorId);
	}


	/**
	 * Inner (non-static) class so it can call the activity's getSystemService; it only reacts when
	 * the network is lost and stays silent on reconnect.
	 */
	class NetworkChangeReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager)
					getSystemService(Context.CONNECTIVITY_SERVICE);//获取到系统服务的管理类
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();//判断网络显示状态
			// A null active network means no connection at all; either case shows a short toast.
			if (networkInfo == null || !networkInfo.isAvailable()){
				Toast.makeText(context,"当前网络不可用", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
