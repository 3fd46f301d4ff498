/*
 * Fragment with a four-entry grid menu that opens shop info, feedback or settings, or fetches a
 * contact hotline. MyFragment_ binds the views and calls initView. initView styles the top bar,
 * fills the grid from the parallel icon and title arrays, creates the ContactRequest and posts a
 * shop info request. Picking the contact entry shows the loading dialog and starts the request.
 * The reply arrives in onSuccess or onFailure, both of which dismiss the dialog, and a successful
 * reply opens an action sheet holding the hotline.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.activity.FeedBackActivity_;
import com.dalsanix.eatandmeetmerchant.activity.SellerInfoActivity_;
import com.dalsanix.eatandmeetmerchant.activity.SettingActivity_;
import com.dalsanix.eatandmeetmerchant.adapter.IconGridAdapter;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.request.ContactCallback;
import com.dalsanix.eatandmeetmerchant.request.ContactRequest;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.DialogUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.dalsanix.eatandmeetmerchant.view.ActionSheetDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFragment extends Fragment implements ContactCallback {

    static final String TAG = MyFragment.class.getSimpleName();
    TopBar topBar;
    private String logSuffix = "";
    // 图标数组
    private int[] menuIcons = new int[]{
            R.drawable.shop,
            R.drawable.tel,
            R.drawable.msg,
            R.drawable.set
    };
    // 图标下的文字
    private String[] menuTitles = {"商家信息",
            "联系我们",
            "意见反馈",
            "设置"};
    /**
     * Filled in initView with one map per menu entry, icon under img and title under name; entry i
     * pairs menuIcons[i] with menuTitles[i].
     */
    private List<HashMap<String, Object>> menuItems;
    private IconGridAdapter menuAdapter;
    GridView gridView;
    TextView shopNameView;
    TextView shopUserView;
    /**
     * Set by onSuccess from the hotline reply and shown as the action sheet item.
     */
    String hotline;
    Dialog loadingDialog;
    private ContactRequest hotlinePresenter;

    /**
     * Returns the MyFragment_ subclass, the type that binds the view fields used below.
     */
    public static MyFragment newInstance() {
        return MyFragment_.builder().build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called from MyFragment_.onViewChanged after binding, so topBar and gridView are already set.
     */
    void initView() {

        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载...");
        loadingDialog.setCancelable(true);

        topBar.setTitle("我的");
        topBar.setBackgroundColor(getResources().getColor(R.color.black));
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.GONE);
        // All three handlers are empty, so taps on the bar do nothing; the side buttons are hidden
        // just above.
        topBar.setOnClickListener(new com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener() {

            /**
             * 点击了左侧的按钮
             */
            @Override
            public void onLeftClick(View view) {
            }

            /**
             * 点击了右侧的按钮
             */
            @Override
            public void onRightClick(View view) {
            }

            @Override
            public void onCenterClick(View view) {
            }
        });

        // add menu to gridview
        menuItems = new ArrayList<>();
        // Loops over menuIcons.length (4), so menuTitles needs at least as many entries. The grid
        // position then equals the array index, which onMenuClick relies on.
        for (int i = 0; i < menuIcons.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("img", menuIcons[i]);
            item.put("name", menuTitles[i]);
            menuItems.add(item);
        }
        menuAdapter = new IconGridAdapter(getActivity(), menuItems);
        gridView.setAdapter(menuAdapter);

        hotlinePresenter = new ContactRequest(getActivity(), this);
        loadShopInfo();
    }

    /**
     * Positions follow the array order: 0 shop info, 1 contact hotline, 2 feedback, 3 settings.
     * Any other position does nothing.
     */
    void onMenuClick(int pos) {
        switch (pos) {
            case 0:
                SellerInfoActivity_.intentBuilder(getActivity()).start();
                break;
            case 1:
                if (hotlinePresenter != null) {

                    // The dialog is shown only if not already visible; onSuccess or onFailure
                    // dismisses it when the contact reply arrives.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    hotlinePresenter.requestContact();
                }
                break;
            case 2:
                FeedBackActivity_.intent(this).start();
                break;
            case 3:
                SettingActivity_.intentBuilder(MyFragment.this).start();
                break;
        }
    }

    /**
     * Any exception while building or posting the request is printed and goes no further;
     * MyShopCallback handles the reply.
     */
    private void loadShopInfo() {
        try {
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("02", AppInfo.getAccount(getActivity()));
            requestMap.put("33", AppInfo.getSessionId(getActivity()));
            requestMap.put("05", AppUtils.getAppChannel(getActivity()));
            String requestJson = new Gson().toJson(requestMap);
            OkHttpUtils
                    .postString()
                    .url("https://api.backend.example:8855")
                    .content(RequestUtils.buildRequest("RestaurantC/myInfo", requestJson))
                    .build()
                    .execute(new MyShopCallback(MyFragment.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, Exception e, String message) {
        AppUtils.showError(getActivity(), null, message, e);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * As in the version reply, body is a JSON string, and inside it hotline is again a string
     * holding a JSON array. The first element of that array becomes hotline, and an empty array
     * leaves hotline unchanged. Any parse error is logged and no sheet opens, while the finally
     * block dismisses the loading dialog in every case.
     */
    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String bodyString = jsonObject.getString("body");

            JSONObject bodyObject = new JSONObject(bodyString);
            String hotlineJson = bodyObject.getString("hotline");

            JSONArray dataArray = new JSONArray(hotlineJson);
            for (int i = 0; i < dataArray.length(); i++) {
                hotline = (String) dataArray.get(0);
            }
            Logger.t(TAG).d(("电话号码json--> " + hotline + " , " + logSuffix));

            // The sheet is built with cancel and outside-touch closing turned off; its one item
            // shows the hotline and goes to ContactSheetClickListener.
            new ActionSheetDialog(getActivity())
                    .builder()
                    .setTitle("联系我们")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem(hotline,
                            ActionSheetDialog.SheetStyle.Red, new ContactSheetClickListener(MyFragment.this)).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(TAG).d(("热线解析异常：" + e.getMessage()));
        } finally {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
