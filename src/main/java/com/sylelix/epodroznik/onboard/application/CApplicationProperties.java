/*
 * Stores the onboard app's settings and keeps one in-memory snapshot of them. Settings are written
 * to a private SharedPreferences file by the static initApplicationProperties, and the flag
 * KEY_INITIALIZED is written last. createInstance then builds the singleton once. The singleton
 * reads the stored values through the inner editor and combines them with build-time BuildConfig
 * constants. Callers must check isInitialized before calling createInstance, because the
 * constructor fails when required values are missing. Later changes to the file do not reach an
 * existing instance.
 */
package com.sylelix.epodroznik.onboard.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sylelix.epodroznik.onboard.BuildConfig;
import com.sylelix.epodroznik.onboard.application.confStorage.ETicketSortOrder;
import com.sylelix.epodroznik.onboard.data.tickets.CTicket;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.qrcode.EQRCodeVersion;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Comparator;
import java.util.Locale;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CApplicationProperties {

	/**
	 * Parsed from a BuildConfig string by EQRCodeVersion.valueOf; an unknown name throws
	 * IllegalArgumentException, which retrieveProperties wraps.
	 */
	private EQRCodeVersion qrCodeSupportedVersion;	
	private Locale applicationLocale;
	private PublicKey ticketPublicKey;
	private SecretKey ticketKey;
	private boolean supportManualVerification;

	// time for sending scanner info
	private int scannerSyncFrequency;
	// tickets list refresh
	private int ticketsForCourseSyncFrequency;
	private int ticketForDateSyncFrequency;

	private boolean showRelationForEveryCourseSearchResult;
	private boolean showTicketRelation;
	private boolean showTicketHolderPhone;
	private ETicketSortOrder ticketSortOrder;

	// persistence
	private static final String PREF_NAME = "onboardAppConf.store";
	private static final String KEY_LANGUAGE_CODE = "KEY_LANGUAGE_CODE";
	private static final String KEY_SHOW_TICKET_HOLDER_PHONE = "KEY_SHOW_TICKET_HOLDER_PHONE";
	private static final String KEY_SHOW_TICKET_RELATION = "KEY_SHOW_TICKET_RELATION";
	private static final String KEY_TICKET_LIST_SORT_ORDER = "KEY_TICKET_LIST_SORT_ORDER";
	private static final String KEY_TICKET_RSA_KEY = "KEY_TICKET_RDA_KEY";
	private static final String KEY_TICKET_KEY = "KEY_TICKET_KEY";
	private static final String KEY_SUPPORT_MANUAL_VERIFICATION = "KEY_SUPPORT_MANUAL_VERIFICATION ";
	private static final String KEY_INITIALIZED = "KEY_INITIALIZED";

	/**
	 * Algorithm name given to SecretKeySpec for the stored symmetric ticket key.
	 */
	private static final String TICKET_KEY_ALGORITHM = "Blowfish";

	// INSTANCE
	private static volatile CApplicationProperties instance;

	/**
	 * Each setter commits on its own, so the file is updated in steps. Setting the initialized
	 * flag last means isInitialized turns true only after every other value is stored. The method
	 * does not touch an existing instance.
	 */
	public static void initApplicationProperties(Context context, byte[] ticketKey,
			byte[] ticketPublicKeyBytes, String appLanguageCode,
			boolean manualVerificationSupported, boolean showRelation,
			boolean showPhone, ETicketSortOrder ticketListSort) {
		
		CApplicationPropertiesEditor editor = new CApplicationPropertiesEditor(context);
		
		// write properties into the file
		editor.setLanguageCode(appLanguageCode);
		editor.setSupportManualVerification(manualVerificationSupported);
		editor.setShowTicketRelation(showRelation);
		editor.setShowTicketHolderPhone(showPhone);
		editor.setTicketListSortOrder(ticketListSort);		
		editor.setTicketKey(ticketKey);
		editor.setTicketPublicKeyBytes(ticketPublicKeyBytes);
		editor.setInitialized(true);
	}
	
	public static boolean isInitialized(Context context) {
		CApplicationPropertiesEditor editor = new CApplicationPropertiesEditor(context);
		return editor.getInitialized();
	}
	
	/**
	 * Clears every key in the preferences file, including the initialized flag, while any existing
	 * instance keeps its loaded values.
	 */
	public static void reset(Context context) {
		CApplicationPropertiesEditor editor = new CApplicationPropertiesEditor(context);
		editor.reset();
	}
	
	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * building an instance. Once an instance exists, later calls do nothing, even if the stored
	 * values have changed.
	 */
	public static void createInstance(Context context) {
		if (instance == null) {
			synchronized (CApplicationProperties.class) {
				if (instance == null) {
					instance = new CApplicationProperties(context);
				}
			}
		}
	}
	
	/**
	 * Returns null until createInstance has run.
	 */
	public static CApplicationProperties getInstance() {
		return instance;
	}
	
	private CApplicationProperties(Context context) {
		retrieveProperties(context);
	}
	
	private void retrieveProperties(Context context) {
		try {
			qrCodeSupportedVersion = EQRCodeVersion.valueOf(BuildConfig.SETTINGS_QRCODE_SUPPORTED_VERSION);
			// load data from persistent memmory
			CApplicationPropertiesEditor editor = new CApplicationPropertiesEditor(context);
			// The stored language code becomes the Locale that COnboardApplication applies through
			// setLocalization.
			applicationLocale = new Locale(editor.getLanguageCode());
			supportManualVerification = editor.getSupportManualVerification();

			// time for sending scanner info
			scannerSyncFrequency = BuildConfig.SCANNER_SYNC_FREQUENCY_IN_SEC;
			// courses refresh
			ticketsForCourseSyncFrequency = BuildConfig.TICKET_FOR_COURSE_SYNC_FREQUENCY_IN_SEC;
			// ticket for session refresh
			ticketForDateSyncFrequency = BuildConfig.TICKET_FOR_DATE_SYNC_FREQUENCY_IN_SEC;

			// show information about ticket relation for every Course Search
			// result
			showRelationForEveryCourseSearchResult = BuildConfig.VIEW_COURSES_RESULTS_SHOW_RELATION_FOR_EVERY_COURSE;

			showTicketHolderPhone = editor.getShowTicketHolderPhone();
			showTicketRelation = editor.getShowTicketRelation();
			// The sort order is stored as an enum name; an unknown name makes valueOf throw
			// IllegalArgumentException, which the catch below rethrows.
			ticketSortOrder = editor.getTicketListSortOrder();
			ticketPublicKey = retrievePublicTicketKey(editor.getTicketPublicKey());
			// Decoding a missing key passes null to Base64.decode, so the null check in
			// retrieveTicketKey is reached only if decode returns null.
			ticketKey = retrieveTicketKey(editor.getTicketKey());
			
			
		} catch (IllegalArgumentException e) {
			// Turns the valueOf and Base64 parse errors into an unchecked failure of construction,
			// so no half-loaded instance is stored.
			throw new RuntimeException("Unable to load application properties.", e);
		}
	}

	// Bean getters

	public EQRCodeVersion getQrCodeSupportedVersion() {
		return qrCodeSupportedVersion;
	}

	public Locale getApplicationLocale() {
		return applicationLocale;
	}

	public PublicKey getTicketPublicKey() {
		return ticketPublicKey;
	}

	public SecretKey getTicketKey() {
		return ticketKey;
	}

	public boolean getSupportManualVerification() {
		return supportManualVerification;
	}

	public int getScannerSyncFrequency() {
		return scannerSyncFrequency;
	}

	public int getTicketsForCourseSyncFrequency() {
		return ticketsForCourseSyncFrequency;
	}

	public int getTicketForDateSyncFrequency() {
		return ticketForDateSyncFrequency;
	}

	public boolean getShowRelationForEveryCourseSearchResult() {
		return showRelationForEveryCourseSearchResult;
	}

	public boolean getShowTicketRelation() {
		return showTicketRelation;
	}

	public boolean getShowTicketHolderPhone() {
		return showTicketHolderPhone;
	}

	/** return comparator depending on {@link #ticketSortOrder} */
	public Comparator<CTicket> getTicketComparator() {
		// Maps each supported sort order to a comparator defined on CTicket. Any other enum
		// constant added later reaches the default branch and throws.
		switch (ticketSortOrder) {
		case BY_HOLDER_NAME:
			return CTicket.BY_HOLDER_NAME_COMPARATOR;
		case BY_FROM_STOP_SEQUENCE_NUMBER:
			return CTicket.BY_FROM_STOP_COMPARATOR;
		default:
			throw new IllegalStateException("Not supported ticketComparator: " + ticketSortOrder.name());
		}
	}

	// PRIVATE METHODS

	/** public key for checking RSA signature */
	private PublicKey retrievePublicTicketKey(byte[] ticketPublicKeyBytes) {
		try {
			// generate keySpec from bytes array
			X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(ticketPublicKeyBytes);
			// generate key from keySpec
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(encodedKeySpec);
		} catch (Exception e) {
			throw new RuntimeException("Unable to load application spell.", e);
		}
	}

	/** key for decrypting */
	private SecretKey retrieveTicketKey(byte[] ticketKeyBytes) {
		// A null byte array yields a null key instead of an exception.
		SecretKeySpec ticketKeySpec = null;
		if (ticketKeyBytes != null) {
			ticketKeySpec = new SecretKeySpec(ticketKeyBytes, TICKET_KEY_ALGORITHM);
		}
		return ticketKeySpec;
	}
	
	/**
	 * Thin wrapper over the private preferences file named by PREF_NAME. A new wrapper is created
	 * for each use, and each setter commits synchronously with commit, so the value is on disk
	 * when the setter returns.
	 */
	private static class CApplicationPropertiesEditor {		
		private SharedPreferences sharedPreferences;

	    private CApplicationPropertiesEditor(Context context) {
	        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	    }
	    
		public void setTicketPublicKeyBytes(byte[] ticketKeyBytes) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Byte arrays are stored as Base64 text because SharedPreferences holds no byte[]; the
			// same DEFAULT flag is used when decoding.
			editor.putString(KEY_TICKET_RSA_KEY, Base64.encodeToString(ticketKeyBytes, Base64.DEFAULT));
			editor.commit();
		}
		
		private byte[] getTicketPublicKey() {			
			String ticketPublicKey = sharedPreferences.getString(KEY_TICKET_RSA_KEY, null);
			// A missing key gives a null string here, which is then passed to Base64.decode.
			return Base64.decode(ticketPublicKey, Base64.DEFAULT);
		}
		
		public void setTicketKey(byte[] ticketKeyBytes) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(KEY_TICKET_KEY, Base64.encodeToString(ticketKeyBytes, Base64.DEFAULT));
			editor.commit();
		}
		
		private byte[] getTicketKey() {			
			String ticketKey = sharedPreferences.getString(KEY_TICKET_KEY, null);
			return Base64.decode(ticketKey, Base64.DEFAULT);
		}
	
		// Bean setters & getters
	
		public void setLanguageCode(String languageCode) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(KEY_LANGUAGE_CODE, languageCode);
			editor.commit();
		}
	
		public String getLanguageCode() {
			return sharedPreferences.getString(KEY_LANGUAGE_CODE, null);
		}
		
		public void setSupportManualVerification(boolean supportManualVerification) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(KEY_SUPPORT_MANUAL_VERIFICATION, supportManualVerification);
			editor.commit();
		}
		
		public boolean getSupportManualVerification() {
			return sharedPreferences.getBoolean(KEY_SUPPORT_MANUAL_VERIFICATION, false);
		}
		
		public void setShowTicketRelation(boolean showTicketRelation) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(KEY_SHOW_TICKET_RELATION, showTicketRelation);
			editor.commit();
		}
		
		public boolean getShowTicketRelation() {			
			return sharedPreferences.getBoolean(KEY_SHOW_TICKET_RELATION, false);
		}
						
		public void setShowTicketHolderPhone(boolean showTicketHolderPhone) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(KEY_SHOW_TICKET_HOLDER_PHONE, showTicketHolderPhone);
			editor.commit();
		}
		
		public boolean getShowTicketHolderPhone() {						
			return sharedPreferences.getBoolean(KEY_SHOW_TICKET_HOLDER_PHONE, false);			
		}
		
		public void setTicketListSortOrder(ETicketSortOrder ticketListSort) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Stores name(), so renaming an ETicketSortOrder constant makes older stored values
			// unreadable.
			editor.putString(KEY_TICKET_LIST_SORT_ORDER, ticketListSort.name());
			editor.commit();
		}
			
		/**
		 * Reads back the name written by setTicketListSortOrder.
		 */
		public ETicketSortOrder getTicketListSortOrder() {
			return ETicketSortOrder.valueOf(sharedPreferences.getString(KEY_TICKET_LIST_SORT_ORDER, null));
		}

		public void setInitialized(boolean initialized) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(KEY_INITIALIZED, initialized);
			editor.commit();
		}
		
		/**
		 * Defaults to false, so a new or cleared file counts as not initialized.
		 */
		public boolean getInitialized() {
			return sharedPreferences.getBoolean(KEY_INITIALIZED, false);
		}
		
		public void reset() {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.clear();
			editor.commit();
		}
		
	}
	
	

}
