/*
 * Runs the course screen: onCreate fills the header from the course details in the intent, sets up
 * the route and ticket lists, and wires every filter control to filterTickets, which reapplies the
 * ticket adapter's filter. The nearest stop, set by a route tap or a tracking event, goes through
 * showNearestStop into both adapters. When the build has a tracking service and fine location is
 * granted, startTracking registers this screen with CTrackingComponent and starts and binds
 * CTrackingService. onPause and onResume then hand the service a notification or take it back, and
 * cleanupBeforeDestroying undoes the registrations, stopping tracking only when the screen
 * finishes.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylelix.epodroznik.android.common.NotificationHelper;
import com.sylelix.epodroznik.android.common.PermissionHelper;
import com.sylelix.epodroznik.driverAssistant.ERequiredDriveAction;
import com.sylelix.epodroznik.driverAssistant.IDriverAssistantListener;
import com.sylelix.epodroznik.navigation.datamodel.PUserLocationInfo;
import com.sylelix.epodroznik.onboard.BuildConfig;
import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.activities.common.CBaseActionBarActivity;
import com.sylelix.epodroznik.onboard.adapters.CCourseRouteAdapter;
import com.sylelix.epodroznik.onboard.adapters.CTicketsAdapter;
import com.sylelix.epodroznik.onboard.application.CApplicationConstants;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.application.CTrackingComponent;
import com.sylelix.epodroznik.onboard.data.CCourseDetails;
import com.sylelix.epodroznik.onboard.data.route.CCourseData;
import com.sylelix.epodroznik.onboard.data.route.CStopInTime;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.onboard.data.tickets.EHoldersMatrixFault;
import com.sylelix.epodroznik.onboard.layouts.CCourseDataView;
import com.sylelix.epodroznik.onboard.layouts.listeners.IStopChoiceListener;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.storage.ICourseDetailsChangeListener;
import com.sylelix.epodroznik.onboard.tracking.service.CTrackingService;
import com.sylelix.epodroznik.onboard.utils.CDateUtils;
import com.sylelix.epodroznik.tracking.ITrackingDataUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The course screen: the course, its route and its tickets, which can be filtered by the holder's
 * name and by the nearest stop. The nearest stop is the one tapped on the route or, with tracking,
 * the one the bus reached.
 */
public class CCourseDesktopActivity extends CBaseActionBarActivity implements ICourseDetailsChangeListener, IStopChoiceListener,
		ITrackingDataUpdateListener, IDriverAssistantListener {

	/**
	 * Read from the intent in onCreate and used without a null check, so callers must pass
	 * EXTRA_COURSE_DETAILS.
	 */
	private CCourseDetails courseDetails;
	private CCourseRouteAdapter routeAdapter;
	private CTicketsAdapter ticketsAdapter;
	private EditText filterView;
	private TextView driverAssistantView;
	/**
	 * Latest driver-assistant values. Both are shown together, so each change redisplays both, and
	 * a value not yet reported shows as 0.
	 */
	private int delay;
	private float requiredSpeed;
	private PermissionHelper permissionHelper;
	/**
	 * Set only at the end of startTracking. onPause, onResume and cleanupBeforeDestroying skip all
	 * tracking work while it is false, as when permission was denied or the build has no tracking
	 * service.
	 */
	private boolean tracking = false;
	/**
	 * Null until the asynchronous bind connects and again after a disconnect, so every use checks
	 * it.
	 */
	private CTrackingService.CTrackingServiceBinder trackingBinder;
	private final ServiceConnection trackingConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			trackingBinder = (CTrackingService.CTrackingServiceBinder) service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			trackingBinder = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_desktop);
		courseDetails = getIntent().getParcelableExtra(CApplicationConstants.EXTRA_COURSE_DETAILS);
		@SuppressWarnings("unchecked")
		List<EHoldersMatrixFault> faults = (List<EHoldersMatrixFault>) getIntent().getSerializableExtra(CApplicationConstants.EXTRA_TICKETS_FAULT);
		// The fault banner stays hidden when the extra is absent or empty.
		if (faults != null && !faults.isEmpty()) {
			TextView faultsView = (TextView) findViewById(R.id.textTicketsFault);
			faultsView.setText(getString(R.string.tickets_fault_message, faults.toString()));
			faultsView.setVisibility(View.VISIBLE);
		}

		CCourseDataView courseView = (CCourseDataView) findViewById(R.id.viewCourseData);
		CCourseData course = courseDetails.getCourseMainData();
		courseView.getStopsInfoView().getDepartureStopView().setText(course.getSourceStopInTime().getStop().getName());
		courseView.getStopsInfoView().getArrivalStopView().setText(course.getTargetStopInTime().getStop().getName());
		courseView.getMoreInfoView().getDepartureTimeView().setText(CDateUtils.asStringDaytimeOnly(course.getSourceStopInTime().getDepartureTime()));
		courseView.getMoreInfoView().getArrivalTimeView().setText(CDateUtils.asStringDaytimeOnly(course.getTargetStopInTime().getArrivalTime()));
		courseView.getMoreInfoView().getNrKursuView().setText(course.getNrKursu());

		routeAdapter = new CCourseRouteAdapter(this, courseDetails.getRoute());
		ListView routeView = (ListView) findViewById(R.id.listRoute);
		routeView.setAdapter(routeAdapter);
		routeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CStopInTime stop = routeAdapter.getItem(position);
				// A tap on the route is handled the same way as an IStopChoiceListener callback.
				onStopChoice(stop.getId(), stop.getStop().getName());
			}
		});

		CApplicationProperties properties = CApplicationProperties.getInstance();
		// currentTickets never returns null, so the adapter always starts with a list, possibly
		// empty.
		ticketsAdapter = new CTicketsAdapter(this, currentTickets(), properties.getShowTicketRelation(), properties.getTicketComparator());
		ListView ticketsView = (ListView) findViewById(R.id.listTickets);
		ticketsView.setAdapter(ticketsAdapter);
		ticketsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CCourseDesktopActivity.this, CTicketActivity.class);
				// The adapter's items must be Parcelable for this cast to pass.
				intent.putExtra(CApplicationConstants.EXTRA_CHOSEN_TICKET, (Parcelable) ticketsAdapter.getItem(position));
				startActivity(intent);
			}
		});
		filterView = (EditText) findViewById(R.id.editTicketsFilter);
		filterView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Refilters after every edit of the holder-name text.
				filterTickets();
			}
		});
		((CheckBox) findViewById(R.id.checkFromNextStop)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag is stored before refiltering so that the new filter run uses it.
				ticketsAdapter.setFromNextStopChecked(isChecked);
				filterTickets();
			}
		});
		CHolderMatrixCache.getInstanceForCourse().addCourseDetailsChangeListener(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		driverAssistantView = (TextView) findViewById(R.id.textDriverAssistant);
		if (BuildConfig.HAS_TRACKING_SERVICE) {
			// Denial and never-ask-again both do nothing, which leaves tracking false and the
			// screen working without it.
			Runnable nothing = new Runnable() {
				@Override
				public void run() {
				}
			};
			permissionHelper = new PermissionHelper(this);
			// startTracking runs only once fine location is granted, either right away or later
			// through onRequestPermissionsResult.
			permissionHelper.check(Manifest.permission.ACCESS_FINE_LOCATION).onSuccess(new Runnable() {
				@Override
				public void run() {
					startTracking();
				}
			}).onDenied(nothing).onNeverAskAgain(nothing).run();
		}
	}

	private List<CTicket> currentTickets() {
		// The cache may return null, in which case an empty list takes its place.
		List<CTicket> tickets = CHolderMatrixCache.getInstanceForCourse().getCurrentHoldersMatrix(this);
		return tickets != null ? tickets : new ArrayList<CTicket>();
	}

	private void filterTickets() {
		// Every change to a filter setting calls this, so the list always reflects the current
		// text together with the adapter's settings.
		ticketsAdapter.getFilter().filter(filterView.getText());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ticket, menu);
		// The verification form entry shows only when manual verification is enabled in the
		// properties.
		menu.findItem(R.id.action_verification_form).setVisible(CApplicationProperties.getInstance().getSupportManualVerification());
		return true;
	}

	@Override
	public void onHoldersMatrixChange() {
		// The course sync calls this on its own thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Replaces the whole list, then refilters so the new tickets honour the current
				// text and nearest stop.
				ticketsAdapter.clear();
				ticketsAdapter.addAll(currentTickets());
				filterTickets();
			}
		});
	}

	@Override
	public void onStopChoice(long stopId, String stopName) {
		// The id must belong to this course, since showNearestStop reads the stop's id. The tapped
		// stop is both the reached stop and the one tickets are counted from.
		CStopInTime stop = courseDetails.getStopInTimeById(stopId);
		showNearestStop(stop, stop);
	}

	/**
	 * Marks the route up to the reached stop and keeps the tickets from the next stop.
	 */
	private void showNearestStop(final CStopInTime reachedStop, final CStopInTime nextStop) {
		// runOnUiThread runs the work at once when already on the UI thread, as for a route tap,
		// and posts it when called from any other thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The route is marked up to the reached stop's position in the course route.
				routeAdapter.correctLastReachedPosition(courseDetails.getPositionOnRoute(reachedStop.getId()));
				// A null next stop is passed to the adapter as NULL_STOP_IN_TIME_ID.
				ticketsAdapter.setNearestStopInTimeId(nextStop != null ? nextStop.getId() : CTicketsAdapter.NULL_STOP_IN_TIME_ID);
				filterTickets();
			}
		});
	}

	private void startTracking() {
		// The component is initialized and started with this course before the listeners are
		// added, and the service is started only after that.
		CTrackingComponent trackingComponent = CTrackingComponent.getInstance();
		trackingComponent.initializeForTracking(this);
		trackingComponent.start(courseDetails);
		trackingComponent.addTrackingDataUpdateListener(this);
		trackingComponent.addDriverAssistantListener(this);
		// Starting the service as well as binding it keeps it alive after unbindService; it ends
		// only through stopService in cleanupBeforeDestroying.
		startService(new Intent(this, CTrackingService.class));
		// trackingBinder arrives later, in onServiceConnected.
		bindService(new Intent(this, CTrackingService.class), trackingConnection, BIND_AUTO_CREATE);
		tracking = true;
	}

	/** While the screen is away, the tracking service keeps the course going in the foreground. */
	@Override
	protected void onPause() {
		super.onPause();
		if (tracking && trackingBinder != null) {
			// The channel-taking Builder is used when NotificationHelper reports that the system
			// manages notification settings; otherwise the older constructor is used.
			Notification.Builder builder = NotificationHelper.isNotificationSettingsManagedBySystem()
					? new Notification.Builder(this, NotificationHelper.COURSE_CHANNEL_ID) : new Notification.Builder(this);
			// The notification shows the course number from getNrKursu and is passed to the
			// binder's toBackground.
			trackingBinder.toBackground(builder.setSmallIcon(R.drawable.icon_more)
					.setContentText(courseDetails.getCourseMainData().getNrKursu()).build());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (tracking && trackingBinder != null) {
			// Undoes the toBackground call made in onPause.
			trackingBinder.fromBackground();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// permissionHelper is null in builds without the tracking service; otherwise the result is
		// forwarded so the success callback can start tracking.
		if (permissionHelper != null) {
			permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Raw location updates are not used; only stop and driver-assistant events change the screen.
	 */
	@Override
	public void onTrackingDataUpdate(PUserLocationInfo locationInfo) {
	}

	@Override
	public void onStopReached(CStopInTime stop, PUserLocationInfo locationInfo) {
		// A reached stop is also the stop that tickets are counted from.
		showNearestStop(stop, stop);
	}

	@Override
	public void onStopLeft(CStopInTime stopLeft, CStopInTime nextStop, PUserLocationInfo locationInfo) {
		// The route is marked up to the stop just left, while tickets follow the next stop, which
		// may be null.
		showNearestStop(stopLeft, nextStop);
	}

	@Override
	public void onDelayChange(int newDelay) {
		delay = newDelay;
		showDriverAssistant();
	}

	@Override
	public void onRequiredSpeedChange(float newSpeed) {
		requiredSpeed = newSpeed;
		showDriverAssistant();
	}

	@Override
	public void onRequiredActionChange(ERequiredDriveAction newAction) {
	}

	/**
	 * Posts to the UI thread; the view stays hidden until the first delay or speed event.
	 */
	private void showDriverAssistant() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				driverAssistantView.setText(getString(R.string.driver_assistant, delay, requiredSpeed));
				driverAssistantView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void cleanupBeforeDestroying() {
		// Always removed, matching the registration in onCreate.
		CHolderMatrixCache.getInstanceForCourse().removeCourseDetailsChangeListener(this);
		if (tracking) {
			CTrackingComponent trackingComponent = CTrackingComponent.getInstance();
			trackingComponent.removeTrackingDataUpdateListener(this);
			trackingComponent.removeDriverAssistantListener(this);
			// Each screen instance binds its own connection, so it always unbinds, even when it is
			// about to be recreated.
			unbindService(trackingConnection);
			// A screen recreated after rotation goes on with the same course.
			if (isFinishing()) {
				trackingComponent.stop();
				stopService(new Intent(this, CTrackingService.class));
			}
		}
	}

	@Override
	public void startQRCodeScanner() {
		// Scans against the course's holder matrix.
		startQRCodeScanner(CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
	}

	@Override
	public void startVerification() {
		startVerification(CHolderMatrixCache.EHolderMatrixSource.FOR_COURSE);
	}
}
