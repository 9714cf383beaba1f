/*
 * Wraps a platform X.509 trust manager whose only trust anchor is one given server certificate, so
 * a peer chain passes only if it leads to that certificate. The constructor builds the in-memory
 * trust store and the trust manager once, and the three interface methods then delegate to that
 * manager. The separate hostname verifier accepts a host only when its name equals the configured
 * address.
 */
package com.norlelio.mgp.security.certificate;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MgpTrustManager implements X509TrustManager {

	private X509TrustManager mgpTrustManager = null;

	public MgpTrustManager(X509Certificate myCertificateServer) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
		mgpTrustManager = createTrustManager(myCertificateServer);
	}

	private X509TrustManager createTrustManager(X509Certificate myCertificateServer)
			throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {

		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

		// Set certificate from Mgp Server
		trustStore.load(null);
		// The subject DN string serves as the alias; since the store holds a single entry, it
		// cannot clash with another.
		String alias = myCertificateServer.getSubjectX500Principal().getName();
		trustStore.setCertificateEntry(alias, myCertificateServer);

		// Create TrustManager with trustStore
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
		tmf.init(trustStore);

		TrustManager[] tm = tmf.getTrustManagers();
		// The first manager the factory returns is assumed to be the X509 one.
		return (X509TrustManager) tm[0];
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		mgpTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		mgpTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return mgpTrustManager.getAcceptedIssuers();
	}

	public HostnameVerifier getHostnameVerifier(String serverIp) {
		return new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				// Exact, case-sensitive string comparison; the session and its certificates are
				// not examined.
				return hostname.equals(serverIp);
			}
		};
	}

}
