/*
 * Lists the kinds of parameter error, each holding an int set by the constructor. getNumber
 * returns that int to meet the ErrorCode contract, so code holding only an ErrorCode can still
 * read the number.
 */
package com.norlelio.mgp.utils.exceptions;

import com.norlelio.mgp.utils.exceptions.core.ErrorCode;

public enum ParameterErrorCode implements ErrorCode {

	NULLABLE_ERROR(0),
	NEGATIVE_INTEGER_ERROR(1),
	HEX_LENGTH_ERROR(2),
	HEX_STRING_ERROR(2),
	HASH_LENGTH_ERROR(3),
	WRONG_SETTED_PARAMETRE(4),
	INTEGER_LENGTH_ERROR(5),
	UNEXPECTED_VALUE(6),
	PASSWORD_SET_ERROR(7),
	INVALID_INITIALIZE_KEY(8),
	INVALID_PERSONALIZE_KEY(9); // Key degeri initiliaze tipinde girilmis

	private final int errorCode;


	private ParameterErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	@Override
	public int getNumber() {
		return errorCode;
	}

}
