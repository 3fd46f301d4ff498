/*
 * Click listener that passes each click, together with its view, to handleClick on the login
 * activity it was given.
 */
package com.dalsanix.eatandmeetmerchant.activity;

import android.view.View;

class LoginButtonListener
  implements View.OnClickListener
{
  final LoginActivity_ activity;

  LoginButtonListener(LoginActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.handleClick(view);
  }
}
