/*
 * Runs one of two actions with rowId: kind 0 calls dispatchAt on target as a UsageTracker, while
 * any other kind runs checkActive on the TrackingController's runtime usage tracker, calls
 * finishAt, then clears pendingTask.
 */
package app.analytics.tasks;

public final class LongArgTask implements Runnable{
  public final RuntimeComponent target;
  public final long rowId;

  public final int kind;
  public LongArgTask(RuntimeComponent target,long rowId, int kind){
    this.kind = kind;
    this.rowId = rowId;
    this.target = target;
  }

  @Override
  public final void run() {
    switch(kind){
      case 0:{
        UsageTracker gTask =((UsageTracker) target);
        gTask.dispatchAt(rowId);
        break;
      }
      default: {
        TrackingController controller = (TrackingController) target;
        UsageTracker uploader = controller.runtime.usageTracker;
        MeasurementRuntime.checkActive(uploader);
        uploader.finishAt(rowId);
        controller.pendingTask = null;
        break;
      }
    }
  }
}
