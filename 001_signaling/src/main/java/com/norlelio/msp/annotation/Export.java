package com.norlelio.msp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a getter as a column of an exported file: its title and its position.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Export {

	/**
	 * Column title. RUNTIME retention lets reflection read both values while the file is built.
	 */
	String name();

	/**
	 * Column position. Uniqueness and range are not checked here.
	 */
	int index();
}
