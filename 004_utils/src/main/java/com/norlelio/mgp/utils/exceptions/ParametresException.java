/*
 * Exception used by the utility classes for invalid parameters. Every constructor passes its
 * ParameterErrorCode to ExceptionCore together with the fixed resource bundle name and language
 * code. The constructors that take a name and a value build a readable message and wrap it in a
 * new Throwable, which is passed on as the cause.
 */
package com.norlelio.mgp.utils.exceptions;

import com.norlelio.mgp.utils.exceptions.core.ExceptionCore;

public class ParametresException extends ExceptionCore {

	private static final long serialVersionUID = 1L;
	
	private final static String LANG_CODE = "tr";
	private final static String RESOURCE_BUNDLE_NAME = "parametres_exceptionmsg";
	private final static String ERROR_TITLE = "Error on parametre : ";
	private final static String ERROR_VALUE = " for value : ";
	private final static String ERROR_SUGGESTION = "\tPlease correct the parametre!";

	/**
	 * Only the four-argument constructor sets this, so with any other constructor getObject
	 * returns null.
	 */
	private Object obj = null;

	public ParametresException(ParameterErrorCode errorCode) {
		super(errorCode, RESOURCE_BUNDLE_NAME, LANG_CODE);	
	}

	public ParametresException(Exception e, ParameterErrorCode errorCode) {
		super(e, errorCode, RESOURCE_BUNDLE_NAME, LANG_CODE);
	}
	
	public ParametresException(Throwable cause, ParameterErrorCode errorCode) {
		super(cause, errorCode, RESOURCE_BUNDLE_NAME, LANG_CODE);
	}
	
	public ParametresException(String parametreName, String parametreValue, ParameterErrorCode errorCode) {
		// For name "hexString" and value "xz" the cause message reads "Error on parametre :
		// hexString for value : xz", followed by a tab and the suggestion text.
		super(new Throwable(ERROR_TITLE + parametreName + ERROR_VALUE + parametreValue + ERROR_SUGGESTION), errorCode, RESOURCE_BUNDLE_NAME, LANG_CODE);
	}

	public ParametresException(String message, Throwable cause, ParameterErrorCode errorCode) {
		super(message, cause, errorCode, RESOURCE_BUNDLE_NAME, LANG_CODE);
	}
	
	/**
	 * @param parametreName isim
	 * @param parametreValue deger
	 * @param obj obje
	 * @param errorCode hata kodu
	 */	
	public ParametresException(String parametreName, String parametreValue, Object obj, ParameterErrorCode errorCode) {
		super(new Throwable(ERROR_TITLE + parametreName + ERROR_VALUE + parametreValue + ERROR_SUGGESTION), errorCode, RESOURCE_BUNDLE_NAME, LANG_CODE);
		this.obj = obj;
	}
	
	public Object getObject() {
		return this.obj;
	}
}
