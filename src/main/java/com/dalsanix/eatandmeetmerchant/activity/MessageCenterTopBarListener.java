/*
 * Top bar handler for the message center: a left click finishes the activity, and center and right
 * clicks have empty handlers.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

import com.dalsanix.eatandmeetmerchant.customview.TopBar.OnTopBarClickListener;

class MessageCenterTopBarListener
  implements OnTopBarClickListener
{
  final MessageCenterActivity activity;

  MessageCenterTopBarListener(MessageCenterActivity activity)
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
