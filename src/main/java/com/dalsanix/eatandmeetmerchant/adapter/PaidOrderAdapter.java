/*
 * Binds paid-order beans to list rows, one order per row. getView reuses rows through a holder
 * kept in each view's tag. It fills each row's nested dish list through a fresh collapsible dish
 * adapter, and shows the order number and the formatted paid amount. It then maps the order's
 * status code to a label, a colour and a time line. Each row's print button gets a
 * PrintClickListener that keeps this adapter so it can reach its context.
 */
package com.dalsanix.eatandmeetmerchant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.bean.OrderPaidBean;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class PaidOrderAdapter extends BaseAdapter {

    /**
     * Package-private so that PrintClickListener can read it for its toast.
     */
    Context context;
    private List<OrderPaidBean> orders;
    /**
     * Replaced on every getView call, so it only refers to the dish adapter of the row bound most
     * recently.
     */
    private DishCollapsibleAdapter dishAdapter;
    private String orderType;

    /**
     * The list is kept by reference, so getCount and getView read it live and later changes show
     * after notifyDataSetChanged.
     */
    public PaidOrderAdapter(Context context, List<OrderPaidBean> orders, String orderType) {
        this.context = context;
        this.orders = orders;
        this.orderType = orderType;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        OrderPaidBean bean = orders.get(position);

        // A row is inflated once and its child views are cached in an OrderViewHolder stored as
        // the tag. A recycled row reuses that holder, so every value set below must be set again
        // on each call.
        if (null == convertView) {
            holder = new OrderViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_paid, null);
            holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_order_num);
            holder.orderTimeView = (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.dishListView = (ListView) convertView.findViewById(R.id.lv_order_paid);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
            holder.factPriceView = (TextView) convertView.findViewById(R.id.tv_fact_price);
            holder.printButton = (TextView) convertView.findViewById(R.id.btn_print);
            holder.expandLayout = (AutoRelativeLayout) convertView.findViewById(R.id.arl_upanddown);
            holder.stopView = (TextView) convertView.findViewById(R.id.tv_stop);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_order_state);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // 处理订单列表和折叠按钮
        holder.stopView.setText("展开");
        // A new dish adapter is built on every bind with this row's list, toggle label and layout.
        // Setting the label back to 展开 first stops a recycled row from keeping the previous row's
        // toggle text.
        dishAdapter = new DishCollapsibleAdapter(context, holder.dishListView, holder.stopView, holder.expandLayout);
        holder.dishListView.setAdapter(dishAdapter);
        dishAdapter.setItems(orders.get(position).getDishBeen());

        // Clickable, pressed and enabled are all cleared, so the nested dish list does not respond
        // to touches.
        holder.dishListView.setClickable(false);
        holder.dishListView.setPressed(false);
        holder.dishListView.setEnabled(false);

        // 设置订单列表的高度
        AppUtils.setListViewHeight(holder.dishListView);

        // 订单号
        holder.orderNumView.setText("订单号: " + orders.get(position).getOrdId());
        // 实付金额
        holder.factPriceView.setText(AppUtils.formatPrice(Double.parseDouble(orders.get(position).getOrderCos2())));
        // 打印按钮
        holder.printButton.setOnClickListener(new PrintClickListener(this));

        // 根据订单状态显示具体时间类型
        switch (bean.getStatus()) {
            case "0":
                holder.stateView.setText("待付款");
                // Codes 0, 3 and 4 set the row layout's own colour, so a recycled row does not keep
                // the colour of whatever it showed before.
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c4));
                holder.orderTimeView.setText("");
                break;
            case "1":
                // 已付款
                holder.stateView.setText("已付款");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c1));
                holder.orderTimeView.setText("下单时间: " + orders.get(position).getSmtTime());
                break;
            case "2":
                holder.stateView.setText("已消费");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c4));
                holder.orderTimeView.setText("消费时间: " + orders.get(position).getVaildTime());
                break;
            case "3":
                holder.stateView.setText("已关闭");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c4));
                holder.orderTimeView.setText("");
                break;
            case "4":
                holder.stateView.setText("");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c4));
                holder.orderTimeView.setText("");
                break;
            case "5":
                holder.stateView.setText("退款中");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c1));
                holder.orderTimeView.setText("退款时间: " + orders.get(position).getApplyRefundTime());
                break;
            case "6":
                holder.stateView.setText("已退款");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c4));
                holder.orderTimeView.setText("退款时间: " + orders.get(position).getRefundTime());
                break;
            case "7":
                holder.stateView.setText("已消费");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c4));
                holder.orderTimeView.setText("消费时间: " + orders.get(position).getVaildTime());
                break;
            case "8":
                holder.stateView.setText("已退款");
                holder.stateView.setTextColor(context.getResources().getColor(R.color.c4));
                holder.orderTimeView.setText("退款时间: " + orders.get(position).getRefundTime());
                break;
            // Any other code sets nothing, so the state text, its colour and the time keep
            // whatever the recycled view last showed.
            default:
                break;
        }

        return convertView;
    }

    // ViewHolder
    class OrderViewHolder {
        public TextView orderNumView;
        public TextView orderTimeView;
        public ListView dishListView;
        public TextView priceView;
        public TextView codeView;
        public TextView factPriceView;
        public TextView printButton;
        public AutoRelativeLayout expandLayout;
        private TextView stopView;
        public TextView stateView;
    }

}
