/*
 * Turns the server's order detail reply into the order screen's contents. A status 0 reply has its
 * body string parsed into an OrderInfoDetailBean and a list of DishBean items. The dishes are
 * stored on the activity and bound to a DishOrderAdapter, the list is resized, and then the
 * header, contact, state and seat views are filled. Other statuses toast the message for their
 * code, and every path closes the loading dialog.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.adapter.DishOrderAdapter;
import com.dalsanix.eatandmeetmerchant.bean.DishBean;
import com.dalsanix.eatandmeetmerchant.bean.OrderInfoDetailBean;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;

class OrderingInfoCallback extends StringCallback {
	
	final OrderingInfoActivity activity;
	
	OrderingInfoCallback(OrderingInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleOrderInfo(response);
	}
	
	@Override
	public void onError(Call call, Exception e) {
		// Network errors are only logged and the dialog closed; nothing is shown to the user.
		Logger.t(activity.TAG).e("订单详情错误信息--> " + e.getMessage());
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
	
	public void handleOrderInfo(String response) {
		Logger.t(activity.TAG).d("订单详情返回数据--> " + response.toString(), new Object[0]);
		try {
			JSONObject json = new JSONObject(response);
			if (json.getInt("status") == 0) {
				// Each getString call throws if its key is absent, so one missing field sends the
				// whole reply to the catch with nothing shown.
				String body = json.getString("body");
				JSONObject bodyJson = new JSONObject(body);
				OrderInfoDetailBean bean = new OrderInfoDetailBean();
				String discount = bodyJson.getString("discount");
				String mobile = bodyJson.getString("mobile");
				String nicName = bodyJson.getString("nicName");
				String ordId = bodyJson.getString("ordId");
				String orderCos1 = bodyJson.getString("orderCos1");
				String orderCos2 = bodyJson.getString("orderCos2");
				String orderTime = bodyJson.getString("orderTime");
				String overTime = bodyJson.getString("overTime");
				String rId = bodyJson.getString("rId");
				String rName = bodyJson.getString("rName");
				String resAddr = bodyJson.getString("resAddr");
				String sex = bodyJson.getString("sex");
				String sitsValue = bodyJson.getString("sits");
				String streamId = bodyJson.getString("streamId");
				String status = bodyJson.getString("status");
				String resMobile = bodyJson.getString("resMobile");
				String vaildTime = bodyJson.getString("vaildTime");
				String refundTime = bodyJson.getString("refundTime");
				String applyRefundTime = bodyJson.getString("applyRefundTime");
				String payTime = bodyJson.getString("payTime");
				String remark = bodyJson.getString("remark");
				bean.setDiscount(discount);
				bean.setMobile(mobile);
				bean.setNicName(nicName);
				bean.setOrdId(ordId);
				bean.setOrderCos1(orderCos1);
				bean.setOrderCos2(orderCos2);
				bean.setOrderTime(orderTime);
				bean.setOverTime(overTime);
				bean.setrId(rId);
				bean.setrName(rName);
				bean.setResAddr(resAddr);
				bean.setSex(sex);
				bean.setSits(sitsValue);
				bean.setStreamId(streamId);
				bean.setStatus(status);
				bean.setResMobile(resMobile);
				bean.setVaildTime(vaildTime);
				bean.setApplyRefundTime(applyRefundTime);
				bean.setRefundTime(refundTime);
				bean.setPayTime(payTime);
				bean.setRemark(remark);
				// A fresh list replaces any earlier one, so the adapter below sees only this
				// reply's dishes.
				activity.dishes = new ArrayList();
				// dishBeen must be an array; an empty array yields an empty dish list and the loop
				// does nothing.
				JSONArray jsonArray = bodyJson.getJSONArray("dishBeen");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String dishAll = jsonObject.getString("dishAll");
					String dishAmount = jsonObject.getString("dishAmount");
					String dishHUrl = jsonObject.getString("dishHUrl");
					String dishId = jsonObject.getString("dishId");
					String dishName = jsonObject.getString("dishName");
					String dishPrice = jsonObject.getString("dishPrice");
					DishBean dish = new DishBean();
					dish.setDishAll(dishAll);
					dish.setDishAmount(dishAmount);
					dish.setDishHUrl(dishHUrl);
					dish.setDishId(dishId);
					dish.setDishName(dishName);
					dish.setDishPrice(dishPrice);
					activity.dishes.add(dish);
				}
				bean.setDishBeanList(activity.dishes);
				// The remark row is hidden when the remark is empty.
				if (TextUtils.isEmpty(bean.getRemark())) {
					Logger.t(activity.TAG).d("不显示备注", new Object[0]);
					activity.remarkLayout.setVisibility(View.GONE);
				} else {
					Logger.t(activity.TAG).d("显示备注", new Object[0]);
					activity.remarkLayout.setVisibility(View.VISIBLE);
					activity.remarkView.setText("备注: " + bean.getRemark().toString());
				}
				// A new adapter is created for each reply, and setListViewHeight is called only
				// after setAdapter, so it works on the newly bound dishes.
				activity.dishAdapter = new DishOrderAdapter(activity, activity.dishes);
				activity.dishList.setAdapter(activity.dishAdapter);
				AppUtils.setListViewHeight(activity.dishList);
				activity.reserveNameView.setText(bean.getrName());
				activity.orderIdView.setText("订单号: " + bean.getOrdId());
				// orderCos2 must be numeric text; a NumberFormatException here skips every view
				// set below and goes to the catch.
				activity.totalPriceView.setText(AppUtils.formatPrice(Double.parseDouble(bean.getOrderCos2())));
				// Two-step title: "男" becomes "先生", "女" becomes "女士", and any other value is shown
				// as it came.
				String gender = bean.getSex().equals("男") ? "先生" : sex;
				String genderTitle = bean.getSex().equals("女") ? "女士" : gender;
				activity.nameView.setText("预订人: " + bean.getNicName() + " " + genderTitle);
				activity.phoneView.setText("手机号: " + bean.getMobile());
				activity.reserveAddressView.setText("地址 : " + bean.getResAddr());
				// Shop numbers joined by "!=end=!" are each shown followed by two spaces, so
				// "111!=end=!222" becomes "111  222  ".
				if (bean.getResMobile().contains("!=end=!")) {
					String[] parts = bean.getResMobile().split("!=end=!");
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < parts.length; i++) {
						builder.append(parts[i]);
						builder.append("  ");
					}
					activity.reservePhoneView.setText("电话 : " + builder.toString());
				} else {
					activity.reservePhoneView.setText("电话 : " + bean.getResMobile());
				}
				// Status "0" leaves the state views as the layout has them, and any code not
				// matched below also changes nothing.
				if (!bean.getStatus().equals("0")) {
					// Status "1" is paid: refund details are hidden and the address and phone
					// block is shown.
					if (bean.getStatus().equals("1")) {
						activity.refundLayout.setVisibility(View.GONE);
						activity.addressPhoneLayout.setVisibility(View.VISIBLE);
						activity.orderStateView.setText("已付款");
					} else if (!bean.getStatus().equals("2") && !bean.getStatus().equals("7")) {
						if (bean.getStatus().equals("3")) {
							activity.refundLayout.setVisibility(View.GONE);
							activity.orderStateView.setText("已关闭");
						} else if (bean.getStatus().equals("4")) {
							activity.refundLayout.setVisibility(View.GONE);
							activity.orderStateView.setText("");
						} else if (bean.getStatus().equals("5")) {
							activity.dot1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.dot_y));
							activity.dot2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.dot_n));
							activity.addressPhoneLayout.setVisibility(View.GONE);
							activity.refundLayout.setVisibility(View.VISIBLE);
							activity.refundTimeView.setText(bean.getApplyRefundTime());
							activity.orderStateView.setText("退款中");
							activity.refundFinishTimeView.setVisibility(View.GONE);
						} else if (bean.getStatus().equals("6") || bean.getStatus().equals("8")) {
							activity.dot1.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.dot_y));
							activity.dot2.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.dot_y));
							activity.addressPhoneLayout.setVisibility(View.GONE);
							activity.orderStateView.setText("已退款");
							activity.refundLayout.setVisibility(View.VISIBLE);
							activity.refundFinishStateView
									.setTextColor(activity.getResources().getColor(R.color.c1));
							activity.refundFinishStateView.setText("已退款");
							activity.refundFinishTimeView.setText(bean.getRefundTime());
							activity.refundTimeView.setText(bean.getApplyRefundTime());
						}
					} else {
						activity.addressPhoneLayout.setVisibility(View.VISIBLE);
						activity.refundLayout.setVisibility(View.GONE);
						activity.orderStateView.setText("已消费");
						activity.reserveTimeSecondView.setVisibility(View.VISIBLE);
						activity.reserveTimeSecondView.setText("消费时间: " + bean.getVaildTime());
					}
				}
				String sits = bean.getSits();
				Logger.t(activity.TAG).d("testSits--> " + sits, new Object[0]);
				// An empty seat string leaves seatsView untouched.
				if (!TextUtils.isEmpty(sits)) {
					// Seats come as floor/table/capacity groups joined by "!=end=!"; one or two tables are shown
					String[] parts = sits.split("!=end=!");
					String seats;
					// Three parts give one table: "f2!=end=!A3!=end=!4" becomes "2楼A3 (4人桌)",
					// taking the floor text after the first "f".
					if (parts.length == 3) {
						seats = parts[0].substring(parts[0].indexOf("f") + 1, parts[0].length()) + "楼" + parts[1]
								+ " (" + parts[2] + "人桌)";
					} else {
						// Any other length is read as two groups, so parts 3 to 5 are needed;
						// fewer parts throw an index error that the catch handles. Without an "f",
						// indexOf returns -1 and the whole part is kept as the floor.
						String floorOne = parts[0].substring(parts[0].indexOf("f") + 1, parts[0].length());
						String floorTwo = parts[3].substring(parts[3].indexOf("f") + 1, parts[3].length());
						seats = floorOne + "楼" + parts[1] + " (" + parts[2] + "人桌) " + floorTwo + "楼" + parts[4]
								+ " (" + parts[5] + "人桌)";
					}
					activity.seatsView.setText("桌号: " + seats);
				}
				// The reserve time is set after the seat text, so a seat parse failure leaves it
				// unset.
				activity.reserveTimeView.setText("预订时间: " + bean.getOrderTime());
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			} else {
				// A nonzero status is expected to carry a code, which ErrorCodeMapper turns into
				// the toast text; a missing code throws into the catch.
				String code = json.getString("code");
				ToastUtils.show(activity, ErrorCodeMapper.getMessage(code));
				Logger.t(activity.TAG).d("错误码为：%s", new Object[]{code});
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
			// Parse and index failures are logged and the dialog closed, but no toast is shown
			// here, unlike the quick-pay detail callback.
			Logger.t(activity.TAG).d(e.getMessage(), new Object[0]);
			e.printStackTrace();
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
