/*
 * Shows a merchant's marketing data: a top bar with a transaction-detail button and two tabs over
 * a two-page pager (business and dish sales). A cursor image sits under the tabs, and an HTTP
 * request fetches the restaurant's trade amount. setupTopBar configures the bar and immediately
 * fires requestTradeAmount with the stored start and end times. setupViewPager builds both
 * fragments from the activity's date, trade and filter fields and sizes the cursor. Both expect
 * the view fields to be bound beforehand.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.FragmentAdapter;
import com.dalsanix.eatandmeetmerchant.bean.MarketDateBean;
import com.dalsanix.eatandmeetmerchant.bean.TradeBeen;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.fragment.BusinessFragment;
import com.dalsanix.eatandmeetmerchant.fragment.DishSaleFragment;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.view.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class MarketingDataActivity extends FragmentActivity {

    public static final String TAG = MarketingDataActivity.class.getSimpleName();
    TopBar topBar;
    NoScrollViewPager viewPager;
    ImageView cursorImage;
    TextView businessLabel;
    TextView salesLabel;
    TextView lastAmountText;
    TextView totalAmountText;

    int screenWidth, screenOffset;// 屏幕宽度
    private FragmentAdapter pagerAdapter;// 页面适配器
    private List<Fragment> fragments;// Tab页面列表
    private List<MarketDateBean> marketDates; //总的数据
    String startDate;//开始日期
    String endDate;//结束日期


    private int cursorWidth;// 动画图片宽度
    private int cursorOffset = 0;// 游标移动的偏移量（用于使游标居中）
    /**
     * Empty strings by default; the first request from setupTopBar sends them as keys "47" and
     * "48".
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * trades, tradeFilter and tradeSort go to BusinessFragment.newInstance as they stand when
     * setupViewPager runs.
     */
    List<TradeBeen> trades;
    private String tradeFilter;
    private String tradeSort;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Title, white right-button text and the left button are set and the right icon view is hidden
     * before the request fires, so topBar must be bound before this call.
     */
    void setupTopBar() {
        topBar.setTitle("营销数据");
        topBar.getRightButton().setVisibility(View.VISIBLE);
        topBar.getRightButton().setText(R.string.marketing_transaction_detail);
        topBar.getRightButton().setTextColor(getResources().getColor(R.color.white));
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);

        topBar.setOnClickListener(new MarketingDataTopBarListener(this));
        requestTradeAmount(startTime, endTime);
    }

    /**
     * Page and tab indices match: 0 is the business fragment and label, 1 the dish-sale fragment
     * and label.
     */
    final void setupViewPager() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();// 获取分辨率宽度
        fragments = new ArrayList<Fragment>();

        //设置顶部tab的点击事件
        businessLabel.setOnClickListener(new MyOnClickListener(0));
        salesLabel.setOnClickListener(new MyOnClickListener(1));

        //设置fragment的显示内容
        BusinessFragment businessFragment = new BusinessFragment();
        // The fragments receive the date range current at this point; later reassignments of
        // startDate or endDate do not reach them.
        businessFragment = BusinessFragment.newInstance(trades, tradeFilter, tradeSort, startDate, endDate);
        DishSaleFragment dishSaleFragment = new DishSaleFragment();
        dishSaleFragment = DishSaleFragment.newInstance(startDate, endDate);
        Logger.t(TAG).d("开始时间与结束时间--> " + startDate + " , " + endDate);
        //添加到fragment数组中
        fragments.add(businessFragment);
        fragments.add(dishSaleFragment);
        //初始化指定适配器
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);//设置适配器
        viewPager.setCurrentItem(0);//设置当前第一页
        viewPager.setNoScroll(true);
        viewPager.setOnPageChangeListener(new MarketingDataPageChangeListener(this));

        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line).getWidth();// 获取图片宽度
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();    //获取手机屏幕的宽度

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;

        // Centres the cursor image in the left half. With a 1080 px screen and a 200 px line
        // image, half is 540 and the offset is (540 - 200) / 2 = 170, so the line spans 170 to
        // 370. The cursor view itself is made half the screen wide.
        cursorOffset = (screenW / 2 - cursorWidth) / 2;    //计算偏移量
        ViewGroup.LayoutParams lp = cursorImage.getLayoutParams();
        lp.width = screenWidth / 2;  //屏幕宽度的一半
        cursorImage.setLayoutParams(lp);
        Matrix mMatrix = new Matrix();
        mMatrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(mMatrix);// 设置动画初始位置
    }

    /*
       网络请求获取商家的交易额
    */
    void requestTradeAmount(String startTime, String endTime) {
        // marketDates is reset to an empty list on every request, before any reply arrives.
        marketDates = new ArrayList<>();
        // User id, restaurant id, device id and the two times are wrapped by
        // RequestUtils.buildRequest for "RestaurantC/tradeAmount"; empty time strings are sent as
        // they are.
        Map param = new HashMap();
        param.put("02", AppInfo.getUserId(this));
        param.put("33", AppInfo.getRestaurantId(this));
        param.put("05", AppUtils.getDeviceId(this));
        param.put("47", startTime);
        param.put("48", endTime);
        Logger.t(TAG).d("参数--> " + param.toString());
        OkHttpUtils.postString().url("https://app.example:8855")
                .mediaType(RequestUtils.MEDIA_TYPE)
                .content(RequestUtils.buildRequest("RestaurantC/tradeAmount", new Gson().toJson(param)))
                .build().execute(new MarketingDataCallback(this));
    }

    /**
     * The branch is chosen by the clicked view's id: the selected label gets colour c1, the other
     * c3, and the pager moves to the matching page with a smooth scroll.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public MyOnClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_business_lable:
                    businessLabel.setTextColor(getResources().getColor(R.color.c1));
                    salesLabel.setTextColor(getResources().getColor(R.color.c3));
                    new MyOnPageChangeListener().onPageSelected(0);
                    viewPager.setCurrentItem(0, true);
                    break;
                case R.id.tv_sales_lable:
                    businessLabel.setTextColor(getResources().getColor(R.color.c3));
                    salesLabel.setTextColor(getResources().getColor(R.color.c1));
                    new MyOnPageChangeListener().onPageSelected(1);
                    viewPager.setCurrentItem(1, true);
                    break;
            }
        }

        public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
            /**
             * Distance between the cursor's positions under the two tabs: 170 * 2 + 200 = 540 in
             * the example above, half the screen. It is fixed when the listener is created, using
             * cursorOffset and cursorWidth as they are then.
             */
            int offset = cursorOffset * 2 + cursorWidth;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        }
    }
}
