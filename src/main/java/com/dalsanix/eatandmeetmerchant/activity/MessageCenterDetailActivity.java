/*
 * Paged message list for one message type, shown in a pull-to-refresh list. init takes the type
 * from the launching intent and picks the title from it: "0" gives 订单提醒 and any other value gives
 * 系统消息. It then wires the refresh and load-more listeners and requests page 0 with ten rows.
 * Replies go to MessageCenterDetailListCallback, which receives this activity and the mode string.
 * Tapping a message opens an order screen chosen by the message's source and type and passes its
 * order id.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.MessageAdapter;
import com.dalsanix.eatandmeetmerchant.bean.MessageCenterDetail;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.TopBar;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.RequestUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterDetailActivity extends Activity {

    public final static String TAG = MessageCenterDetailActivity.class.getSimpleName();
    TopBar topBar;
    PullToRefreshListView ptv_detail;
    /**
     * Created once in init and shared with MessageAdapter; onItemClick reads entries from this
     * same list.
     */
    List<MessageCenterDetail> msgList;
    MessageAdapter msgAdapter;
    int pageIndex = 0;
    /**
     * Ten rows per request, kept as a string for the request map.
     */
    String pageSize = "10";
    /**
     * Defaults to "0", but init overwrites it with the intent extra. requestMessages reads this
     * field, not a parameter, and sends it under key "60".
     */
    private String msgType = "0";
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    void init() {
        msgType = getIntent().getStringExtra("msgType");
        com.orhanobut.logger.Logger.t(TAG).d("*传递过来的消息类型--> " + msgType);
        if (msgType.equals("0")) {
            title = "订单提醒";
        } else {
            title = "系统消息";
        }
        topBar.setTitle(title);
        topBar.getRightButton().setVisibility(View.GONE);
        topBar.getBtn_right_itv().setVisibility(View.GONE);
        topBar.getLeftButton().setVisibility(View.VISIBLE);
        topBar.setOnClickListener(new MessageCenterDetailTopBarListener(MessageCenterDetailActivity.this));
        // Pulls from the top and bottom go to the refresh listener; reaching the last row
        // separately fires the load-more listener.
        ptv_detail.setMode(PullToRefreshBase.Mode.BOTH);
        ptv_detail.setOnRefreshListener(new MessageCenterDetailRefreshListener(this));
        ptv_detail.setOnLastItemVisibleListener(new MessageCenterDetailLoadMoreListener(this));
        // 没数据时显示
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView tv_default_des = (TextView) emptyView.findViewById(R.id.tv_default_des);
        tv_default_des.setText("没有消息数据，下拉刷新试试");
        ptv_detail.setEmptyView(emptyView);
        registerForContextMenu(ptv_detail);
        msgList = new ArrayList<MessageCenterDetail>();
        msgAdapter = new MessageAdapter(this, msgList);
        ptv_detail.setAdapter(msgAdapter);
        // First request: page 0, ten rows, mode "add" passed on to the callback.
        requestMessages(String.valueOf(pageIndex), pageSize, "add");
    }

    void onItemClick(int position) {
        // The entry read is msgList.get(position - 1), so position 1 is the first message and
        // position 0 would throw.
        com.orhanobut.logger.Logger.t(TAG).d("类型--> " + msgList.get(position - 1).getType() + " , " + msgList.get(position - 1).getSource());
        // Source "0" with type 消费码验证, 支付订单 or 退款订单 opens OrderingInfoActivity_, and source "1"
        // with type 闪付订单 opens OrderQuickDetailActivity_. Any other pair does nothing. Each branch
        // passes the message's order id.
        if (msgList.get(position - 1).getSource().equals("0") && msgList.get(position - 1).getType().equals("消费码验证")) {
            com.orhanobut.logger.Logger.t(TAG).d("1+");
            Intent intent = OrderingInfoActivity_.intent(this).get();
            intent.putExtra("orderId", msgList.get(position - 1).getOrderId());// 订单ID
            intent.putExtra("reqSource", "");
            startActivity(intent);
        } else if (msgList.get(position - 1).getSource().equals("1") && msgList.get(position - 1).getType().equals("闪付订单")) {
            com.orhanobut.logger.Logger.t(TAG).d("2+");
            Intent intent = OrderQuickDetailActivity_.intent(this).get();
            intent.putExtra("orderId", msgList.get(position - 1).getOrderId());// 订单id
            intent.putExtra("reqSource", "");
            startActivity(intent);
        } else if (msgList.get(position - 1).getSource().equals("0") && msgList.get(position - 1).getType().equals("支付订单")) {
            com.orhanobut.logger.Logger.t(TAG).d("3+");
            Intent intent = OrderingInfoActivity_.intent(this).get();
            intent.putExtra("orderId", msgList.get(position - 1).getOrderId());// 订单ID
            intent.putExtra("reqSource", "");
            startActivity(intent);
        } else if (msgList.get(position - 1).getSource().equals("0") && msgList.get(position - 1).getType().equals("退款订单")) {
            com.orhanobut.logger.Logger.t(TAG).d("4+");
            Intent intent = OrderingInfoActivity_.intent(this).get();
            intent.putExtra("orderId", msgList.get(position - 1).getOrderId());// 订单ID
            intent.putExtra("reqSource", "");
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // Unlike MessageCenterActivity, nothing reloads here; the list changes only through init
        // and the pull and load-more listeners.
        super.onResume();
    }

    /**
     * 获取消息中心列表
     */
    final void requestMessages(String pageIndex, String pageRows, final String mode) {
        // Keys: "05" channel, "33" app version, "02" device id, "35" page index, "60" the message
        // type, "03" row count.
        Map<String, String> params = new HashMap<String, String>();
        params.put("05", AppUtils.getAppChannel(this));
        params.put("33", AppInfo.getAppVersion(this));
        params.put("02", AppInfo.getDeviceId(this));
        params.put("35", pageIndex);
        params.put("60", msgType);
        params.put("03", pageRows);

        // Gson serializes the map, and RequestUtils.buildRequest wraps it with the
        // MsgC/orderMsgList action.
        String messagesJson = RequestUtils.buildRequest("MsgC/orderMsgList", new com.google.gson.Gson().toJson(params));

        // Runs asynchronously, so this method returns before the reply; the callback is given this
        // activity and the mode string.
        OkHttpUtils.postString().url("https://app.merchant.example:8855").mediaType(RequestUtils.MEDIA_TYPE).content(messagesJson).build().execute(new MessageCenterDetailListCallback(this, this, mode));
    }

}
