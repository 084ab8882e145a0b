/*
 * Runs a startup sequence: terms check, layout configuration, language strings and resource
 * archive download. It then announces the outcome as a BASIC_DATA_STATUS response whose status is
 * ok or fail. execute is synchronized and the completion flag is static, so once any instance
 * succeeds in this process, later calls only repeat the ok response and the SERVICE_READY event.
 * While the terms are not yet fulfilled, it prompts and returns false without sending any
 * response.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldenor.ResponseBroadcaster;
import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.ILayoutConfigurationLoader;
import com.aldenor.lockScreen.configuration.JSONParser.JSONStringsParser;
import com.aldenor.lockScreen.configuration.LanguageLoader;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.TermsAndConditionsConfigurationLoader;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.ConnectLogScheduler;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;
import com.aldenor.utils.resources2.RepositoryDownloader;

import java.io.IOException;

import org.json.JSONException;

public class InitialDataRetriever extends ResponseBroadcaster{

	public static String BASIC_DATA_STATUS = "com.aldenor.lockScreen.service.BASIC_DATA_STATUS";
	/**
	 * Static, so success is shared by every instance for the life of the process.
	 */
	private static boolean completedOnce = false;

	private AggregatorListener gotConnectionListener;
	
	/**
	 * Per instance and set only after a successful parse, so a failed load is retried on the next
	 * execute of the same instance.
	 */
	private boolean stringsLoaded;

	private void ImagesZipBootstrap() {
		boolean newZipFileDetected = false;
		int currentResIdent = LockScreenPreferences.getZipResourceIdent(DependencyManager.<ContextProvider>get(ContextProvider.class).getContext());
		int newResIdent = DependencyManager.<ILayoutConfiguration>get(ILayoutConfiguration.class).Zip().getZippedResourcesIdent();
		
		// Downloads when either ident is unknown (-1) or the two differ: stored 3 and new 4
		// downloads, stored 4 and new 4 skips, and a stored -1 always downloads.
		if (currentResIdent == -1 || newResIdent == -1 || currentResIdent != newResIdent) {
			newZipFileDetected = true;
		}
		
		if (newZipFileDetected) {
			final String zippedResourcePath = DependencyManager.<ILayoutConfiguration>get(ILayoutConfiguration.class).Zip().getZippedResourcesURL();
			// A null or empty archive URL skips the download even when the idents differ.
			if (zippedResourcePath != null && !zippedResourcePath.equals("")) {
					
				RepositoryDownloader downloader = new RepositoryDownloader();
				downloader.downloadRepository(zippedResourcePath);				
			}
		}
	}

	private void LayoutConfigurationBootstrap(){
		// Only a configuration that reports itself as default is replaced, and
		// CONFIGURATION_LOADED fires only in that case.
		if(DependencyManager.get(ILayoutConfiguration.class).isDefault()){
			DependencyManager.registerInstance(ILayoutConfiguration.class, DependencyManager.<ILayoutConfigurationLoader>get(ILayoutConfigurationLoader.class).getLayoutConfiguration());
			DependencyManager.<TrackingCallback>get(TrackingCallback.class).onEvent("CONFIGURATION_LOADED");
		}
	}
	private boolean handleTermsAndConditions(Context context,Intent intent) {
		boolean result = false;
		TermsLogicBase termsAndConditionLogic = new InstallationTermsLogic(context);
		try{
			// An extra runBootstraper of 1 loads the terms configuration before the check; a
			// missing extra counts as 0.
			if(intent.getIntExtra("runBootstraper", 0) == 1) {
				TermsAndConditionsConfigurationLoader.instance().getTermsAndConditionsConfiguration();
			}

			if(!termsAndConditionLogic.isTermsRequirementsFulfilled()) {
				termsAndConditionLogic.PromptTermsAndConditions();
			}
			else {
				result = true;
			}
		}
		catch(Exception e){
			// Any exception here, including one from a null intent, is swallowed and returns
			// false, which execute treats as terms not fulfilled.
			e.printStackTrace();
		}
		return result;
	}
		
	private void loadLanguageStrings() throws IOException, JSONException{		
		ImageLoader imageLoader = DependencyManager.<ImageLoader>get(ImageLoader.class);
		String languageJsonString = LanguageLoader.instance().getLanguage().getLanguageData();
		JSONStringsParser parser = new JSONStringsParser();
		// A parse error propagates as JSONException to execute, which then sends a fail response.
		imageLoader.configure(parser.parse(languageJsonString));
		
		stringsLoaded = true;
	}

	public synchronized boolean execute(Context context,Intent intent) {
		boolean fail = false;

		AldenorLog.logInfo("bootstrapper started");
		Bundle res = new Bundle();
		TrackingCallback trackingService = DependencyManager.get(TrackingCallback.class);
		
		try {
			if (completedOnce) {
				AldenorLog.logInfo("bootstapper already completed once");
				res.putString("status", "ok");
				sendResponse(context, BASIC_DATA_STATUS, res);
				trackingService.onEvent("SERVICE_READY");
				return true;
			}
			else{		
				boolean isTermsFulfilled = handleTermsAndConditions(context, intent);
				if(!isTermsFulfilled){
					return false;
				}
				
				// Runs before ImagesZipBootstrap, which reads the archive ident and URL from the
				// registered ILayoutConfiguration.
				LayoutConfigurationBootstrap();
				//if terms of content deliver is fulfilled - fect & download all resources
				
				if(!stringsLoaded && LanguageLoader.instance().getLanguage() != null){
					// Strings load at most once per instance and only when a language is
					// available; a null language skips them without failing the run.
					loadLanguageStrings();
				}
				
				ImagesZipBootstrap();
				res.putString("status", "ok");
				sendResponse(context, BASIC_DATA_STATUS, res);
				ConnectLogScheduler.start();
				
				AldenorLog.logInfo("bootstrapper completed");
				
				// Set only after the ok response has been sent; an exception in any earlier step
				// leaves it false, so a later execute retries the whole sequence.
				completedOnce = true;
				LockScreenApp.setIsInitialDataRetrieved(true);
				trackingService.onEvent("SERVICE_READY");
				gotConnectionListener = null;	
			}
		} catch (Exception e) { // NOPMD (catch Exception)
			// An exception in any step ends the run with a fail response and a false return; steps
			// already done, such as a replaced layout configuration, stay in effect.
			res.putString("status", "fail");
			sendResponse(context, BASIC_DATA_STATUS, res);
			AldenorLog.logDebug("bootstrapping failed !");
			AldenorLog.logError(e, "error while bootstrapping");
			fail = true;
		}
		
		return !fail;
	}
}
