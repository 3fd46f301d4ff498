/*
 * Background job queued through the AndroidAnnotations executor under an id, delay and serial key,
 * carrying the date range for a trade-amount request on the marketing data screen.
 */
package com.dalsanix.eatandmeetmerchant.activity;

class MarketingDataBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final MarketingDataActivity_ activity;
  final String startTime;
  final String endTime;

  MarketingDataBackgroundTask(MarketingDataActivity_ activity, String id, long delay, String serial, String startTime, String endTime)
  {
    super(id, delay, serial);
    this.activity = activity;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public void execute()
  {
    try
    {
      // Runs the activity's own request, bypassing the generated background override
      MarketingDataActivity_.superRequestTradeAmount(this.activity, this.startTime, this.endTime);
    }
    catch (Throwable throwable)
    {
      // Any throwable from the request is handed to the default uncaught exception handler rather
      // than swallowed here.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }
  }
}
