/*
 * Scans ticket QR codes from the camera preview and verifies them. The camera is opened in
 * onResume and released in onPause, while the surface arrives through SurfaceHolder callbacks;
 * startPreview joins the two. Each preview frame is decoded with ZXing's QRCodeReader until one
 * succeeds. verify then checks the ticket against the holder matrix chosen by source and against
 * the scans so far, records and saves the scan, starts the sending service and builds the intent
 * for CTicketActivity.
 */
package com.sylelix.epodroznik.onboard.activities;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylelix.epodroznik.onboard.R;
import com.sylelix.epodroznik.onboard.application.CApplicationConstants;
import com.sylelix.epodroznik.onboard.application.CApplicationProperties;
import com.sylelix.epodroznik.onboard.storage.CHolderMatrixCache;
import com.sylelix.epodroznik.onboard.storage.CScannedTicketsCache;
import com.sylelix.epodroznik.onboard.tickets.scanning.CScannedTicketsSendingService;
import com.sylelix.epodroznik.onboard.tickets.verification.CVerifierDataAdapter;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketEnvelope;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerificationConstants;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.PTicketVerifier;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.ETicketVerificationResult;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedPlaceGroupData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketBaseData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PScannedTicketsNumbersHolder;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTicketPlacesData;
import com.sylelix.epodroznik.tiBusinessLogic.tickets.verification.verifier.PTimeProviderForVerifier;
import com.sylelix.epodroznik.verification.CBase64Coder;
import com.sylelix.epodroznik.verification.CTicketConverter;
import com.sylelix.epodroznik.verification.CTicketResultParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Shows the camera preview, reads a ticket's QR code from it, verifies and records the scan, and
 * opens the ticket with its verification result.
 */
public class CQRCodeScannerActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private static final String TAG = CQRCodeScannerActivity.class.getSimpleName();

	private Camera camera;
	private SurfaceHolder previewHolder;
	/**
	 * Chooses which CHolderMatrixCache instance verification reads tickets from; it is set once,
	 * from the intent.
	 */
	private CHolderMatrixCache.EHolderMatrixSource source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code_scanner);
		// Callers must put an EHolderMatrixSource under this literal key.
		source = (CHolderMatrixCache.EHolderMatrixSource) getIntent().getSerializableExtra("HOLDER_MATRIX_SOURCE_KEY");
		((SurfaceView) findViewById(R.id.surfaceQRCodePreview)).getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh camera is opened on each resume. Preview callbacks arrive on the looper of the
		// thread that opened it, the main thread here, so verify runs on the UI thread.
		camera = Camera.open();
		// Registering again here is what restarts scanning after onPreviewFrame removed the
		// callback.
		camera.setPreviewCallback(this);
		// Does nothing until the surface exists; surfaceCreated then starts the preview.
		startPreview();
	}

	@Override
	protected void onPause() {
		// The callback is removed and the preview stopped before release, and the field is cleared
		// so a later surfaceCreated does not use the released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		previewHolder = holder;
		startPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so that startPreview never binds a destroyed surface.
		previewHolder = null;
	}

	/**
	 * The camera opens on resume and the surface may come before or after it; the preview starts
	 * once both are there.
	 */
	private void startPreview() {
		if (camera != null && previewHolder != null) {
			try {
				// The display must be set before startPreview for frames to be shown.
				camera.setPreviewDisplay(previewHolder);
				camera.startPreview();
			} catch (IOException e) {
				// The error is only logged; the preview stays off until the next resume or surface
				// creation.
				Log.e(TAG, "Camera preview failed", e);
			}
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The preview size gives the frame's width and height; the whole frame is used as the
		// crop, unmirrored.
		Camera.Size size = camera.getParameters().getPreviewSize();
		Result result;
		try {
			// The frame's Y plane is its luminance.
			result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
		} catch (ReaderException e) {
			// No readable code in this frame; the next one is tried.
			return;
		}
		// One code per visit: scanning goes on when the user comes back from the ticket.
		camera.setPreviewCallback(null);
		// verify always returns an intent, so the ticket screen opens even for a code that did not
		// parse.
		startActivity(verify(result));
	}

	private Intent verify(Result result) {
		CApplicationProperties properties = CApplicationProperties.getInstance();
		// A new verifier is built for each scan from the configured ticket key and public key,
		// with the default validity period.
		PTicketVerifier verifier = new PTicketVerifier(properties.getTicketKey(), properties.getTicketPublicKey(),
				new CBase64Coder(), new PTimeProviderForVerifier(), PTicketVerificationConstants.DEFAULT_VALIDITY_PERIOD);
		PTicketEnvelope envelope = new CTicketResultParser(verifier).parse(result).getTicketEnvelope();
		// Verification reads all earlier scans from this holder, and the current scan is added
		// only afterwards, so it is not compared with itself.
		PScannedTicketsNumbersHolder scans = CScannedTicketsCache.getInstance().getScannedTicketsNumbersHolder();
		ETicketVerificationResult verificationResult = verifier.verifyTicket(envelope,
				new CVerifierDataAdapter().getPlacesForTickets(CHolderMatrixCache.getInstance(source).getCurrentHoldersMatrix(this)),
				scans.getAllScannedTickets());

		Intent intent = new Intent(this, CTicketActivity.class);
		intent.putExtra(CApplicationConstants.EXTRA_TICKET_FROM_QR_CODE, true);
		// The verification result is attached in every case.
		intent.putExtra(CApplicationConstants.EXTRA_TICKET_VERIFICATION_RESULT, verificationResult);
		// An unreadable or unsupported code has no envelope, and the ticket screen shows only its
		// banner. Otherwise the scan is recorded before the ticket screen counts it.
		if (envelope != null) {
			PTicketData data = verifier.getTicketData(envelope);
			Collection<PScannedPlaceGroupData> places = new ArrayList<PScannedPlaceGroupData>();
			for (PTicketPlacesData group : data.getPlacesGroups()) {
				// Group names are stored in lower case with their counts, so a group "Normal" with
				// count 2 becomes ("normal", 2).
				places.add(new PScannedPlaceGroupData(group.getGroupName().toLowerCase(), group.getCount()));
			}
			// The scan is timestamped with the device clock at recording time, and the version is
			// stored by its enum name.
			scans.addLocalScannedTicket(data.getTicketNo(), data.getCodeToVerify(), System.currentTimeMillis(), verificationResult, places,
					new PScannedTicketBaseData(data.getNrKursu(), data.getRelationGoDate(), data.getDocType(), data.getIdDocValue(),
							data.getVersion().name(), data.getValidFrom(), data.getValidUntil(), data.getTariffName(), data.getPrice(),
							data.getIsReusable()));
			// The scan is saved right after the add and before the sending service is asked to
			// send the scanned tickets.
			CScannedTicketsCache.getInstance().persistCurrentState(this);
			startService(new Intent(this, CScannedTicketsSendingService.class)
					.putExtra(CScannedTicketsSendingService.EXTRA_WHAT_TO_SEND, CScannedTicketsSendingService.SEND_SCANNED_TICKETS));
			// The ticket data is converted to a CTicket for the ticket screen, which must be
			// Parcelable for this cast.
			intent.putExtra(CApplicationConstants.EXTRA_CHOSEN_TICKET, (Parcelable) new CTicketConverter().toTicket(data));
		}
		return intent;
	}
}
