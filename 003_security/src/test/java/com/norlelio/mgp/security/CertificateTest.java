package com.norlelio.mgp.security;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.norlelio.mgp.security.certificate.CertificationFactory;
import com.norlelio.mgp.security.certificate.MgpTrustManager;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

class CertificateTest {

	private static final CertificationFactory factory = new CertificationFactory();
	/**
	 * Starting a minute back means the certificates are already valid when checked; they end one
	 * day ahead (86,400,000 ms).
	 */
	private static final Date START = new Date(System.currentTimeMillis() - 60_000);
	private static final Date END = new Date(System.currentTimeMillis() + 86_400_000);
	private static KeyPair caKeys;
	private static KeyPair serverKeys;
	private static X509Certificate caCert;
	private static X509Certificate serverCert;

	@BeforeAll
	static void certificates() throws Exception {
		Security.addProvider(new BouncyCastleProvider());
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		caKeys = generator.generateKeyPair();
		serverKeys = generator.generateKeyPair();
		caCert = factory.createCertificateSelfSigned(caKeys.getPublic(), caKeys.getPrivate(), "mgp-ca", START, END);
		serverCert = factory.createCertificateCASigned(serverKeys.getPublic(), caCert, caKeys.getPrivate(), "mgp-server",
				START, END);
	}

	@Test
	void selfSignedAndCaSignedCertificates() throws Exception {
		assertEquals(caCert.getSubjectX500Principal(), caCert.getIssuerX500Principal());
		// A non-negative value means the CA certificate carries the CA basic constraint; -1 below
		// means the server certificate does not.
		assertTrue(caCert.getBasicConstraints() >= 0);
		assertEquals(caCert.getSubjectX500Principal(), serverCert.getIssuerX500Principal());
		assertEquals(-1, serverCert.getBasicConstraints());
		serverCert.verify(caKeys.getPublic());
		// A self-signed request whose private key does not match the public key is refused with
		// WRONG_SETTED_PARAMETRE.
		assertEquals(ParameterErrorCode.WRONG_SETTED_PARAMETRE, assertThrows(ParametresException.class,
				() -> factory.createCertificateSelfSigned(caKeys.getPublic(), serverKeys.getPrivate(), "x", START, END))
				.getErrorCode());
		// A validity period whose start equals its end is refused.
		assertThrows(ParametresException.class,
				() -> factory.createCertificateSelfSigned(caKeys.getPublic(), caKeys.getPrivate(), "x", END, END));
	}

	@Test
	void base64AndPemRoundTrips(@TempDir Path dir) throws Exception {
		assertEquals(serverCert, factory.getCertificateFromBase64(factory.getBase64FromCertificate(serverCert)));
		// Valid Base64 that does not hold a certificate is refused.
		assertThrows(ParametresException.class, () -> factory.getCertificateFromBase64("bm90IGEgY2VydA=="));
		factory.writePemFile(caCert, dir + "/", "ca.pem");
		assertEquals(caCert, factory.readPEMFile(dir + "/", "ca.pem"));
		factory.writePemFile(serverKeys.getPublic(), dir + "/", "key.pem");
		assertEquals(serverKeys.getPublic(), factory.readPEMFile(dir + "/", "key.pem"));
		factory.writePemFile(serverKeys.getPrivate(), dir + "/", "private.pem");
		// Reading the private key with BouncyCastle removed shows it does not need that provider.
		// The finally block restores it for later tests.
		Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
		try {
			assertEquals(serverKeys.getPrivate(), factory.readPEMFile(dir + "/", "private.pem"));
		} finally {
			Security.addProvider(new BouncyCastleProvider());
		}
		// A missing file is reported as ParametresException.
		assertThrows(ParametresException.class, () -> factory.readPEMFile(dir + "/", "missing.pem"));
	}

	@Test
	void keyStoreWritesAndReads(@TempDir Path dir) throws Exception {
		char[] password = "gizli".toCharArray();
		KeyStore store = factory.createKeyStore(CertificationFactory.KEY_STORE_CA_ALIAS, caCert, caKeys.getPrivate(),
				password);
		// The server certificate goes under its own alias, beside the CA entry that holds the
		// private key.
		factory.updateKeyStoreClientCert(store, CertificationFactory.KEY_STORE_CERT_ALIAS, serverCert);
		String path = dir.resolve("mgp.jks").toString();
		factory.writeKeyStore(store, path, password);
		KeyStore read = factory.readKeyStore(path, password);
		assertEquals(caCert, read.getCertificate(CertificationFactory.KEY_STORE_CA_ALIAS));
		assertEquals(serverCert, read.getCertificate(CertificationFactory.KEY_STORE_CERT_ALIAS));
		assertEquals(caKeys.getPrivate(), read.getKey(CertificationFactory.KEY_STORE_CA_ALIAS, password));
		// A wrong store password is reported as ParametresException.
		assertThrows(ParametresException.class, () -> factory.readKeyStore(path, "yanlis".toCharArray()));
	}

	@Test
	void trustManagerAcceptsOnlyItsCa() throws Exception {
		MgpTrustManager trustManager = new MgpTrustManager(caCert);
		// A chain of only the server certificate passes because the CA given to the trust manager
		// signed it.
		trustManager.checkServerTrusted(new X509Certificate[] { serverCert }, "RSA");
		assertArrayEquals(new X509Certificate[] { caCert }, trustManager.getAcceptedIssuers());
		X509Certificate other = factory.createCertificateSelfSigned(serverKeys.getPublic(), serverKeys.getPrivate(),
				"other", START, END);
		// A self-signed certificate not issued by that CA is refused.
		assertThrows(CertificateException.class,
				() -> trustManager.checkServerTrusted(new X509Certificate[] { other }, "RSA"));
		// The verifier matches the given host exactly; "localhost" is refused even though it names
		// the loopback host.
		assertTrue(trustManager.getHostnameVerifier("127.0.0.1").verify("127.0.0.1", null));
		assertFalse(trustManager.getHostnameVerifier("127.0.0.1").verify("localhost", null));
	}
}
