/*
 * Shows a merchant's shop details. setupViews sets up the top bar and a cancelable loading dialog,
 * then loadSellerInfo posts the user id, token and device id to the server with OkHttpUtils.
 * showSellerInfo fills the text views from a SellerInfoBean, splitting multi-value fields on the
 * "!=end=!" separator, filling the horizontal image strip and loading a static map image with
 * Glide. The view fields must be bound before setupViews runs, which SellerInfoActivity_ does in
 * onViewChanged. Tapping the story row opens SellerStoryActivity_ with the story link saved by
 * showSellerInfo.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.ImageAdapter;
import com.dalsanix.eatandmeetmerchant.bean.SellerInfoBean;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.dalsanix.eatandmeetmerchant.view.HorizontalListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家信息界面
 */
public class SellerInfoActivity extends Activity {
    /**
     * Tag used by every Logger call in this class.
     */
    public static final String TAG = SellerInfoActivity.class.getSimpleName();

    /**
     * View fields are package-private and not bound here; SellerInfoActivity_ assigns them in
     * onViewChanged before it calls setupViews, so they are null until the layout is set.
     */
    TopBar top_bar;

    HorizontalListView hlv_imgs;

    TextView tv_shop_name, tv_tv_shop_address, tv_tv_shop_location, tv_tv_shop_area,
            tv_tv_shop_category, tv_tv_shop_pricing, tv_tv_shop_time, tv_tv_shop_reservetime,
            tv_tv_shop_longtime, tv_tv_shop_advancetime, tv_tv_shop_tel;

    ImageView tv_tv_shop_map;

    TextView tv_rest_time, tv_tv_week_reserve, tv_sameday_reserve;

    TextView tv_balance_account, tv_bank_account;

    AutoRelativeLayout arl_story;

    View view_line;

    /**
     * SellerInfoActivity_ attaches a SellerInfoClickListener to the story row; within this method
     * only the arl_story id starts anything, and other ids do nothing.
     */
    void onViewClick(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.arl_story:
                Logger.t(TAG).d("品牌故事", new Object[0]);
                intent =  SellerStoryActivity_.intentBuilder(SellerInfoActivity.this).get();
                // storyUrl is only assigned in showSellerInfo, so it is null if the row is tapped
                // before the seller info has been shown.
                intent.putExtra("storyUrl", storyUrl);
                startActivity(intent);
                break;
        }
    }

    Dialog loadingDialog;

    private ImageAdapter imageAdapter;
    private String[] imageUrls = {"http://img3.imgtn.bdimg.com/it/u=2468982627,2477902966&fm=23&gp=0.jpg",
            "http://img2.imgtn.bdimg.com/it/u=1951543671,2588069013&fm=23&gp=0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=1850159850,51447102&fm=23&gp=0.jpg",
            "http://img4.imgtn.bdimg.com/it/u=4272805490,2732495472&fm=23&gp=0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=1245732808,1122026240&fm=23&gp=0.jpg",
            "http://img0.imgtn.bdimg.com/it/u=2114288856,3253688986&fm=23&gp=0.jpg"};

    private String storyUrl;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Runs once the views are bound. The dialog must exist before loadSellerInfo, which shows it
     * at once.
     */
    void setupViews(){
        top_bar.setTitle("商家信息");
        top_bar.getRightButton().setVisibility(View.GONE);
        top_bar.getBtn_right_itv().setVisibility(View.GONE);
        top_bar.getLeftButton().setVisibility(View.VISIBLE);
        top_bar.setOnClickListener(new SellerInfoTopBarListener(this));

        loadingDialog = DialogUtils.createLoadingDialog(this, "正在加载...");
        // Cancelable, so back can dismiss the dialog while the request is still pending.
        loadingDialog.setCancelable(true);

        loadSellerInfo();
    }

    /**
     * 商家信息加载
     */
    private void loadSellerInfo() {
        loadingDialog.show();

        // The user id, token and device id go under the short keys shown, are serialized by Gson
        // into a JSON object and are wrapped by RequestUtils.buildContent together with the
        // "RestaurantC/resInfo" string.
        Map<String, String> params = new HashMap<>();
        params.put("05", AppUtils.getUserId(this));
        params.put("33", AppInfo.getToken(this));
        params.put("02", AppInfo.getDeviceId(SellerInfoActivity.this));

        String content = RequestUtils.buildContent("RestaurantC/resInfo",
                new Gson().toJson(params));

        // Asynchronous POST with a string body; the response goes to SellerInfoCallback, which is
        // given this activity as both arguments.
        OkHttpUtils
                .postString()
                .url("https://app.server.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(content)
                .build()
                .execute(new SellerInfoCallback(this, this));

    }

    /**
     * 进行商家信息展示
     */
    void showSellerInfo(SellerInfoBean bean) {
        // Fields with a "无" fallback show that text when empty, while price, times and durations
        // are printed as they come, with their units added.
        tv_shop_name.setText(bean.getrName());
        //品牌故事
        Logger.t(TAG).d("品牌故事字段--> " + bean.getResStory(), new Object[0]);
        storyUrl = bean.getResStory();
        // The story row and its divider are hidden together when there is no story link, so the
        // row can only be tapped when storyUrl is non-empty.
        if(TextUtils.isEmpty(bean.getResStory())){
            arl_story.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }else{
            arl_story.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }

        //所在地区
        if(!TextUtils.isEmpty(bean.getProvince()) || !TextUtils.isEmpty(bean.getCity()) || !TextUtils.isEmpty(bean.getRegion())){
            tv_tv_shop_location.setText(bean.getProvince() + " " + bean.getCity() + " "
                    + bean.getRegion());
        }else{
            tv_tv_shop_location.setText("无");
        }
        //所属商圈
        if(!TextUtils.isEmpty(bean.getCircle())){
            tv_tv_shop_area.setText(bean.getCircle());
        }else{
            tv_tv_shop_area.setText("无");
        }
        //所属品类
        if(!TextUtils.isEmpty(bean.getmCategory()) || !TextUtils.isEmpty(bean.getsCategory())){
            tv_tv_shop_category.setText(bean.getmCategory() + " " + bean.getsCategory());
        }else{
            tv_tv_shop_category.setText("无");
        }
        //人均消费
        tv_tv_shop_pricing.setText("￥" + bean.getLessPrice());
        //营业时间
        tv_tv_shop_time.setText(bean.getbTimeFrom() + " - " + bean.getbTimeTo());
        //用餐时长
        tv_tv_shop_longtime.setText(bean.getEatTime() + "分钟");
        //提前可预定的天数
        tv_tv_shop_advancetime.setText(bean.getAdvDay() + "天");
        //商家电话
        if(bean.getrMobile().contains("!=end=!")){
            // Multiple numbers are split on the separator and each is followed by two spaces, so
            // "111!=end=!222" shows as "111  222  ".
            String[] numbers = bean.getrMobile().split("!=end=!");
            StringBuilder tel = new StringBuilder();
            for(int i=0;i<numbers.length;i++){
                tel.append(numbers[i]);
                tel.append("  ");
            }
            tv_tv_shop_tel.setText(tel.toString());
        }else{
            tv_tv_shop_tel.setText(bean.getrMobile());
        }
        //商家地址
        tv_tv_shop_address.setText(bean.getrAddr());

        //店休时间
        if(TextUtils.isEmpty(bean.getrTimeFrom()) && TextUtils.isEmpty(bean.getrTimeTo())){
            // "无" appears only when both ends are empty; otherwise both ends are joined with " --
            // ", even if one of them is empty.
            tv_rest_time.setText("无");
        }else{
            tv_rest_time.setText(bean.getrTimeFrom() + " -- " + bean.getrTimeTo());
        }

        //当日可预定时限
        tv_sameday_reserve.setText(bean.getAdvTime() + "分钟");
        //结算账户
        if(!TextUtils.isEmpty(bean.getAccount())){
            tv_balance_account.setText(bean.getAccount());
        }else{
            tv_balance_account.setText("无");
        }
        //结算银行
        if(!TextUtils.isEmpty(bean.getBank())){
            tv_bank_account.setText(bean.getBank());
        }else{
            tv_bank_account.setText("无");
        }

        //周末是否支持预定
        if(!TextUtils.isEmpty(bean.getWeekFlg())){
            // A weekFlg of "0" means weekend booking is allowed and any other non-empty value
            // means it is not; an empty flag leaves the view's text unchanged.
            if(bean.getWeekFlg().equals("0")){
                tv_tv_week_reserve.setText("可以");
            }else{
                tv_tv_week_reserve.setText("不可以");
            }
        }

        //展示预定时段
        if(!TextUtils.isEmpty(bean.getBkTimeFrom()) && !TextUtils.isEmpty(bean.getBkTimeTo())){
            String bkFrom = "";
            String bkTo = "";
            // Both ends must contain the separator. The from-list, cut to the to-list's length,
            // decides the count, and counts other than 2 to 4 leave the text unset.
            if(bean.getBkTimeFrom().contains("!=end=!") && bean.getBkTimeTo().contains("!=end=!")){
                String [] bkFroms = bean.getBkTimeFrom().split("!=end=!");
                String [] bkTos = bean.getBkTimeTo().split("!=end=!");
                if(bkFroms.length > bkTos.length) bkFroms = Arrays.copyOf(bkFroms, bkTos.length);
                // Example: from "10:00!=end=!14:00" and to "12:00!=end=!16:00" give two pairs,
                // shown as "10:00 - 12:00 14:00 - 16:00"; a third or fourth pair starts a second
                // line. split drops trailing empty parts, so a value ending in the separator, such
                // as "10:00!=end=!", counts as 1.
                if(bkFroms.length == 2){
                    tv_tv_shop_reservetime.setText(bkFroms[0] + " - " + bkTos[0] + " " +
                            bkFroms[1] + " - " + bkTos[1]);
                }else if(bkFroms.length == 3){
                    tv_tv_shop_reservetime.setText(bkFroms[0] + " - " + bkTos[0] + " " +
                            bkFroms[1] + " - " + bkTos[1]+ "\n" + bkFroms[2] + " - " + bkTos[2]);
                }else if(bkFroms.length == 4){
                    tv_tv_shop_reservetime.setText(bkFroms[0] + " - " + bkTos[0] + " " +
                            bkFroms[1] + " - " + bkTos[1]+ "\n" + bkFroms[2] + " - "
                            + bkTos[2] + " " + bkFroms[3] + " - " + bkTos[3]);
                }
            }else{
                // Reached when either value lacks the separator, so each is taken as one whole
                // range; the full-day range 00:00 to 23:59 shows the 24-hour text instead.
                bkFrom = bean.getBkTimeFrom();
                bkTo = bean.getBkTimeTo();
                if(bkFrom.equals("00:00") && bkTo.equals("23:59")){
                    tv_tv_shop_reservetime.setText("24小时可预定");
                }else{
                    tv_tv_shop_reservetime.setText(bkFrom + " - " + bkTo);
                }

            }
        }else{
            // When either end is missing, the reserve-time view keeps its previous text and only a
            // toast is shown.
            ToastUtils.showToast(this, "未获取预定时间信息");
        }

        //显示餐厅图片
        String rpUrls = bean.getRpUrls();
        Logger.t(TAG).d("餐厅图片--> " + rpUrls, new Object[0]);
        // With the separator, the split array feeds the adapter and a list copy of it goes to the
        // click listener.
        if(!TextUtils.isEmpty(rpUrls) && rpUrls.contains("!=end=!")){
            String[] images = rpUrls.split("!=end=!");
            ArrayList<String> urls = new ArrayList<>();
            for(int i=0;i<images.length;i++){
                urls.add(images[i]);
            }

            Logger.t(TAG).d("获取图片长度--> " + urls.size(), new Object[0]);

            imageAdapter = new ImageAdapter(this, images);
            hlv_imgs.setAdapter(imageAdapter);
            hlv_imgs.setOnItemClickListener(new SellerImageItemClickListener(this, urls));
        }else{
            // Without the separator, the whole string becomes a one-item array for the adapter and
            // a one-item list for SellerImageItemClickListenerAlt.
            ArrayList<String> urls = new ArrayList<>();
            urls.add(rpUrls);
            String[] url = new String[1];
            url[0] = rpUrls;
            imageAdapter = new ImageAdapter(this, url);
            hlv_imgs.setAdapter(imageAdapter);
            hlv_imgs.setOnItemClickListener(new SellerImageItemClickListenerAlt(this, urls));
        }

        //获取位置信息
        String pos = bean.getPosxy();
        String pos_str = "";
        if(!TextUtils.isEmpty(pos)){
            // The comma-separated pair is written back in reverse, so "a,b" becomes "b,a", which
            // is used both as the map center and as the marker position.
            String[] poss = pos.split(",");
            pos_str = poss[1] + "," + poss[0];
        }else{
            ToastUtils.showToast(this, "未获取位置信息");
        }

        // Requests a 400 by 300 static map image at zoom 15 with a custom marker style; when no
        // position came back, pos_str stays empty in both parameters.
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK" +
                "&" +
                "width=400&" +
                "height=300&" +
                "zoom=15&" +
                "markerStyles=-1,http://api.map.baidu.com/images/marker_red.png,-1," +
                "23,25&" +
                "center=" + pos_str + "&" +
                "markers=" + pos_str;
        Logger.t(TAG).d("地址图片--> " + url, new Object[0]);

        //数据展示
        tv_tv_shop_map.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if(!TextUtils.isEmpty(url)){
            Glide.with(this)
                    .load(url)
                    .into(tv_tv_shop_map);
        }
    }
}
