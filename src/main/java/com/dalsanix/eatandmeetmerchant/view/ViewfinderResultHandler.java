/*
 * Receives candidate result points from the ZXing decoder during a scan and adds each one to the
 * ViewfinderView's possible points.
 */
package com.dalsanix.eatandmeetmerchant.view;

public final class ViewfinderResultHandler implements com.google.zxing.ResultPointCallback {

  private final ViewfinderView view;

  public ViewfinderResultHandler(ViewfinderView view) {
    this.view = view;
  }

  @Override
  public void foundPossibleResultPoint(com.google.zxing.ResultPoint point) {
    view.addPossibleResultPoint(point);
  }
}
