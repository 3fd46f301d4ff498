/*
 * Top bar handler for the message detail screen: the left button finishes the activity, while
 * center and right clicks are accepted but do nothing.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

class MessageCenterDetailTopBarListener
  implements OnTopBarClickListener
{
  final MessageCenterDetailActivity activity;

  MessageCenterDetailTopBarListener(MessageCenterDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCenterClick(View view)
  {
  }

  @Override
  public void onLeftClick(View view)
  {
    this.activity.finish();
  }

  @Override
  public void onRightClick(View view)
  {
  }
}
