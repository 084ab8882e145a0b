package com.aldenor.lockScreen.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Parcelable;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.dataRetrievers.IDataRetriever;
import com.aldenor.lockScreen.dataRetrievers.NotificationsDataRetriever;
import com.aldenor.lockScreen.dataRetrievers.OffersDataRetriever;
import com.aldenor.lockScreen.dataRetrievers.RSSDataRetriever;
import com.aldenor.lockScreen.dataRetrievers.WeatherDataRetriever;
import com.aldenor.lockScreen.tasks.DataRetrieveTask;
import com.aldenor.utils.ActionNames;
import com.aldenor.utils.TaskScheduler;
import com.aldenor.utils.resources.ContextListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * DataProvider class supplies data to the data dependant screens.
 * 
 * The method used for data fetching is request \ response: responses are routed by request key
 * to the subscribed handler, and data retrieval is done on a task.
 *
 * For the data retrieval itself it is using a different
 * retriever for each action.
 */
public class DataProvider  implements ContextListener {
	/**
	 * Maps each request key to a weak reference to its handler, so a waiting screen can still be
	 * collected. Reusing a key replaces the earlier handler.
	 */
	private HashMap requests = new HashMap(1);	
	private Map dataRetrievers;
	private BroadcastReceiver responseReceiver;
	
	/**
	 * Instantiates a new DataProvider and registers a data retriever for every supported action.
	 */
	public DataProvider()
	{
		dataRetrievers = new HashMap();
		// These action strings must match those passed in DataRequest, because an action with no
		// retriever gets no task.
		dataRetrievers.put("RemoteAction_LoadRSS", new RSSDataRetriever());
		dataRetrievers.put("RemoteAction_GetWeather", new WeatherDataRetriever());
		dataRetrievers.put("RemoteAction_GetOffers", new OffersDataRetriever());
		dataRetrievers.put(ActionNames.loadNotificationsAction, new NotificationsDataRetriever());		
		
	}
		
	
	/**
	 * Handles data response - invokes the handler for this data.
	 *
	 * @param requestKey the unique key for this request
	 * @param data the data retrieved - to pass to the handler
	 */
	public void HandleDataResponse(String requestKey,Parcelable data)
	{
		// Responses for unknown or already answered keys are dropped.
		if (!requests.containsKey(requestKey))
			return;
		
		// If the handler has been collected, the response is discarded, but the key is still
		// removed below.
		IDataHandler handler = ((WeakReference<IDataHandler>)requests.get(requestKey)).get();
		
		if (handler != null) try{
			handler.gotData(data);
		}
		catch(Exception e)
		{
			
			// A throwing handler is only logged, so one failing screen cannot stop delivery, and
			// its key is still removed.
			AldenorLog.logError(e,"data handler failed");
		}
		
		// Each key is answered at most once, and a second response with the same key is ignored.
		requests.remove(requestKey);
	}
	
	/**
	 * Retrievers answer through the TAKE_DATA broadcast (ResponseBroadcaster): it is received once
	 * per process and each response is routed to its subscribed handler.
	 */
	@Override
	public void OnContextChanged(Context context) {
		if (responseReceiver == null) {
			responseReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					HandleDataResponse(intent.getStringExtra("key"), intent.getParcelableExtra("data"));
				}
			};
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				context.getApplicationContext().registerReceiver(responseReceiver, new IntentFilter("com.aldenor.aldenor.TAKE_DATA"), Context.RECEIVER_NOT_EXPORTED);
			else
				context.getApplicationContext().registerReceiver(responseReceiver, new IntentFilter("com.aldenor.aldenor.TAKE_DATA"));
		}
	}
	
	/**
	 * Makes data request by dispatching a data retrieve task invoking then the appropriated data retriever 
	 * uses the associated Action to select the appropriated data retriever.
	 *
	 * @param dataRequest the data request
	 */
	public void makeDataRequest(DataRequest dataRequest)
	{
		AldenorLog.logInfo("New data request " + dataRequest.getAction() + " - " + dataRequest.getRequestKey());
		// Subscribing happens before dispatch, so no response can arrive before its handler is
		// registered. If the action has no retriever, the key stays subscribed and never gets a
		// response.
		subscribe(dataRequest.getRequestKey(), dataRequest.getHandler());		
		IDataRetriever retriever = ((IDataRetriever)dataRetrievers.get(dataRequest.getAction()));
		if (retriever != null)
		{
			DataRetrieveTask dataRetrieveTask = new DataRetrieveTask(retriever, dataRequest);
			DependencyManager.get(TaskScheduler.class).execute(dataRetrieveTask);
		}
	}
	
	/**
	 * Subscribe the given handler to data request (with the given identifier).
	 *
	 * @param requestKey the request key need for "routing" the data response to the data subscriber
	 * @param handler the data handler (subscriber to the data downloading event).
	 */
	public void subscribe(String requestKey,IDataHandler handler)
	{
		requests.put(requestKey, new WeakReference<IDataHandler>(handler));
	}

	
}
