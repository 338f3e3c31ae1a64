/*
 * An Android service for course handling that shows a short toast when started and again when
 * destroyed. Bound clients get a binder that reads the current location from the shared tracking
 * component. The same binder moves the service into or out of the foreground with a given
 * notification.
 */
package com.sylelix.epodroznik.onboard.tracking.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.application.CTrackingComponent;

public class CTrackingService extends Service {		
	public class CTrackingServiceBinder extends Binder {
    	/**
    	 * Every foreground call uses this one id, so repeated toBackground calls replace the same
    	 * notification.
    	 */
    	private static final int NOTIFICATION_ID = 4627839;
    	
    	public PUserLocationInfo getCurrentLocation() {
    		return CTrackingComponent.getInstance().getCurrentLocation();
    	}
    	
    	public void toBackground(Notification notification) {
    		startForeground(NOTIFICATION_ID, notification);
    	}
    	
    	public void fromBackground() {
    		// Passing true also removes the notification shown by toBackground.
    		stopForeground(true);
    	}
    }
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Toast text = Toast.makeText(this, "Obsługa kursu rozpoczęta", Toast.LENGTH_SHORT);
		text.show();
		// If the system kills the service, it is restarted and the last intent is delivered again.
		return Service.START_REDELIVER_INTENT;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new binder; binders keep no state of their own.
		return new CTrackingServiceBinder();
	}
    
    @Override
	public void onDestroy() {
    	final Toast text = Toast.makeText(this, "Obsługa kursu zakończona", Toast.LENGTH_SHORT);
		text.show();
		super.onDestroy();
	}
}
