package com.sylelix.epodroznik.tracking.impl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.sylelix.epodroznik.navigation.ILocationProvider;
import com.sylelix.epodroznik.navigation.ILocationUpdateListener;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.navigation.impl.PListenerRegistry;
import com.sylelix.epodroznik.tracking.ILocationInfoFactory;

import java.util.List;

/**
 * Android location framework based implementation of ILocationProvider interface.     
 */
public class CLocationProvider extends PListenerRegistry<ILocationUpdateListener> implements ILocationProvider {
	private static final int MINIMUM_LOCATION_UPDATE_TIME = 2000;
	private static final int MINIMUM_LOCATION_DISTANCE_CHANGE = 0;
	private static final String PASSIVE_PROVIDER = "passive";
	
	private final Context context;
	private final ILocationInfoFactory locationInfoFactory;

 	/**
 	 * Volatile because it is written from location callbacks and read by getLocation() on other
 	 * threads.
 	 */
 	private volatile Location currentLocation;
 	private LocationManager locationManager;
    private boolean running = false;

	public CLocationProvider(Context context, ILocationInfoFactory locationInfoFactory) {
    	super();
    	
    	this.context = context;
    	this.locationInfoFactory = locationInfoFactory;
	}

	@Override
	public PUserLocationInfo getLocation() {
		// Local copy so the null check and the use see the same value even if a callback replaces
		// the field meanwhile.
		Location location = currentLocation;
		if (location != null) {
			return buildLocationInfo(location);
		}
		return null;
	}

	/**
	 * Checks if there is an active location provider that is being probed for data.
	 * 
	 * @return true if there is active provider connected to the engine, false otherwise  
	 */
	@Override
	public boolean isActive() {
        final Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        
    	String bestLocationProvider = getLocationManager().getBestProvider(criteria, true);
    	// Only the passive provider does not count as active, because it delivers only fixes
    	// requested by other apps.
    	return bestLocationProvider != null && !bestLocationProvider.equals(PASSIVE_PROVIDER);
	}
	
	@Override
	public synchronized void start() {
	    if (!running) {
	        requestUpdates();
	    	// Relies on requestUpdates() having initialised locationManager through
	    	// getLocationManager().
	    	currentLocation = getLastKnownLocation(locationManager);
	        running = true;
	    }
	}
	
	@Override
	public synchronized void stop() {
	    if (running) {
	    	getLocationManager().removeUpdates(locationProviderListener);
	    	locationManager.removeUpdates(bestInactiveLocationProviderListener);
	        running = false;
	    }
	}
	
	private void requestUpdates() {
		// Removes both listeners first so repeated calls from provider enable or disable events
		// never register duplicates. This also clears running, which is set again below once the
		// listeners are registered.
		stop();
		
    	final Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        
    	// Passing false also includes disabled providers; comparing it with the enabled best tells
    	// whether a better provider is currently switched off.
    	final String bestInactiveLocationProvider = getLocationManager().getBestProvider(criteria, false); 
    	final String bestProvider = locationManager.getBestProvider(criteria, true);
    	
        if (bestProvider != null) {
            locationManager.requestLocationUpdates(bestProvider, MINIMUM_LOCATION_UPDATE_TIME, MINIMUM_LOCATION_DISTANCE_CHANGE, locationProviderListener);
        }
    	
    	// A null provider or only the passive one means no fix will come from this device itself,
    	// so listeners are told there is no active provider.
    	if (bestProvider == null || bestProvider.equals(PASSIVE_PROVIDER)) {
    		notifyNoActiveProvider();
    	}

    	// listen on disabled providers so that updates are re-requested once one of them gets enabled
    	if (bestInactiveLocationProvider != null && !bestInactiveLocationProvider.equals(bestProvider)) {
	    	List<String> providers = locationManager.getProviders(false);
	    	for (String provider : providers) {
	    	    boolean enabled = locationManager.isProviderEnabled(provider);
	
	    	    if (!enabled) {
	    	        // Zero time and distance are fine here because this listener ignores locations
	    	        // and only reacts to onProviderEnabled.
	    	        locationManager.requestLocationUpdates(provider, 0, 0.0f, bestInactiveLocationProviderListener);
	    	    }
	    	}
    	}
    	// Listeners are registered again, so a provider change also leaves stop() able to remove them.
    	running = true;
	}

	/**
	 * Notifies all listeners of the new location update event.
	 * 
	 * @param location current location
	 * @see ILocationUpdateListener#onLocationUpdate(PUserLocationInfo)
	 */
	private void notifyLocationUpdate(Location location) {
		PUserLocationInfo locationInfo = buildLocationInfo(location);

		for (ILocationUpdateListener locationUpdateListener : getListeners()) {
			locationUpdateListener.onLocationUpdate(locationInfo);
		}
	}
	
	/**
	 * Notifies all listeners that there is no location provider to get location updates.
	 * 
	 * @see ILocationUpdateListener#onNoLocationProvider()
	 */
	private void notifyNoActiveProvider() {
		for (ILocationUpdateListener locationUpdateListener : getListeners()) {
			locationUpdateListener.onNoLocationProvider();
		}
	}

	/**
	 * Accuracy, bearing and speed are copied only when the fix reports them, leaving the factory
	 * defaults otherwise.
	 */
	private PUserLocationInfo buildLocationInfo(Location location) {
		PUserLocationInfo locationInfo = locationInfoFactory.createLocationInfo(location.getLatitude(), location.getLongitude());
		if (location.hasAccuracy()) {
			locationInfo.setAccuracy(location.getAccuracy());
		}
		if (location.hasBearing()) {
			locationInfo.setBearing(location.getBearing());
		}
		if (location.hasSpeed()) {
			locationInfo.setSpeed(location.getSpeed());
		}
		return locationInfo;
	}
	
	/**
	 * Returns the last known location. The last known location is a cached location from early location update of 
	 * any provider at certain amount of time.
	 * 
	 * @param locationManager location manager assigned to the location provider
	 * @return last known location if found, otherwise null
	 */
	private Location getLastKnownLocation(LocationManager locationManager) {
	    Location location = null;
	    
	    List<String> providers = locationManager.getAllProviders();
	    if (providers != null) {
	    	final long currentTime = System.currentTimeMillis();
	    	
	        // Fallback window of one hour: an older fix is used only when no recent one exists,
	        // and then the newest wins.
	        long bestLastTime = currentTime - 60 * 60 * 1000;
	        float bestLastAccuracy = Float.MAX_VALUE;
	        // 2000 ms * 150 = 300000 ms, so a cached fix counts as recent if it is newer than five
	        // minutes.
	        final long preActualTime = currentTime - MINIMUM_LOCATION_UPDATE_TIME * 150; 
	        
	        for (String provider : providers) {
	            Location provLocation = locationManager.getLastKnownLocation(provider);
	            if (provLocation != null) {
		            final float accuracy = provLocation.getAccuracy();
		            final long time = provLocation.getTime();
		            
		            // Among recent fixes the most accurate one is kept, whatever its provider.
		            if (time > preActualTime) {
		            	if (accuracy < bestLastAccuracy) {
		            		location = provLocation;
		            		bestLastTime = time;
		            		bestLastAccuracy = accuracy;
		            	}
		            } else if  (bestLastAccuracy == Float.MAX_VALUE && time > bestLastTime) {
		            	location = provLocation;
		            	bestLastTime = time;
		            }
	            }
	        }
	    }

	    return location;
	}
	
	private LocationManager getLocationManager() {
		if (locationManager == null) {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		}
		return locationManager;
	}
	
    /**
     * Returns true only when both fine and coarse location are not granted.
     */
    private boolean areLocationPermissionsDenied() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                           != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) 
                                           != PackageManager.PERMISSION_GRANTED;
    }
	
	private final LocationListener locationProviderListener = new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// ignore effort
		}

		@Override
		public void onProviderEnabled(String provider) {
			// ignore effort
		}

		@Override
		public void onProviderDisabled(String provider) {
			// The current provider went away, so the best enabled provider is chosen again.
			requestUpdates();
		}

		@Override
		public void onLocationChanged(Location location) {
			currentLocation = location;
			notifyLocationUpdate(location);
		}
	};
	
	private final LocationListener bestInactiveLocationProviderListener = new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// ignore effort
		}

		@Override
		public void onProviderEnabled(String provider) {
			// A better provider became available, so updates are requested again and move to it.
			requestUpdates();
		}

		@Override
		public void onProviderDisabled(String provider) {
			// ignore effort
		}

		@Override
		public void onLocationChanged(Location location) {
			// ignore effort
		}
	};
}
