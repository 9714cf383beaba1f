package com.norlelio.mgp.security.diffiehellman;

import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

/*
 * key değişimi için gerekeli Eliptik Eğri diffie Hellman keylerini tutan contaner class
 * */
public class ECDHKey {
	/**
	 * Holds an elliptic-curve key pair as spec objects, each carrying its curve parameters. Unlike
	 * DHKey, it is not Serializable.
	 */
	private ECPrivateKeySpec privateKey;
	private ECPublicKeySpec publicKey;

	public ECPrivateKeySpec getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(ECPrivateKeySpec privateKey) {
		this.privateKey = privateKey;
	}

	public ECPublicKeySpec getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(ECPublicKeySpec publicKey) {
		this.publicKey = publicKey;
	}

}
