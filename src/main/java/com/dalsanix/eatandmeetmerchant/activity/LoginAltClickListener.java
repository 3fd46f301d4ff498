/*
 * Forwards every click to the generated login activity's handleClick, passing the clicked view
 * along.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

class LoginAltClickListener
  implements View.OnClickListener
{
  final LoginActivity_ activity;

  LoginAltClickListener(LoginActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.handleClick(view);
  }
}
