/*
 * Mutable, serializable holder for one side of a Diffie-Hellman exchange: createDHKey fills p, g
 * and the own key pair as hex strings, then generateSecretKey reads those plus the peer's public
 * value and writes the shared secret and the two keys hashed from it.
 */
package com.norlelio.mgp.security.diffiehellman;

import java.io.Serializable;
import java.math.BigInteger;

public class DHKey implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private BigInteger p = null;
	private BigInteger g = null;
	
	/**
	 * Hex digits parsed back with radix 16 by generateSecretKey, so they must stay plain hex.
	 */
	private String privateKeySpec = null;
	private String publicKeySpec = null;
	/**
	 * The peer's public value in hex; it must be set before generateSecretKey, which parses it
	 * with p and g.
	 */
	private String publicKeyMatchSpec = null;
	private String secretKey = null;
	private String aes256Key = null;
	private String aes256HMacKey = null;
	
	public BigInteger getP() {
		return p;
	}
	public void setP(BigInteger p) {
		this.p = p;
	}
	public BigInteger getG() {
		return g;
	}
	public void setG(BigInteger g) {
		this.g = g;
	}
	public String getPrivateKeySpec() {
		return privateKeySpec;
	}
	public void setPrivateKeySpec(String privateKeySpec) {
		this.privateKeySpec = privateKeySpec;
	}
	public String getPublicKeySpec() {
		return publicKeySpec;
	}
	public void setPublicKeySpec(String publicKeySpec) {
		this.publicKeySpec = publicKeySpec;
	}
	public String getPublicKeyMatchSpec() {
		return publicKeyMatchSpec;
	}
	public void setPublicKeyMatchSpec(String publicKeyMatchSpec) {
		this.publicKeyMatchSpec = publicKeyMatchSpec;
	}
	public String getSecretKey() {
		return secretKey;
	}
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	public String getAes256Key() {
		return aes256Key;
	}
	public void setAes256Key(String aes256Key) {
		this.aes256Key = aes256Key;
	}
	public String getAes256HMacKey() {
		return aes256HMacKey;
	}
	/**
	 * The parameter name differs only in case, so the field is assigned without this.
	 */
	public void setAes256HMacKey(String aes256hMacKey) {
		aes256HMacKey = aes256hMacKey;
	}
	
	
}
