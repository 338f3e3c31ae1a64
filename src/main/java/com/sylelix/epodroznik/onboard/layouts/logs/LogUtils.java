/*
 * Static helpers that turn a throwable into its printed stack trace, put text on the clipboard as
 * a plain-text clip, and open an e-mail chooser with a subject, body and recipient.
 */
package com.sylelix.epodroznik.onboard.layouts.logs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for passing error details on: stack text, the clipboard and an e-mail.
 */
public class LogUtils {

	public static String getExceptionStack(Throwable throwable) {
		StringWriter writer = new StringWriter();
		// printStackTrace writes the full trace, with its causes, into the in-memory writer.
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	public static void setClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	public static void sendEmail(Context context, String subject, String body, String to) {
		// A mailto URI with ACTION_SENDTO limits the chooser to apps that handle e-mail.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(Intent.createChooser(intent, subject));
	}
}
