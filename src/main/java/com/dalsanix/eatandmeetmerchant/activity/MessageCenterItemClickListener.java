/*
 * Passes only the tapped row position to startDetail on the generated message center activity,
 * which turns that position into the detail screen to open.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageCenterItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MessageCenterActivity_ activity;

  MessageCenterItemClickListener(MessageCenterActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.startDetail(position);
  }
}
