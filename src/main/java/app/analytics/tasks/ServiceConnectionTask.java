/*
 * Installs a newly bound MeasurementService on the ServiceConnector's client. Kind 0 and every
 * other kind do the same work under the holder's lock: clear connecting and, if the client is not
 * yet connected, set its service, reset its idle timer and send pending work. The two kinds differ
 * only in the log channel and message.
 */
package app.analytics.tasks;

public final class ServiceConnectionTask implements Runnable{

  public final int kind;
  public final MeasurementService connection;
  public final ServiceConnector holder;
  public ServiceConnectionTask(ServiceConnector holder, MeasurementService connection,int kind){
    this.kind = kind;
    this.connection = connection;
    this.holder = holder;
  }


  private final void connectLocal(){
    synchronized (holder){
      holder.connecting = false;
      // A client that is already connected keeps its current service; only the connecting flag is
      // reset.
      if(!holder.client.isConnected()){
        holder.client.getLog().verbose.log("Connected to service");
        ServiceClient sewingGTM = holder.client;
        MeasurementService connection_ = connection;
        sewingGTM.checkOnWorkerThread();
        sewingGTM.service = connection_;
        sewingGTM.resetIdleTimer();
        sewingGTM.sendPending();
      }
    }
  }

  @Override
  public final void run(){
    switch(kind){
      case 0:{
        connectLocal();
        break;
      }
      default:{
        synchronized (holder){
          holder.connecting = false;
          if(!holder.client.isConnected()){
            holder.client.getLog().debug.log("Connected to remote service");
            ServiceClient service = holder.client;
            MeasurementService conn = connection;
            service.checkOnWorkerThread();
            service.service = conn;
            service.resetIdleTimer();
            service.sendPending();
          }
        }
        break;
      }
    }
  }
}
