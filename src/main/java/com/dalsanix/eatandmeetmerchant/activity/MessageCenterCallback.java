/*
 * Turns the unread counts for order and system messages into the two rows of the message center
 * list. On status 0 it builds a new list, system row first and order row second, and sets a new
 * adapter on the list view. Any other status shows a failure toast. The loading dialog is
 * dismissed on every path, network errors included.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import com.dalsanix.eatandmeetmerchant.adapter.MessageCenterAdapter;
import com.dalsanix.eatandmeetmerchant.bean.MessageCenterBean;
import com.dalsanix.eatandmeetmerchant.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class MessageCenterCallback extends StringCallback
{
  final MessageCenterActivity activity;

  MessageCenterCallback(MessageCenterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onError(okhttp3.Call call, Exception exception)
  {
    com.orhanobut.logger.Logger.t(MessageCenterActivity.TAG).d("订单及系统未读消息获取失败--> " + exception.getMessage(), new Object[0]);
    if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
      this.activity.loadingDialog.dismiss();
  }

  @Override
  public void onResponse(String response)
  {
    parseMessageCenter(response);
  }

  public void parseMessageCenter(String response)
  {
    com.orhanobut.logger.Logger.t(MessageCenterActivity.TAG).d("订单及系统未读消息获取成功--> " + response, new Object[0]);
    try
    {
      JSONObject result = new JSONObject(response);
      if (result.getInt("status") == 0)
      {
        String body = result.getString("body");
        JSONObject bodyObject = new JSONObject(body);
        String order = bodyObject.getString("order");
        String system = bodyObject.getString("system");
        com.orhanobut.logger.Logger.t(MessageCenterActivity.TAG).d("订单及系统未读消息解析结果--> " + order + " " + system, new Object[0]);
        // Row order matters because the item click listener passes the row position on, so
        // position 0 is system messages and position 1 is order reminders.
        this.activity.msgCenterList = new ArrayList<>();
        MessageCenterBean systemMessage = new MessageCenterBean();
        systemMessage.setMsgType("系统消息");
        systemMessage.setState(system);
        this.activity.msgCenterList.add(systemMessage);
        MessageCenterBean orderMessage = new MessageCenterBean();
        orderMessage.setMsgType("订单提醒");
        orderMessage.setState(order);
        this.activity.msgCenterList.add(orderMessage);
        this.activity.msgCenterAdapter = new MessageCenterAdapter(this.activity, this.activity.msgCenterList);
        this.activity.lv_msg_center.setAdapter(this.activity.msgCenterAdapter);
      }
      else
      {
        ToastUtils.show(this.activity, "获取信息失败");
      }
    }
    catch (Exception e)
    {
      // All exceptions are caught here, so a malformed response only logs, and the list view keeps
      // its old adapter.
      e.printStackTrace();
      com.orhanobut.logger.Logger.t(MessageCenterActivity.TAG).d("我的店头部信息获取异常：" + e.getMessage(), new Object[0]);
    }
    finally
    {
      // Runs after success, status failure and exceptions alike, so the dialog does not stay up
      // after a response.
      if ((this.activity.loadingDialog != null) && (this.activity.loadingDialog.isShowing()))
        this.activity.loadingDialog.dismiss();
    }
  }
}
