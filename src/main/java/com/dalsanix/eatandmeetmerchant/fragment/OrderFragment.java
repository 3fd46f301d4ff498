/*
 * Hosts two order lists, paid and consumed, as pages of a ViewPager under a top bar and two tab
 * labels. The view fields are set by the OrderFragment_ subclass, which then calls setupViews.
 * setupViews sets up the top bar, colors the labels, builds a new page list and adapter, and
 * places the cursor image under the first tab. setUserVisibleHint reruns setupViews each time the
 * fragment is shown again, but only after the views are bound. Clicking a label switches the pager
 * to that label's page.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.FragmentAdapter;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderFragment extends Fragment {

    TopBar topBar;

    /**
     * These view fields stay null until OrderFragment_ binds them. They are null again after
     * onDestroyView.
     */
    ViewPager viewPager;// 页卡内容
    ImageView cursorView;// 动画图片
    TextView paidLabel;//已付款
    TextView consumeLabel;//已消费

    /**
     * Fragement集合和适配器
     */
    private List<Fragment> fragments;
    private FragmentAdapter fragmentAdapter;

    /**
     * 光标的宽度
     */
    private int cursorWidth;
    /**
     * 屏幕宽带
     */
    int screenWidth;
    /**
     * 动画偏移量
     */
    private int cursorOffset = 0;
    /**
     * 表示页卡编号
     */
    int pageIndex;

    public static OrderFragment newInstance() {
        // Returns the OrderFragment_ subclass, which inflates the layout and binds the fields. A
        // plain OrderFragment gets no view from onCreateView.
        return OrderFragment_.builder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the base Fragment result. OrderFragment_ inflates fragment_orderlist when that
        // result is null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs once from onViewChanged and again each time the fragment becomes visible with its view
     * bound, so every run rebuilds the page list and adapter and re-attaches listeners.
     */
    void setupViews() {
        topBar.setTitle("订单列表");
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.GONE);
        topBar.setOnClickListener(new com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onCenterClick(View view) {

            }
        });

        // Stored in the screenWidth field. The cursor math below reads the width again instead.
        screenWidth = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        fragments = new ArrayList<>();
        // The paid label starts highlighted, with c1 on paid and c3 on consumed, to match page 0
        // being shown first.
        paidLabel.setTextColor(getResources().getColor(R.color.c1));
        consumeLabel.setTextColor(getResources().getColor(R.color.c3));
        paidLabel.setBackgroundResource(R.color.white);
        consumeLabel.setOnClickListener(new MyOnClickListener(0));
        paidLabel.setOnClickListener(new MyOnClickListener(1));

        ConsumedFragment consumedFragment = ConsumedFragment.newInstance();
        PaidFragment paidFragment = PaidFragment.newInstance();

        // The list order sets the pager pages: page 0 is the paid list and page 1 is the consumed
        // list.
        fragments.add(paidFragment);
        fragments.add(consumedFragment);
        // The adapter is built on the activity's support FragmentManager with the list made just
        // above.
        fragmentAdapter = new FragmentAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // Each setupViews run goes back to the paid page.
        viewPager.setCurrentItem(0);
        // Page swipes are reported to OrderPageChangeListener, which gets this fragment.
        viewPager.setOnPageChangeListener(new OrderPageChangeListener(this));

		/*光标参数设定区*/
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line)
                .getWidth(); // 获取图片宽度
        Display currDisplay = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int displayWidth = currDisplay.getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); //获取分辨率
        int screenW = dm.widthPixels;

        // Centers the cursor image inside one tab, which is half the screen. For example, with
        // screenW 1080 and cursorWidth 200 the offset is (540 - 200) / 2 = 170 pixels.
        cursorOffset = (screenW / 2 - cursorWidth) / 2;
        ViewGroup.LayoutParams para;
        para = cursorView.getLayoutParams();
        // The cursor view is made as wide as one tab, so the image can be shifted inside it.
        para.width = displayWidth / 2;
        cursorView.setLayoutParams(para);//修改动画条宽度

        Matrix matrix = new Matrix();
        // The image starts shifted right by cursorOffset, centered under the first tab.
        matrix.postTranslate(cursorOffset, 0);
        cursorView.setImageMatrix(matrix); // 设置初始位置
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is made and bound the fields are null; onViewChanged runs setupViews then.
        if (isVisibleToUser && topBar != null) {
            setupViews();
        }
    }

    /**
     * 页卡标签点击切换
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int position = 0;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The page is chosen by the clicked view's id: the paid label opens page 0 and the
            // consumed label opens page 1.
            switch (view.getId()) {
                case R.id.tv_paid_lable:
                    paidLabel.setTextColor(getResources().getColor(R.color.c1));
                    consumeLabel.setTextColor(getResources().getColor(R.color.c3));
                    new MyOnPageChangeListener().onPageSelected(0);
                    // Passing true animates the pager scroll to the page.
                    viewPager.setCurrentItem(0, true);
                    break;
                case R.id.tv_consume_lable:
                    paidLabel.setTextColor(getResources().getColor(R.color.c3));
                    consumeLabel.setTextColor(getResources().getColor(R.color.c1));
                    new MyOnPageChangeListener().onPageSelected(1);
                    viewPager.setCurrentItem(1, true);
                    break;
            }
        }

        public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
            /**
             * Computed when the listener is created from the current cursor values. It equals one
             * tab's width: with the numbers above, 200 + 170 * 2 = 540.
             */
            int initialOffset = cursorWidth + cursorOffset * 2; //偏移量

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
