/*
 * Runs one of many small jobs chosen by kind, each reading its inputs from the three untyped slots
 * owner, payload and arg that the constructors fill. Kinds 0 to 8 pass measurement work (upload
 * results, conditional properties, user attributes, events, app instance id lookups, default event
 * parameters) to a MeasurementBinder's core or a ServiceClient's remote service. Other kinds
 * finish a job, post a callable's result to a Handler, toggle constraint proxy components, start
 * work, send a crash report and back off, move views, or report asset pack state. A task built
 * with the wrong slot types for its kind fails in run with a ClassCastException, and any Throwable
 * leaves run unchanged through rethrow.
 */
package app.analytics.tasks;

import android.animation.ValueAnimator;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import app.binding.ClockScreenBinding;

import assets.PackServiceListener;
import assets.PackStateNotifier;
import assets.PackStore;
import assets.PackUpdateListener;
import async.TaskSource;
import common.Checks;
import crash.CrashReport;
import dialog.DialogController;
import jobs.Holder;
import lang.ParamChecks;
import parcel.ParcelBase;
import processing.Processor;
import processing.StartToken;
import reports.UploadQueue;
import requests.ResultCallable;
import requests.ResultConsumer;
import requests.ResultDelivery;
import scheduling.ComponentToggler;
import shared.Invoker;
import support.TextUtils2;
import viewcompat.ViewAnchor;
import viewcompat.ViewSupport;
import work.WorkLog;
import work.WorkStartLimiter;

import com.google.android.gms.internal.measurement.zzc;
import com.google.android.play.core.assetpacks.bs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable{
  /**
   * Selects the branch of run: values 0 to 17 each have a case, and any other value runs the asset
   * pack update branch at the end.
   */
  public final int kind;
  /**
   * The three slots hold whatever the chosen kind casts them to; for example, kind 13 reads a
   * Processor from owner, a StartToken from arg and a WorkStartLimiter from payload.
   */
  public Object owner;
  public Object payload;
  public Object arg;

  /**
   * Leaves all three slots null, so they must be assigned through the public fields before run,
   * because every branch casts and dereferences at least one of them.
   */
  public MeasurementTask(int kind){
    this.kind = kind;
  }
  /**
   * Matches the binder kinds whose branch reads owner as a MeasurementBinder, payload as the data
   * and arg as the AppInfo passed to the core, such as 1 and 4.
   */
  public MeasurementTask(MeasurementBinder binder , ParcelBase parcel,AppInfo appInfo,int i ){
    kind = i;
    payload = parcel;
    arg = appInfo;
    owner = binder;
  }

  /**
   * Fixes kind 15: owner gets ownerTxt, whose height case 15 compares with the binding's
   * classicLabel, and payload gets the layout that moves together with the left icon.
   */
  public MeasurementTask(AppCompatTextView txt,AppCompatTextView ownerTxt,ClockScreenBinding binding,ConstraintLayout layout){
    kind = 15;
    this.owner = ownerTxt;
    this.arg = binding;
    this.payload = layout;
  }
  /**
   * Fixes kind 12: the view goes to owner, the Invoker to arg and the animator to payload,
   * matching the casts in case 12.
   */
  public MeasurementTask(View owner,ViewAnchor base_inflater, Invoker action, ValueAnimator anim){
    kind = 12;
    this.owner = owner;
    this.arg = action;
    this.payload = anim;
  }
  /**
   * Fixes kind 13 and rejects a null processor at construction rather than when run executes.
   */
  public MeasurementTask(Processor processor, StartToken token, WorkStartLimiter workerStartLimiter) {
    kind = 13;
    ParamChecks.requireParam("processor",processor);
    this.owner = processor;
    this.arg = token;
    this .payload = workerStartLimiter;
  }
  /**
   * The ServiceClient goes into payload, where kinds 6, 7 and 8 read it; owner then carries the
   * AtomicReference, the callback or the Bundle those kinds expect.
   */
  public MeasurementTask(ServiceClient sewingGTM, AppInfo appInfo, Object owner, int typeId) {
    kind = typeId;
    this.arg = appInfo ;
    this.owner = owner;
    payload = sewingGTM;
  }
  /**
   * Stores each argument in the slot of the same name.
   */
  public MeasurementTask(Object owner ,Object arg,Object payload,int typeId){
    kind = typeId;
    this.arg = arg;
    this.payload = payload;
    this.owner = owner;
  }
    /**
     * Crosses the first two arguments: the owner argument lands in payload and the payload
     * argument in owner, while prop is not read.
     */
    public MeasurementTask(Object owner,Object payload,Object arg,int typeId,boolean prop){
    kind = typeId;
        this.owner = payload;
    this.arg = arg;
    this.payload = owner;
  }

    /**
     * Because the cast to T is erased, a checked Throwable passes out of run, which declares no
     * checked exceptions, without being wrapped; the RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

  @Override
  public final void run(){
    try{
      switch(kind){
        case 0:{
          MeasurementBinder binder = (MeasurementBinder) owner;
          binder.core.ensureInitialized();
          AppInfo appInfo = (AppInfo) arg;
          String appId = appInfo.appId;
          Checks.requireNotEmpty(appId);
          MeasurementCore h3hub = binder.core;
          MeasurementConfig flags = h3hub.getConfig();
          FeatureFlag uploadQueueFlag = FeatureFlags.UPLOAD_QUEUE;
          // Queue handling runs only when UPLOAD_QUEUE is on in the core's config; otherwise kind
          // 0 does nothing after the app id check.
          if(flags.isEnabled((String)null,uploadQueueFlag)){
            TextUtils2.checkNotNull(h3hub);
            MeasurementStore db = h3hub.store;
            MeasurementCore.checkInitialized(db);
            UploadResult batch = (UploadResult) this.payload;
            long rowId = batch.rowId;
            QueuedBatch queuedBatch = null ;
            // The same flag is checked again through the store's runtime config; if it reads off
            // there, queuedBatch stays null and the missing-batch warning below is logged.
            if(db.runtime.config.isEnabled((String)null,uploadQueueFlag)){
              db.checkOnWorkerThread();
              db.checkReady();
              Cursor cursor=null;
              try{
                SQLiteDatabase sQLiteDatabase = db.getDatabase();
                String[] strArr = new String[]{"rowId","app_id","measurement_batch","upload_uri","upload_headers","upload_type","retry_count","creation_timestamp","associated_row_id"};
                String[] ids = {String.valueOf(rowId)};
                // Reads at most one upload_queue row by rowId (limit "1"); the getters below read
                // columns by position 1 to 8, so strArr's order must match them.
                cursor = sQLiteDatabase.query("upload_queue",strArr,"rowId=?",ids,null,null,null,"1");
                // With no matching row the cursor is closed and queuedBatch stays null.
                if(!cursor.moveToFirst()){
                  cursor.close();
                } else{
                  String appId_ = cursor.getString(1);
                  Checks.requireNotEmpty(appId_);
                  byte[] blob = cursor.getBlob(2);
                  String uploadUri = cursor.getString(3);
                  String headers = cursor.getString(4);
                  int type =cursor.getInt(5);
                  int retryCount =cursor.getInt(6);
                  long creationTimestampMs =cursor.getLong(7);
                  long associatedRowId =cursor.getLong(8);
                  queuedBatch = db.readQueuedBatch(appId_,rowId,blob,uploadUri,headers,type,retryCount,associatedRowId);
                  cursor.close();
                }
              } catch (SQLiteException e2){
                try{
                  db.getLog().error.logPair(rowId,e2,"Error to querying MeasurementBatch from upload_queue. rowId");
                } finally {
                  if(cursor != null){
                    cursor.close();
                  }
                }
              }catch (Throwable throwable){
                if (cursor != null){
                  cursor.close();
                }throw throwable;
              }
            }

            long rowId1 = batch.rowId;
            // Without a queued row nothing is deleted, retried or counted; only the warning is
            // written.
            if(queuedBatch == null) {
              MeasurementLog log = h3hub.getLog();
              log.warning.logPair(appId,Long.valueOf(rowId1),"Queued batch doesn't exist. appId, rowId");
            } else{
              HashMap hash = h3hub.retryStates;
              String appId2 =queuedBatch.appId ;
              // Status 1 counts as success; every other status takes the retry path below.
              if(batch.status == 1){
                // retryStates is keyed by the queued row's appId, while the associated-row update
                // below matches on the AppInfo appId.
                if(hash.containsKey(appId2)){
                  hash.remove(appId2);
                }
                // delete the queued batch
                MeasurementStore db2 = h3hub.store;
                MeasurementCore.checkInitialized(db2);
                db2.deleteQueuedBatch(rowId1);
                // mark the associated pending Google Signal batch as ready for upload
                long associatedRowid = batch.associatedRowId;
                // Zero or a negative value means there is no associated row.
                if(associatedRowid > 0){
                  MeasurementStore db3 = h3hub.store;
                  MeasurementCore.checkInitialized(db3);
                  MeasurementRuntime live = db3.runtime;
                  boolean isGoogleSignalEnabled = live.config.isEnabled((String)null,uploadQueueFlag);
                  if(isGoogleSignalEnabled){
                    db3.checkOnWorkerThread();
                    db3.checkReady();
                    ContentValues cv = new ContentValues();
                    cv.put("upload_type",Integer.valueOf(1));
                    cv.put("creation_timestamp",Long.valueOf(System.currentTimeMillis()));
                    try{
                      // Only a row with this id, the same app and upload_type 4 changes to
                      // upload_type 1 with a fresh creation_timestamp; for example, row 42 at type
                      // 4 becomes type 1, while row 42 already at type 1 matches nothing and
                      // triggers the warning.
                      long rowUpdated = db3.getDatabase().update("upload_queue",cv,"rowid=? AND app_id=? AND upload_type=?",new String[]{String.valueOf(associatedRowid),appId,String.valueOf(4)});
                      if(rowUpdated != 1){
                        MeasurementLog log = db3.getLog();
                        log.warning.logPair(appId,associatedRowid,"Google Signal pending batch not updated. appId, rowId");
                      }
                    } catch (SQLiteException e2){
                      MeasurementLog log = db3.getLog();
                      log.error.logValues("Failed to update google Signal pending batch. appid, rowId",appId,associatedRowid,e2);
                      // Unlike the query error above, an update failure is logged and then
                      // rethrown, so it leaves run through rethrow.
                      throw e2;
                    }
                  }
                }
              } else{
                // failed upload: count the retry and back off
                RetryState retryState = (RetryState) hash.get(appId2);
                // An app's first failure creates a RetryState from the core; each later failure
                // increments attempts and recomputes nextAttemptTime.
                if(retryState == null){
                  hash.put(appId2,new RetryState(h3hub));
                } else{
                  retryState.attempts++;
                  retryState.nextAttemptTime = retryState.computeNextAttemptTime();
                }
                MeasurementStore db3 = h3hub.store;
                MeasurementCore.checkInitialized(db3);
                // The row's stored retry count grows on every failed result, whether or not a
                // RetryState already existed.
                db3.incrementRetryCount(rowId1);
              }
            }
            // Both breaks end kind 0; the outer one is reached when the core's flag is off.
            break;
          }
          break;
        }
        case 1:{
          MeasurementBinder binder = (MeasurementBinder) owner;
          binder.core.ensureInitialized();
          ConditionalProperty property = (ConditionalProperty) payload;
          Object value = property.property.getValue();
          AppInfo appInfo = (AppInfo) arg;
          // A null property value removes the conditional property for the app; any other value
          // sets it.
          if(value == null){
            binder.core.removeConditionalProperty(property,appInfo);
          } else{
            binder.core.setConditionalProperty(property,appInfo);
          }
          break;
        }
        case 2:{
          MeasurementBinder binder = (MeasurementBinder) owner;
          EventParcel event = (EventParcel) payload;
          // A _cmp event whose non-empty params carry _cis "referrer broadcast" or "referrer API"
          // is logged and replaced by _cmpx, keeping the same params, origin and timestamp; every
          // later step sees the renamed event.
          if("_cmp".equals(event.name)){
            EventParams params = event.params;
            if(params != null){
              BaseBundle argBundle = params.bundle;
              if(argBundle.size()!=0){
                String cis = argBundle.getString("_cis");
                if("referrer broadcast".equals(cis) || "referrer API".equals(cis)){
                  MeasurementCore h3hub = binder.core;
                  MeasurementLog log = h3hub.getLog();
                  log.info.logValue("Event has been filtered ",event.toString());
                  event = new EventParcel("_cmpx",event.params,event.origin,event.timestamp);
                }
              }
            }
          }
          MeasurementCore h3hub = binder.core;
          ConfigStore configStore = h3hub.configStore;
          MeasurementUtils utils = h3hub.utils;
          MeasurementCore.checkInitialized(configStore);
          AppInfo appInfo = (AppInfo) this.arg ;
          String eventName = event.name;
          String appId = appInfo.appId;
          // The EES path applies only with a non-empty appId, a cached config for it and a
          // non-zero n(); otherwise the event goes straight to the handleEvent call at the end.
          if(!TextUtils.isEmpty(appId)){
            com.google.android.gms.internal.measurement.O0_2 lastConfig = (com.google.android.gms.internal.measurement.O0_2) configStore.eesConfigs.get(appId);
            if(lastConfig != null && lastConfig.n() != 0){
              LogChannel info = h3hub.getLog().verbose;
              info.logValue("EES config found for",appInfo.appId);
              ConfigStore configStore2 = h3hub.configStore;
              MeasurementCore.checkInitialized(configStore2);
              com.google.android.gms.internal.measurement.v_2 eesRuntime = null ;
              String s = appInfo.appId;
              if(!TextUtils.isEmpty(s)){
                eesRuntime = (com.google.android.gms.internal.measurement.v_2) configStore2.eesRuntimes.lookup(appInfo.appId);
              }
              // When a config exists but no runtime is loaded, the unchanged event is handled.
              if(eesRuntime == null){
                MeasurementCore h3hub2 = binder.core;
                LogChannel channel = h3hub2.getLog().verbose;
                channel.logValue("EES not loaded for",appId);
                binder.handleEvent(event,appInfo);
                return;
              } else{
                boolean applied = false;
                try{
                  MeasurementCore.checkInitialized(utils);
                  // The event name is replaced by EventNameMapper's mapping when one exists; the
                  // built event uses that name, while the logs and fallbacks keep event.name.
                  HashMap hashMap = MeasurementUtils.toParamMap(event.params.toBundle(),true);
                  String mappedName = EventNameMapper.map(eventName,EventNameMapper.SOURCE_NAMES,EventNameMapper.TARGET_NAMES);
                  if(mappedName != null){
                    eventName = mappedName;
                  }
                  com.google.android.gms.internal.measurement.c_2 eesEvent = new com.google.android.gms.internal.measurement.c_2(eventName,event.timestamp,hashMap);
                  applied = eesRuntime.b(eesEvent);
                } catch (zzc e){
                  h3hub = binder.core;
                  LogChannel channel = h3hub.getLog().error;
                  String appID = appInfo.gmpAppId;
                  String name = event.name;
                  channel.logPair(appID,name,"EES error. appId, eventName");
                }
                if(!applied){
                  MeasurementCore h3hub2 = binder.core;
                  LogChannel channel = h3hub2.getLog().verbose;
                  channel.logValue("EES was not applied to event",event.name);
                  binder.handleEvent(event,appInfo);
                  return;
                }
                // When c.second equals c.first the current event goes on unchanged; otherwise
                // c.second is converted to an EventParcel and handled instead. Either way
                // handleEvent runs once here.
                if(((com.google.android.gms.internal.measurement.c_2) eesRuntime.c.second).equals((com.google.android.gms.internal.measurement.c_2) eesRuntime.c.first)){
                  binder.handleEvent(event,appInfo);
                } else{
                  MeasurementCore h3hub2 = binder.core;
                  LogChannel channel = h3hub2.getLog().verbose;
                  channel.logValue("EES edited event",event.name);
                  MeasurementCore.checkInitialized(utils);
                  event = MeasurementUtils.toEventParcel((com.google.android.gms.internal.measurement.c_2) eesRuntime.c.second);
                  binder.handleEvent(event,appInfo);
                }
                // Each entry of c.third is converted and handled in addition, after the main
                // event; two entries, for example, give three handleEvent calls in all.
                ArrayList arrayList = (ArrayList) eesRuntime.c.third;
                if(!arrayList.isEmpty()){
                  Iterator it = arrayList.iterator();
                  com.google.android.gms.internal.measurement.c_2 createdEvent;
                  while(it.hasNext()){
                    createdEvent = (com.google.android.gms.internal.measurement.c_2) it.next();
                    h3hub = binder.core;
                    LogChannel channel = h3hub.getLog().verbose;
                    channel.logValue("EES logging created event",createdEvent.a);
                    MeasurementCore.checkInitialized(utils);
                    binder.handleEvent(MeasurementUtils.toEventParcel(createdEvent), appInfo);
                  }
                }
                // Returns here so the unconditional handleEvent at the end does not run a second
                // time.
                return;
              }
            }
          }
          binder.handleEvent(event,appInfo);
          return;
        }
        case 3:{
          ((MeasurementBinder) owner).core.ensureInitialized();
          MeasurementCore h3hub = ((MeasurementBinder) owner).core;
          EventParcel logEventParams = (EventParcel) arg;
          // Here payload holds the app id as a String and arg holds the event, unlike kind 2,
          // where arg is the AppInfo.
          String appId = (String) payload;
          h3hub.logEventForApp(logEventParams,appId);
          break;
        }
        case 4:{
          MeasurementBinder binder = (MeasurementBinder) owner;
          binder.core.ensureInitialized();
          UserAttribute userAttribute = (UserAttribute) payload;
          // A null attribute value removes the attribute by name; any other value sets it.
          if(userAttribute.getValue() == null){
            binder.core.removeUserAttribute(userAttribute.name,(AppInfo) arg);
          } else{
            binder.core.setUserAttribute(userAttribute,(AppInfo) arg);
          }
          break;
        }
        case 5:{
          AppInfo appInfo = (AppInfo) arg;
          UploadResult batch = (UploadResult) payload;
          ServiceClient sewingGTM = (ServiceClient) owner;
          MeasurementService rpcManager = sewingGTM.service;
          // Without a connected service the status is only logged and dropped; this branch does
          // not retry it.
          if(rpcManager == null){
            sewingGTM.getLog().error.log("[sgtm] Discarding data. Failed to update batch upload status.");
          } else{
            try{
              rpcManager.updateBatchStatus(appInfo,batch);
              // The idle timer restarts only after a successful call.
              sewingGTM.resetIdleTimer();
            } catch (RemoteException e){
              sewingGTM.getLog().error.logPair(batch.rowId,e,"[sgtm] Failed to update batch upload status, rowId, exception");
            }
        }
        break;
        }
        case 6:{
          AtomicReference appInstanceIdRef = (AtomicReference) owner;
          // Runs under the reference's monitor so its value is settled before the notify in
          // finally, which wakes one thread waiting on the same reference whatever the outcome.
          synchronized (appInstanceIdRef){
            try{
              // When ANALYTICS_STORAGE is denied, the id is cleared from the identity store, the
              // prefs and the reference instead of being fetched.
              if(((ServiceClient) payload).getPrefs().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)){
                MeasurementService rpcManager = ((ServiceClient) payload).service;
                if(rpcManager == null){
                  ((ServiceClient) payload).getLog().error.log("Failed to get app instance id");
                } else{
                  AppInfo appInfo = (AppInfo) arg;
                  ((AtomicReference)owner).set(rpcManager.getAppInstanceId(appInfo));
                  String appInstanceId = (String) ((AtomicReference)owner).get();
                  // A null id from the service is still stored in the reference but is not written
                  // to the identity store or the prefs.
                  if(appInstanceId != null){
                    ((ServiceClient) payload).getIdentityStore().setAppInstanceId(appInstanceId);
                    ((ServiceClient) payload).getPrefs().appInstanceId.set(appInstanceId);
                  }
                  ((ServiceClient) payload).resetIdleTimer();
                }
              } else{
                ((ServiceClient) payload).getLog().notice.log("Analytics storage consent denied; will not get app instance id");
                ((ServiceClient) payload).getIdentityStore().setAppInstanceId(null);
                ((ServiceClient) payload).getPrefs().appInstanceId.set(null);
                ((AtomicReference)owner).set(null);
              }
            } catch (RemoteException e){
              ((ServiceClient) payload).getLog().error.logValue("Failed to get app instance id", e);
            } finally {
              ((AtomicReference)owner).notify();
            }
          }
          break;
        }
        case 7:{
          AppInfo appInfo = (AppInfo) arg;
          com.google.android.gms.internal.measurement.T_2 callback = (com.google.android.gms.internal.measurement.T_2) owner;
          ServiceClient sewingGTM = (ServiceClient) payload;
          boolean success = false;
          String appInstanceId = null;
          try{
            if(sewingGTM.getPrefs().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)){
              MeasurementService rpcManager = sewingGTM.service;
              if(rpcManager == null){
                sewingGTM.getLog().error.log("Failed to get app instance id");
              } else{
                appInstanceId = rpcManager.getAppInstanceId(appInfo);
                success = appInstanceId != null;
                if(success){
                  sewingGTM.getIdentityStore().setAppInstanceId(appInstanceId);
                  sewingGTM.getPrefs().appInstanceId.set(appInstanceId);
                }
                sewingGTM.resetIdleTimer();
              }
            } else{
              sewingGTM.getLog().notice.log("Analytics storage consent denied; will not get app instance id");
              sewingGTM.getIdentityStore().setAppInstanceId(null);
              sewingGTM.getPrefs().appInstanceId.set(null);
            }
          } catch (RemoteException e){
            sewingGTM.getLog().error.logValue("Failed to get app instance id", e);
          }finally {
            // The callback always receives a result: the fetched id, or null when consent is
            // denied, no service is connected or a RemoteException occurs.
            sewingGTM.getUtils().deliverResult(appInstanceId,callback);
          }
          break;
        }
        case 8:{
          AppInfo appInfo = (AppInfo) arg;
          ServiceClient sewingGTM = (ServiceClient) payload;
          MeasurementService rpcManager = sewingGTM.service;
          if(rpcManager == null){
            sewingGTM.getLog().error.log("Failed to send default event parameters to service");
          } else{
            try{
              // For kind 8, owner holds the Bundle of default parameters.
              Bundle defaultEventParams = (Bundle) this.owner;
              rpcManager.setDefaultEventParameters(appInfo,defaultEventParams);
            } catch (RemoteException e){
              sewingGTM.getLog().error.logValue("Failed to send default event parameters to service", e);
            }
          }
          break;
        }
        case 9:{
          MeasurementLog log = (MeasurementLog) arg;
          log.verbose.log("AppMeasurementJobService processed last upload request.");
          ((UploadJobHost) (Service)  ((Holder) owner).service).finishJob((JobParameters) payload);
          break;
        }
        case 10:{
          Object result = null;
          try{
            // Any exception from call is swallowed.
            result = ((ResultCallable) owner).call();
          } catch (Exception exception){
            // the result stays null
          }
          ResultConsumer consumer = (ResultConsumer) arg;
          // The consumer gets the result on the Handler's thread, wrapped with code 1.
          ResultDelivery delivery = new ResultDelivery(consumer, 1, result);
          ((Handler) payload).post(delivery);
          break;
        }
        case 11:{
          BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) payload;
          Context context = (Context) arg;
          Intent intent = (Intent) owner;
          try{
            // A missing extra reads as false, so that proxy component is disabled.
            boolean EXTRA_BATTERY_NOT_LOW_PROXY_ENABLED = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
            boolean EXTRA_BATTERY_CHARGING_PROXY_ENABLED = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
            boolean EXTRA_STORAGE_NOT_LOW_PROXY_ENABLED = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
            boolean EXTRA_NETWORK_STATE_PROXY_ENABLED = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
            String TAG = ConstraintProxyUpdateReceiver.TAG;

            String debugMessage = "Updating proxies: (BatteryNotLowProxy (" + EXTRA_BATTERY_NOT_LOW_PROXY_ENABLED + "), " +
                    "BatteryChargingProxy (" + EXTRA_BATTERY_CHARGING_PROXY_ENABLED + "), " +
                    "StorageNotLowProxy (" + EXTRA_STORAGE_NOT_LOW_PROXY_ENABLED + "), " +
                    "NetworkStateProxy (" + EXTRA_NETWORK_STATE_PROXY_ENABLED + "), ";
            WorkLog.get().debug(TAG, debugMessage);
            ComponentToggler.setEnabled(context, ConstraintProxy$BatteryNotLowProxy.class, EXTRA_BATTERY_NOT_LOW_PROXY_ENABLED);
            ComponentToggler.setEnabled(context, ConstraintProxy$BatteryChargingProxy.class, EXTRA_BATTERY_CHARGING_PROXY_ENABLED);
            ComponentToggler.setEnabled(context, ConstraintProxy$StorageNotLowProxy.class, EXTRA_STORAGE_NOT_LOW_PROXY_ENABLED);
            ComponentToggler.setEnabled(context, ConstraintProxy$NetworkStateProxy.class, EXTRA_NETWORK_STATE_PROXY_ENABLED);
          } finally {
            // finish runs even if logging or a toggle throws, so the broadcast's pending result is
            // always completed.
            pendingResult.finish();
          }

          break;
        }
        case 12:{
          View body = (View) owner;
          // The Invoker is scheduled on the view before the animator starts.
          ViewSupport.schedule(body,(Invoker) arg);
          ((ValueAnimator)payload).start();
          break;
        }
        case 13:{
          Processor processor = (Processor) owner;
          StartToken token = (StartToken) arg;
          WorkStartLimiter workerStartLimiter = (WorkStartLimiter) payload;
          processor.startWork(token,workerStartLimiter);
          break;
        }
        case 14:{
          UploadQueue queue = (UploadQueue) payload;
          CrashReport report =(CrashReport) owner;
          queue.send(report,(TaskSource) arg);
          ((AtomicInteger) queue.tracker.pending).set(0);
          // The quotient is in milliseconds. For example, with rate 10, base 2 and exponent 3:
          // 60000 / 10 = 6000 ms, and 2^3 * 6000 = 48000 ms, logged as "48.00 s". The delay never
          // exceeds 3,600,000 ms.
          double delayForUnsentReportsSeconds = 60_000.0 / queue.ratePerMinute;
          double exponent = queue.backoffExponent();
          double delayMS = Math.min(3600000.0,Math.pow(queue.backoffBase,exponent) * delayForUnsentReportsSeconds);
          String delayLog = "Delay for: " + String.format(Locale.US, "%.2f", delayMS / 1000.0) + " s for report: " + report.reportId;
          if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics", delayLog, null);
            try
            {
              // Blocks the running thread for the whole delay; an interrupt only ends the sleep
              // early.
              Thread.sleep((long)delayMS);
            }
            catch (InterruptedException e) { }
          break;
        }
        case 15:{
          AppCompatTextView txt = (AppCompatTextView) owner;
          ClockScreenBinding binding = (ClockScreenBinding) arg;
          ConstraintLayout leftIconBg = (ConstraintLayout) payload;
          // For example, if txt is 60 px tall and classicLabel is 40 px, the icon and its
          // background both move down 20 px; a shorter txt gives a negative delta and moves them
          // up.
          int deltaHeight = txt.getHeight() - binding.classicLabel.getHeight();
          View leftIcon = binding.leftIcon;
          leftIcon.setY(leftIcon.getY() + deltaHeight);
          leftIconBg.setY(leftIconBg.getY() + deltaHeight);
          break;
        }
        case 16:{
          // payload is a DialogController whose content is passed along with the two views from
          // owner and arg.
          DialogController.updateScrollIndicators(((DialogController) payload).content,(View) owner,(View) arg);
          break;
        }
        case 17:{
          PackServiceListener listener = (PackServiceListener) owner;
          PackStore store = listener.store;
          Bundle bd = (Bundle) arg;
          // store.call runs an Invoker of kind 13 on the store with the Bundle and returns a
          // boolean; only true posts the deferred state and notifies the state provider.
          boolean isSentToGamePaused = (boolean) store.call(new Invoker(store, 13, bd)) ;
          if(isSentToGamePaused){
            Handler handler = listener.handler;
            bs state =(bs) payload;
            // The listener and state are posted to the listener's handler as DeferredTask kind 28,
            // and the notifier then fires at once, without waiting for the posted task.
            handler.post(new DeferredTask(listener, 28, state));
            ((PackStateNotifier) listener.stateProvider.get()).notifyChanged();
          }
          break;
        }
        // Handles any kind outside 0 to 17 the same way as 17, but for a PackUpdateListener,
        // posting DeferredTask kind 29 through its poster's handler.
        default: {
          PackUpdateListener listener = (PackUpdateListener) owner;
          Bundle bd = (Bundle) arg;
          PackStore store = listener.store;
          boolean isSentToGamePaused = (boolean) store.call(new Invoker(store, 13, bd)) ;
          if(isSentToGamePaused){
            bs state =(bs) payload;
            DeferredTask task = new DeferredTask(listener.poster, 29, state);
            listener.poster.handler.post(task);
            ((PackStateNotifier) listener.stateProvider.get()).notifyChanged();
          }
          break;}
      }
    } catch (Throwable thx_){
      throw rethrow(thx_);
    }
  }
}
