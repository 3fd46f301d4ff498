/*
 * Bottom-tab host with three fragments kept in one container and switched by show and hide rather
 * than replaced. addFragments reuses fragments the system restored under the tags tab0 to tab2 and
 * adds hidden new ones only for missing tags. selectTab shows one fragment, hides the others and
 * recolors the tab icons and labels. The selected index is saved across recreation into savedTab,
 * and a granted camera permission opens the scanner.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsanix.eatandmeetmerchant.R;
import com.dalsanix.eatandmeetmerchant.fragment.HomeFragment;
import com.dalsanix.eatandmeetmerchant.fragment.MyFragment;
import com.dalsanix.eatandmeetmerchant.fragment.OrderFragment;
import com.dalsanix.eatandmeetmerchant.icon.IconFont;
import com.joanzapata.iconify.IconDrawable;

/**
 * 主页：底部三个标签（首页、订单、我的），分别显示对应的Fragment
 */
public class HomePageActivity extends FragmentActivity {
    public static final String TAG = HomePageActivity.class.getSimpleName();

    /**
     * Indexed by tab in the same order as fragments: 0 home, 1 orders, 2 my.
     */
    private static final IconFont[] SELECTED = {IconFont.eam_p_homepage, IconFont.eam_p_orderpage, IconFont.eam_p_mypage};
    private static final IconFont[] UNSELECTED = {IconFont.eam_n_homepage, IconFont.eam_n_orderpage, IconFont.eam_n_mypage};

    ImageView[] tabIcons;
    TextView[] tabLabels;
    Fragment[] fragments;
    /**
     * -1 means no tab is shown yet, so the first selectTab call, even for tab 0, is not skipped.
     */
    int currentTab = -1;

    /**
     * 重建时恢复的标签
     */
    int savedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // This holds -1 if the state was saved before any tab was selected.
            savedTab = savedInstanceState.getInt("currentTab");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    void addFragments() {
        // 重建时按标签取回系统恢复的Fragment，只添加缺少的
        FragmentManager manager = getSupportFragmentManager();
        fragments = new Fragment[3];
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = manager.findFragmentByTag("tab" + i);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? HomeFragment.newInstance() : i == 1 ? OrderFragment.newInstance() : MyFragment.newInstance();
                // New fragments start hidden, so nothing appears until selectTab shows one; the
                // tag lets a later recreation find them again.
                transaction.add(R.id.fl_content, fragments[i], "tab" + i).hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    void selectTab(int tab) {
        // Re-selecting the shown tab does nothing.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // For example, tab 1 gives icon 0 eam_n_homepage in c4, icon 1 eam_p_orderpage in c1
            // and icon 2 eam_n_mypage in c4, and only fragments[1] is shown.
            IconFont icon = i == tab ? SELECTED[i] : UNSELECTED[i];
            int color = i == tab ? R.color.c1 : R.color.c4;
            tabIcons[i].setImageDrawable(new IconDrawable(this, icon).colorRes(color));
            tabLabels[i].setTextColor(getResources().getColor(color));
            if (i == tab) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        // onSaveInstanceState stores this value so recreation can restore the tab.
        currentTab = tab;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1: 首页扫码验证申请的相机权限，授予后打开扫码
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A denied request, or one with empty results, opens nothing.
            startActivity(new Intent(this, CaptureActivity.class));
        }
    }
}
