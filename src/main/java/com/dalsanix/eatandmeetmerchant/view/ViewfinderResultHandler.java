package com.dalsanix.eatandmeetmerchant.view;

public final class ViewfinderResultHandler implements com.a.b.p {

  private final ViewfinderView view;

  public ViewfinderResultHandler(ViewfinderView view) {
    this.view = view;
  }

  @Override
  public void a(com.a.b.o rawResult) {
    view.addPossibleResultPoint(rawResult);
  }
}
