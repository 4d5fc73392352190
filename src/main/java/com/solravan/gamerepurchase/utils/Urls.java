/*
 * Holds the app's endpoint addresses as string constants, most built by appending a relative path
 * to one base address, plus a few mutable static fields any component can share. getAppMetaData
 * reads one string from the app's manifest meta-data and returns null whenever a lookup step
 * fails. clickProduct and clickProduct2 turn a product tap into one started activity. Which
 * activity depends on whether id and url are empty and on the isJiben flag: either the web view
 * screen or the product-details screen. clickProduct first sends the user to the login screen when
 * no user id is stored, while clickProduct2 skips that check.
 */
package com.solravan.gamerepurchase.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.sudao.SudaoproductdetailsActivity;

/**
 * url接口
 */
public class Urls {
    /**
     * Public mutable flag defaulting to "0". Both click methods take a parameter with the same
     * name, which hides this field inside them, so their routing follows only the value the caller
     * passes.
     */
    public static String isJiben="0";
    /**
     * Shared mutable path that starts empty; nothing in this class reads or writes it.
     */
    public static String mOutputPath="";
    /**
     * Shared database handle kept static so any component can reach it; it is null until assigned,
     * so readers need it set up first.
     */
    public static SQLiteDatabase database;
    /**
     * Base prefix for most endpoints below. It ends with a slash, so each relative path is
     * appended without a leading one, e.g. SERVER + "api/user/login.html". Two constants use full
     * addresses on other hosts instead. Some paths end in .html and others don't, so callers use
     * each constant as it stands.
     */
    public static final String SERVER = "https://api.example/";

    //日历服务器
    public static final String SUANMINGHOME = SERVER+"api/default/home.html";

    //黄历广告
    public static final String HUANGLIGUANGGAO = SERVER+"api/default/huangli.html";

    //我的页面服务器
    public static final String USERCENTER = SERVER+"api/default/usercenter.html";

    //补充资料的提交
    public static final String ALLINFO = SERVER+"api/info/edit.html";

    //补充资料的提交
    public static final String EDITINFO = SERVER+"api/info/edit.html";

    //英文APP是否进行充值的校验
    public static final String ISZHIFU = SERVER+"api/default/zhifu.html";

    //我的购买列表
    public static final String MYLIST = SERVER+"api/default/mylist.html";

    //华箭集里面的get方法
    public static final String HOME = SERVER+"api/huajianji/home.html";

    //华箭集 添加账单
    public static final String ADDLIST = SERVER+"api/huajianji/add.html";

    //华箭集编辑账单
    public static final String EDIT = SERVER+"api/huajianji/edit.html";

    //删除账单
    public static final String DELETEZHANGDAN = SERVER+"api/huajianji/delete.html";

    //华箭集icon
    public static final String ICONLIST = SERVER+"api/huajianji/icons.html";

    //华箭集详情
    public static final String DETAILS = SERVER+"api/huajianji/detail.html";

    //华箭集账单列表
    public static final String ZHANGDANLIST = SERVER+"api/huajianji/zhandan.html";

    //八字排盘
    public static final String PANZI = SERVER+"api/bazi/panzi.html";

    //八字全排表
    public static final String CESUANYUNSHI = SERVER+"api/bazi/yunshi.html";

    //查询结果
    public static final String CESUOQUERY = SERVER+"api/bazi/query.html";

    //运势详情
    public static final String YUNSHIDETAILS = SERVER+"api/yunshi/detail.html";

    //合婚列表
    public static final String HEHUNLIST = SERVER+"api/hehun/list.html";

    //合婚结果
    public static final String HEHUNRESULT = SERVER+"api/hehun/query.html";

    //八字列表
    public static final String CESUOJILU = SERVER+"api/bazi/list.html";

    //八字的性格
    public static final String XIANGWANG = SERVER+"api/hehun/xiangwang.html";

    //八字的潜质
    public static final String QINGGAN = SERVER+"api/bazi/qinggan.html";

    //八字的事业
    public static final String SHIYE = SERVER+"api/bazi/shiye.html";

    //八字的明运
    public static final String MINGYUN = SERVER+"api/bazi/minglun.html";

    //八字的五行
    public static final String WUXING = SERVER+"api/bazi/wuxing.html";

    //八字的财运
    public static final String CAIYUN = SERVER+"api/bazi/caiyun.html";

    //合婚结果页面的缘分
    public static final String YUANFEN = SERVER+"api/hehun/yuanfen.html";

    //合婚结果页面的姻缘
    public static final String PEIOU = SERVER+"api/hehun/peiou.html";

    //合婚结果页面的姻缘
    public static final String TEZHI = SERVER+"api/hehun/tezhi.html";

    //合婚结果页面的配偶指数
    public static final String HEHUNZHISHU = SERVER+"api/hehun/zhishu.html";

    //子女同步
    public static final String ZINVTONGBU = SERVER+"api/hehun/zinvtongbu.html";

    //合婚结果页面的姻缘
    public static final String MINGGONG = SERVER+"api/hehun/jiexi.html";

    //合婚结果页面的配偶指数
    public static final String MOQI = SERVER+"api/hehun/moqi.html";

    //新闻列表
    public static final String NEWS = SERVER+"api/news/list.html";

    //新闻详情
    public static final String NEWSDETAILS = SERVER+"api/product/click.html";

    //新闻点击数量
    public static final String CLICK = SERVER+"api/product/click.html";

    //广告
    public static final String AD = SERVER+"api/bazi/ad.html";

    //轮播图
    public static final String INDEXBANNER = SERVER+"api/xyqb/indexbanner.html";

    //开光弹窗
    public static final String KAIGUAN = "https://popup.example/api/huajianji/faxian.html";

    //二级列表
    public static final String SECENDLIST = SERVER+"api/product/list.html";

    //榕树列表
    public static final String RONGSHUINDEX = SERVER+"api/xyqb/index.html";

    //榕树点赞
    public static final String RONGSHULIKE = SERVER+"api/xyqb/like.html";

    //更多置顶
    public static final String MORETOP = SERVER+"api/xyqb/moretop.html";

    //我的点赞
    public static final String CAINIXIHUAN = SERVER+"api/youhuiquan/like.html";

    //看见上新
    public static final String JUPEI = SERVER+"api/xyqb/jp.html";

    //消息的发送
    public static final String SENDMSM = SERVER+"api/user/sms.html";

    //消息列表
    public static final String MESSAGELIST = SERVER+"api/msg/index.html";

    //消息的红点提醒
    public static final String REDPOINT = SERVER+"api/msg/red.html";

    //报名领取运单
    public static final String ADDYUNDAN = SERVER+"api/order/add.html";

    //统工运单列表
    public static final String YUNDANLIST = SERVER+"api/order/list.html";

    //统工运单详情
    public static final String YUNDANDETAILS = SERVER+"api/order/detail.html";

    //统工运单编辑
    public static final String YUNDANEDIT = SERVER+"api/order/edit.html";

    //华箭集支付订单的查询
    public static final String PAYINFO = SERVER+"api/prepay/payinfo.html";

    //订单支付后回调的接口
    public static final String PAYRESULT = SERVER+"api/prepay/payresult.html";

    //判断是否载入完成
    public static final String ISCOMPLATE = SERVER+"api/info/iscomplate.html";

    //借款页面列表
    public static final String DAIKUANLIST = "https://loans.example/ShopV2/Product/getProductList.html";

    //地址列表
    public static final String ADDRESSLIST = SERVER+"api/address/list.html";

    //地址新增
    public static final String ADDRESSADD = SERVER+"api/address/add.html";

    //地址删除
    public static final String DELETEADDRESS = SERVER+"api/address/delete.html";

    //地址修改
    public static final String ADDRESSMODIFY = SERVER+"api/address/edit.html";

    //数道系列的接口
    //生成新单据或获取已有单据的详情
    public static final String SUDAOINDEX = SERVER+"api/weizhaoqian/index";

    //参加电洗调研页面后卖点
    public static final String DABAIINDEX = SERVER+"api/youhuiquan/index.html";

    //地址列表
    public static final String DABAIADDRESSLIST = SERVER+"api/address/list.html";

    //洗单成功，判断是否显示兑换泛买币弹窗
    public static final String DABAITANCHUANG = SERVER+"api/weizhaoqian/tanchuang.html" ;

    //兑换泛买币后将需求信息更新
    public static final String SAVEINFO = SERVER+"api/weizhaoqian/saveinfo";

    //自定义商品列表
    public static final String DABAIGOODS = SERVER+"api/weizhaoqian/goods" ;

    //兑换流水
    public static final String DABAIHISTORY = SERVER+"api/dingdan/history" ;

    //确认订单
    public static final String DABAIXIADAN = SERVER+"api/dingdan/order" ;

    //更换商品
    public static final String DABAICHANGEGOODS = SERVER+"api/dingdan/change" ;

    //新增地址
    public static final String DABAIADDADDRESS = SERVER+"api/address/add" ;

    //修改地址
    public static final String DABAIEDITADDRESS = SERVER+"api/address/edit" ;

    //删除地址
    public static final String DABAIDELETEADDRESS = SERVER+"api/address/delete" ;

    //福利单页
    public static final String DABAIFUDONG = SERVER+"api/weizhaoqian/fudong.html" ;

    //会员专享
    public static final String DABAIDETAIL = SERVER+"api/youhuiquan/detail.html" ;

    //消息单页
    public static final String DABAIMSG = SERVER+"api/msg/index" ;

    //我的推荐
    public static final String MYTUIJIAN = SERVER+"api/weizhaoqian/mytuijian" ;

    //数道分类
    public static final String DABAICATEGORIES = SERVER+"api/weizhaoqian/category" ;


    //开始单据接口
    public static final String NEEDFORM = SERVER+"api/weizhaoqian/needform" ;

    //开始单据填写资料
    public static final String INFOFORM = SERVER+"api/weizhaoqian/infoform" ;


    //小程序接口
    //新闻列表
    public static final String BACKLIST = SERVER+"api/weizhaoqian/backlist" ;

    //首页子列表
    public static final String HOMESUBLIST = SERVER+"api/weizhaoqian/sublist" ;

    //我的订单列表
    public static final String ORDERLIST = SERVER+"api/weizhaoqian/orderlist.html" ;

    //企校圈
    public static final String QQQUANZI = SERVER+"api/weizhaoqian/qqquanzi" ;

    //诸子文库
    public static final String ZHUSHOU = SERVER+"api/weizhaoqian/zhushou" ;

    //更新订单
    public static final String ORDERUPDATE = SERVER+"api/weizhaoqian/orderupdate.html" ;


    //榕树私单的接口
    //土豪接单
    public static final String ADDITEM = SERVER+"api/cun/additem" ;

    //我的订单列表
    public static final String CUNLIST = SERVER+"api/cun/list" ;

    //我的订单详情
    public static final String CUNDETAILS = SERVER+"api/cun/detail" ;

    //榕树存款
    public static final String ADDCUNKUAN = SERVER+"api/cun/add" ;

    //榕树故事
    public static final String COMPLATE = SERVER+"api/cun/complate" ;

    //榕树删除
    public static final String DELETE = SERVER+"api/cun/delete" ;

    //榕树修改
    public static final String MODIFY = SERVER+"api/cun/edit" ;

    ////获取验证码
    public static final String GETCODE = SERVER + "api/user/sendsms.html";
    ////判断登录接口，
    public static final String LOGIN = SERVER + "api/user/login.html";

    public static final String SWITCH = SERVER + "api/user/serverdate.html";

    /**
     * Compile-time constant: like the URL strings, it is inlined into every class that reads it,
     * so changing it needs those classes rebuilt too.
     */
    public static final String MD5STRING = "<md5-salt-placeholder>";
    /**
     * 根据key获取AndroidManifest 中 meta-data中对应的值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getAppMetaData(Context context, String key) {
        // Returns null early for a null context or an empty key. equals is called on key, so key
        // itself must not be null.
        if (context == null || key.equals("")) {
            return null;
        }
        // Stays null unless every lookup below succeeds and the key is present, so null is the one
        // signal for "no value".
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Asks for this app's own ApplicationInfo with GET_META_DATA; without that flag
                // the metaData bundle is not filled in.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString yields null when the key is absent or the stored value
                        // is not a String, e.g. a numeric meta-data entry comes back as null here.
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; execution falls through and the method returns
            // null.
            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * Routes a product tap with no login check. An empty id opens the web view with url; a
     * non-empty id with an empty url opens product details; with both set, isJiben "1" gives the
     * web view and any other value gives details. Example: id "7", url "", isJiben "1" still opens
     * details, because the empty-url test runs before the flag. isJiben is only read when url is
     * non-empty.
     */
    public static void clickProduct2(Context context, String url, String id,String isJiben) {
        // Tested first, so an empty id overrides everything else: id "" with url "" opens the web
        // view with an empty url.
        if (id.equals("")){
            Intent intent=new Intent();
            intent.setClass(context, NewwebviewAcitivity.class);
            intent.putExtra("url",url);
            // An empty title extra is always sent on the web view path.
            intent.putExtra("title","");
            context.startActivity(intent);
            // Returning here keeps the branches below from starting a second activity.
            return;
        }
        if(url.equals("")) {
            Intent intent = new Intent();
            intent.setClass(context, SudaoproductdetailsActivity.class);
            intent.putExtra("id", id);
            // On this branch the url extra is always the empty string, so only the id carries
            // information.
            intent.putExtra("url", url);
            context.startActivity(intent);
        }else{
            // Compared as the string "1"; any other value, including "0" or "", falls through to
            // the details screen.
            if (isJiben.equals("1")){
                Intent intent=new Intent();
                intent.setClass(context, NewwebviewAcitivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title","");
                context.startActivity(intent);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, SudaoproductdetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * Same routing as clickProduct2, gated on a stored user id. When the value read for key fqyuid
     * is empty, only the login screen opens and no product screen is started.
     */
    public static void clickProduct(Context context, String url, String id,String isJiben) {
        // Any result equal to the empty string counts as signed out.
        if (ShareDataUtils.getString(context,"fqyuid","").equals("")){
            Intent intent=new Intent();
            intent.setClass(context, LoginActivity.class);
            // The login intent carries no id, url or flag, so the tapped product is not passed on.
            context.startActivity(intent);
            return;
        }
        // From here on the branches match clickProduct2 one for one, so a routing change must be
        // made in both methods to keep them consistent.
        if (id.equals("")){
            Intent intent=new Intent();
            intent.setClass(context, NewwebviewAcitivity.class);
            intent.putExtra("url",url);
            intent.putExtra("title","");
            context.startActivity(intent);
            return;
        }
        if(url.equals("")) {
            Intent intent = new Intent();
            intent.setClass(context, SudaoproductdetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }else{
            // Reached only when both id and url are non-empty; e.g. isJiben "1" with id "3" and
            // url "u" opens the web view at "u".
            if (isJiben.equals("1")){
                Intent intent=new Intent();
                intent.setClass(context, NewwebviewAcitivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title","");
                context.startActivity(intent);
                return;
            }
            // Any flag other than "1" sends both id and url to the details screen.
            Intent intent = new Intent();
            intent.setClass(context, SudaoproductdetailsActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
