package com.norlelio.mgp.utils.exceptions.core;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Checked base exception: keeps the error code and takes its message from the named resource
 * bundle in the given language, keyed by the error code's name.
 */
public class ExceptionCore extends Exception {

	private static final long serialVersionUID = 1L;

	private final ErrorCode errorCode;

	public ExceptionCore(ErrorCode errorCode, String resourceBundleName, String langCode) {
		super(bundleMessage(errorCode, resourceBundleName, langCode));
		this.errorCode = errorCode;
	}

	public ExceptionCore(Throwable cause, ErrorCode errorCode, String resourceBundleName, String langCode) {
		super(bundleMessage(errorCode, resourceBundleName, langCode), cause);
		this.errorCode = errorCode;
	}

	public ExceptionCore(String message, Throwable cause, ErrorCode errorCode, String resourceBundleName, String langCode) {
		// The result reads "message : bundle text".
		super(message + " : " + bundleMessage(errorCode, resourceBundleName, langCode), cause);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}

	private static String bundleMessage(ErrorCode errorCode, String resourceBundleName, String langCode) {
		// A missing bundle or key throws MissingResourceException from the constructor, so each
		// error code needs an entry, under its toString(), in every bundle used.
		ResourceBundle bundle = ResourceBundle.getBundle(resourceBundleName, new Locale(langCode));
		return bundle.getString(errorCode.toString());
	}
}
