/*
 * Routes the home top bar's clicks. The left button logs its current text next to the agent name
 * kept by AppInfo and asks the fragment to refresh the training status. The right button opens the
 * message center, and the center button has no action.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

import com.orhanobut.logger.Logger;
import com.dalsanix.eatandmeetmerchant.activity.MessageCenterActivity_;
import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;
import com.dalsanix.eatandmeetmerchant.util.AppInfo;

class HomeTopBarListener implements OnTopBarClickListener {
    final HomeFragment fragment;

    HomeTopBarListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick(View view) {
        Logger.t(HomeFragment.LOG_TAG).d("获取培训内容--> " + fragment.topBar.getLeftButton().getText() + " , " + AppInfo.getAgentName(fragment.getActivity()), new Object[0]);
        fragment.refreshTrainStatus();
    }

    @Override
    public void onRightClick(View view) {
        MessageCenterActivity_.intentBuilder(fragment.getActivity()).start();
    }

    @Override
    public void onCenterClick(View view) {
    }
}
