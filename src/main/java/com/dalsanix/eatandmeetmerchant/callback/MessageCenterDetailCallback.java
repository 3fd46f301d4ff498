package com.dalsanix.eatandmeetmerchant.callback;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.bean.MessageCenterDetail;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the message-center list response into MessageCenterDetail items, one per msgList entry.
 */
public abstract class MessageCenterDetailCallback extends Callback<List<MessageCenterDetail>> {
    private static final String TAG = MessageCenterDetailCallback.class.getSimpleName();
    private Context context;

    public MessageCenterDetailCallback(Context context) {
        this.context = context;
    }

    @Override
    public List<MessageCenterDetail> parseNetworkResponse(Response response) throws IOException {
        return parseMessageList(response);
    }

    /**
     * Returns an empty list on an error status; unlike the other callbacks it shows no toast and
     * uses no context. A reply that cannot be parsed is thrown on, so the request ends in onError.
     */
    public List<MessageCenterDetail> parseMessageList(Response response) throws IOException {
        List<MessageCenterDetail> messageCenterDetailList = new ArrayList<>();

        String responseStr = response.body().string();
        Logger.t("订餐提醒返回信息").d(responseStr);

        try {
            JSONObject root = new JSONObject(responseStr);
            // status 0 means success; otherwise the response carries an error code
            if (root.getInt("status") == 0) {
                String body = root.getString("body");
                JSONObject bodyJsonObj = new JSONObject(body);
                // msgList is read as a string and then reparsed, which expects msgList as an array
                // or a string holding one.
                JSONArray msgList = new JSONArray(bodyJsonObj.getString("msgList"));
                for (int i = 0; i < msgList.length(); i++) {
                    JSONObject jsonObject = msgList.getJSONObject(i);
                    // getString throws if any of the six keys is absent, so one bad entry fails
                    // the whole reply.
                    String content = jsonObject.getString("content");
                    String date = jsonObject.getString("date");
                    String msgId = jsonObject.getString("msgId");
                    String orderId = jsonObject.getString("orderId");
                    String type = jsonObject.getString("type");
                    String source = jsonObject.getString("source");

                    MessageCenterDetail detail = new MessageCenterDetail();
                    detail.setContent(content);
                    detail.setDate(date);
                    detail.setMsgId(msgId);
                    detail.setOrderId(orderId);
                    detail.setType(type);
                    detail.setSource(source);

                    messageCenterDetailList.add(detail);
                }
            } else {
                String code = root.getString("code");
                Logger.t(TAG).d("错误码为：%s", code);
            }
        } catch (Exception e) {
            Logger.t(TAG).d(e.getMessage());
            e.printStackTrace();
            throw new IOException(e);
        }

        return messageCenterDetailList;
    }
}
