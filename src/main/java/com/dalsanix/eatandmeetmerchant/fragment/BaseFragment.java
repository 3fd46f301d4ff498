/*
 * Base for fragments that load lazily: whenever the user-visible hint changes, userVisible takes
 * the new value and onVisible or onInvisible runs. onVisible calls the subclass's loadData, and
 * subclasses may also override either hook.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.support.v4.app.Fragment;

/**
 * 文件：BaseFragment.java
 * 描述：Fragment的基类,封装Fragment生命周期的方法，实现Fragment的懒加载
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the last hint passed to setUserVisibleHint, so subclasses can check it.
     */
    protected boolean userVisible;

    /**
     * 当Fragment的visibility发生变化时触发该函数
     *
     * @param isVisibleToUser 当Fragment可见的时候为true，反之为false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it, so the branch follows the stored value.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    /**
     * 在该回调方法里面加载数据
     */
    protected void onVisible() {
        loadData();/*实际加载数据的方法*/
    }

    protected abstract void loadData();

    /**
     * 在该回调方法里面停止加载数据
     */
    protected void onInvisible() {

    }
}
