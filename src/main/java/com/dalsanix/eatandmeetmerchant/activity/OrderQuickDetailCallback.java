/*
 * Parses the quick-pay order detail returned by the server and fills the detail activity's views
 * from it. A reply with status 0 has its body field, itself a JSON string, read into an
 * OrderInfoDetailBean, whose values are then formatted into labelled text. Other statuses toast
 * the message for their code. The loading dialog is closed on every path, and any parse failure
 * shows a generic failure toast.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.OrderInfoDetailBean;
import com.dalsanix.eatandmeetmerchant.util.AppUtils;
import com.dalsanix.eatandmeetmerchant.util.ErrorCodeMapper;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

class OrderQuickDetailCallback extends StringCallback {
	
	final OrderQuickDetailActivity activity;
	
	OrderQuickDetailCallback(OrderQuickDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleOrderDetail(response);
	}
	
	@Override
	public void onError(Call call, Exception e) {
		// Network failures are only logged and the dialog closed; unlike the parse failure path
		// below, no toast is shown.
		Logger.t(OrderQuickDetailActivity.TAG).e("闪付订单详情错误信息--> " + e.getMessage());
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
	
	public void handleOrderDetail(String response) {
		Logger.t(OrderQuickDetailActivity.TAG).d("闪付订单详情返回数据--> " + response.toString(), new Object[0]);
		try {
			JSONObject json = new JSONObject(response);
			if (json.getInt("status") == 0) {
				// getString throws when a key is missing, so every field read below must be
				// present or the whole reply falls into the catch.
				String body = json.getString("body");
				JSONObject detail = new JSONObject(body);
				OrderInfoDetailBean bean = new OrderInfoDetailBean();
				String discount = detail.getString("discount");
				String mobile = detail.getString("mobile");
				String nicName = detail.getString("nicName");
				String ordId = detail.getString("ordId");
				String orderCos1 = detail.getString("orderCos1");
				String orderCos2 = detail.getString("orderCos2");
				String orderTime = detail.getString("orderTime");
				String rId = detail.getString("rId");
				String rName = detail.getString("rName");
				String resAddr = detail.getString("resAddr");
				String sex = detail.getString("sex");
				String sits = detail.getString("sits");
				String status = detail.getString("status");
				String smtTime = detail.getString("smtTime");
				String resMobile = detail.getString("resMobile");
				bean.setDiscount(discount);
				bean.setMobile(mobile);
				bean.setNicName(nicName);
				bean.setOrdId(ordId);
				bean.setOrderCos1(orderCos1);
				bean.setOrderCos2(orderCos2);
				bean.setOrderTime(orderTime);
				bean.setrId(rId);
				bean.setrName(rName);
				bean.setResAddr(resAddr);
				bean.setSex(sex);
				bean.setSits(sits);
				bean.setStatus(status);
				bean.setSmtTime(smtTime);
				bean.setResMobile(resMobile);
				// orderCos2 is parsed as a double before formatting; a non-numeric value throws
				// NumberFormatException and reaches the catch, leaving the later views unset.
				activity.priceView.setText("￥ " + AppUtils.formatPrice(Double.parseDouble(bean.getOrderCos2())));
				activity.orderIdView.setText("订 单 号: " + bean.getOrdId());
				activity.phoneView.setText("手 机 号: " + bean.getMobile());
				activity.timeView.setText("消费时间: " + bean.getSmtTime());
				activity.shopNameView.setText(bean.getrName());
				activity.shopAddressView.setText("地址: " + bean.getResAddr());
				// Several shop numbers can come joined by "!=end=!"; each is followed by two
				// spaces, so "111!=end=!222" shows as "111  222  ".
				if (bean.getResMobile().contains("!=end=!")) {
					String[] parts = bean.getResMobile().split("!=end=!");
					StringBuilder builder = new StringBuilder();
					for (int i = 0; i < parts.length; i++) {
						builder.append(parts[i]);
						builder.append("  ");
					}
					activity.shopPhoneView.setText("电话 : " + builder.toString());
				} else {
					activity.shopPhoneView.setText("电话 : " + bean.getResMobile());
				}
				// The dialog is dismissed only after all views are set, so an exception midway
				// leaves its dismissal to the catch block.
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			} else {
				String code = json.getString("code");
				ToastUtils.show(activity, ErrorCodeMapper.getMessage(code));
				Logger.t(OrderQuickDetailActivity.TAG).d("错误码为：%s", new Object[]{code});
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing field or a bad number, is logged and reported with
			// a generic toast.
			Logger.t(OrderQuickDetailActivity.TAG).d(e.getMessage(), new Object[0]);
			e.printStackTrace();
			ToastUtils.show(activity, "获取数据失败");
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
