/*
 * Click handler that sends each click, together with the clicked view, to handleClick on its
 * stored HomeFragment_ instance.
 */
package com.dalsanix.eatandmeetmerchant.fragment;

import android.view.View;

class HomeFragmentClickListener3
        implements android.view.View.OnClickListener
{
    final HomeFragment_ fragment;

    HomeFragmentClickListener3(HomeFragment_ fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.handleClick(view);
    }
}
