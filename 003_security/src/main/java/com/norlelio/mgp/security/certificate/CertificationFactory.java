/*
 * Builds X.509 certificates with Bouncy Castle and moves certificates, keys and key stores between
 * Java objects, Base64 text, PEM files and key store files. Both creation methods assemble a name,
 * a random serial and extensions into a v3 builder, then pass it to signCertificate, which signs
 * with SHA-256/RSA. Each result is checked for current validity and its signature is verified
 * before it is returned. Signing looks up the "BC" provider by name, so Bouncy Castle must already
 * be registered; only getCertificateFromBase64 and readPEMFile register it themselves. Most public
 * methods wrap any failure in a ParametresException with WRONG_SETTED_PARAMETRE.
 */
package com.norlelio.mgp.security.certificate;

import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.bc.BcX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;

public class CertificationFactory {

	// Certificate informations
	private static final String SIGNATURE_ALGORITHM = "SHA256WithRSAEncryption";
	/**
	 * Providers are found by this name in the Security provider list, so if Bouncy Castle is not
	 * installed there, building the signer or converting the certificate throws.
	 */
	private static final String PROVIDER_NAME = "BC";

	public static final String KEY_STORE_CERT_ALIAS = "mgpservers-server-cert";
	public static final String KEY_STORE_CA_ALIAS = "mgpservers-ca-cert";

	/**
	 * Re-parses the key's encoded form as a SubjectPublicKeyInfo sequence, which is the X.509 form
	 * Java public keys produce, and derives the identifier from a hash of it. A private key's
	 * PKCS#8 encoding does not have this shape, so only public keys fit here.
	 */
	private SubjectKeyIdentifier createSubjectKeyIdentifier(Key key) throws IOException {
		try (ASN1InputStream is = new ASN1InputStream(new ByteArrayInputStream(key.getEncoded()))) {
			ASN1Sequence seq = (ASN1Sequence) is.readObject();
			SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(seq);
			return new BcX509ExtensionUtils().createSubjectKeyIdentifier(info);
		}
	}

	/**
	 * The key must be RSA to match SHA256WithRSAEncryption. The signed holder is converted to a
	 * JCA X509Certificate through the same provider.
	 */
	private X509Certificate signCertificate(X509v3CertificateBuilder certificateBuilder, PrivateKey signedWithPrivateKey)
			throws OperatorCreationException, CertificateException {
		ContentSigner signer = new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).setProvider(PROVIDER_NAME)
				.build(signedWithPrivateKey);
		return new JcaX509CertificateConverter().setProvider(PROVIDER_NAME).getCertificate(certificateBuilder.build(signer));
	}

	/**
	 * Issuer and subject carry the same name, so the certificate is its own root. It is marked as
	 * a CA that may sign certificates and CRLs, and it is verified with publicKey, so both keys
	 * must form a matching pair.
	 */
	public X509Certificate createCertificateSelfSigned(PublicKey publicKey, PrivateKey privateKey, String certName,
			Date startCertificate, Date endCertificate) throws ParametresException {
		try {
			// Only the common name varies; the other name attributes are fixed, so the
			// certificates from both creation methods share them.
			X500NameBuilder x500NameIssuer = new X500NameBuilder(X500Name.getDefaultStyle());
			x500NameIssuer.addRDN(BCStyle.CN, certName);
			x500NameIssuer.addRDN(BCStyle.OU, "Telecommunication & Security");
			x500NameIssuer.addRDN(BCStyle.O, "Example Corp");
			x500NameIssuer.addRDN(BCStyle.L, "İstanbul");
			x500NameIssuer.addRDN(BCStyle.C, "TR");
			x500NameIssuer.addRDN(BCStyle.EmailAddress, "www.example-corp.example");

			// Get issuers name
			X500Name issuer = x500NameIssuer.build();
			X500Name subject = x500NameIssuer.build();
			// The serial comes from a single random int, so it lies within the 32-bit signed
			// range.
			BigInteger serial = BigInteger.valueOf((new SecureRandom()).nextInt());

			// Generate certificate
			X509v3CertificateBuilder certBuilder = new JcaX509v3CertificateBuilder(issuer, serial, startCertificate,
					endCertificate, subject, publicKey);

			// Add subject key identifier extension
			SubjectKeyIdentifier subjectKeyIdentifier = createSubjectKeyIdentifier(publicKey);
			certBuilder.addExtension(Extension.subjectKeyIdentifier, false, subjectKeyIdentifier);

			// Fix basic constraint
			BasicConstraints basicConstraints = new BasicConstraints(true);
			// Basic constraints with cA=true are the only critical extension; the others are added
			// as non-critical.
			certBuilder.addExtension(Extension.basicConstraints, true, basicConstraints);

			// Fix keyUsage
			KeyUsage keyUsage = new KeyUsage(KeyUsage.dataEncipherment | KeyUsage.digitalSignature
					| KeyUsage.keyEncipherment | KeyUsage.cRLSign | KeyUsage.keyCertSign);

			certBuilder.addExtension(Extension.keyUsage, false, keyUsage);

			// Fix extendedKeyUsage
			ASN1EncodableVector extendedKeyUsage = new ASN1EncodableVector();
			extendedKeyUsage.add(KeyPurposeId.id_kp_serverAuth);
			extendedKeyUsage.add(KeyPurposeId.id_kp_clientAuth);
			extendedKeyUsage.add(KeyPurposeId.anyExtendedKeyUsage);
			// Extended key usage is encoded as a DER sequence of purpose identifiers: TLS server,
			// TLS client and any purpose.
			certBuilder.addExtension(Extension.extendedKeyUsage, false, new DERSequence(extendedKeyUsage));

			// Sign certificate
			X509Certificate cert = signCertificate(certBuilder, privateKey);
			// Throws if now lies outside the start and end dates, so a future start or a past end
			// makes creation fail even though signing succeeded.
			cert.checkValidity(new Date());
			// A public key that does not match the signing key throws here, and the catch below
			// turns that into a ParametresException.
			cert.verify(publicKey);

			return cert;
		} catch (Exception e) {
			// Any exception, whether checked or runtime, including a missing provider or bad
			// dates, reaches the caller as this one error code with the cause attached.
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}

	}

	/**
	 * Issues a non-CA certificate for publicKey. The issuer name is copied from the CA
	 * certificate's subject so that chain building can link the two, and the certificate is signed
	 * with the CA private key, which must belong to certificateAuthorityCert.
	 */
	public X509Certificate createCertificateCASigned(PublicKey publicKey, X509Certificate certificateAuthorityCert,
			PrivateKey certificateAuthorityPrivateKey, String certName, Date startCertificate, Date endCertificate)
			throws ParametresException {
		try {
			X500NameBuilder x500NameIssuer = new X500NameBuilder(X500Name.getDefaultStyle());
			x500NameIssuer.addRDN(BCStyle.CN, certName);
			x500NameIssuer.addRDN(BCStyle.OU, "Telecommunication & Security");
			x500NameIssuer.addRDN(BCStyle.O, "Example Corp");
			x500NameIssuer.addRDN(BCStyle.L, "İstanbul");
			x500NameIssuer.addRDN(BCStyle.C, "TR");
			x500NameIssuer.addRDN(BCStyle.EmailAddress, "www.example-corp.example");

			// Get issuers name
			X500Name issuer = (new X509CertificateHolder(certificateAuthorityCert.getEncoded())).getSubject();
			X500Name subject = x500NameIssuer.build();
			BigInteger serial = BigInteger.valueOf((new SecureRandom()).nextInt());

			// Generate certificate
			X509v3CertificateBuilder certBuilder = new JcaX509v3CertificateBuilder(issuer, serial, startCertificate,
					endCertificate, subject, publicKey);

			// Add subject key identifier extension
			SubjectKeyIdentifier subjectKeyIdentifier = createSubjectKeyIdentifier(publicKey);
			certBuilder.addExtension(Extension.subjectKeyIdentifier, false, subjectKeyIdentifier);

			// Fix basic constraint
			BasicConstraints basicConstraints = new BasicConstraints(false);
			// cA=false and non-critical; no key usage or extended key usage is added to this
			// certificate.
			certBuilder.addExtension(Extension.basicConstraints, false, basicConstraints);

			// Sign certificate
			X509Certificate cert = signCertificate(certBuilder, certificateAuthorityPrivateKey);
			cert.checkValidity(new Date());
			// Checked against the CA certificate's key, not against the subject key.
			cert.verify(certificateAuthorityCert.getPublicKey());

			return cert;
		} catch (Exception e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}

	}

	/**
	 * Reverses getBase64FromCertificate: it decodes bare Base64 DER text and parses it as an X.509
	 * certificate through Bouncy Castle.
	 */
	public Certificate getCertificateFromBase64(String base64Cert) throws ParametresException {
		try {
			// Security.addProvider does nothing when a provider with the same name is already
			// installed, so calling it on every invocation leaves a single entry.
			Security.addProvider(new BouncyCastleProvider());
			InputStream certStream = new ByteArrayInputStream(Base64.decode(base64Cert));
			CertificateFactory certFact = CertificateFactory.getInstance("X.509", "BC");
			Certificate cert = certFact.generateCertificate(certStream);
			return cert;
		} catch (Exception e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}

	}

	public String getBase64FromCertificate(Certificate certificate) throws ParametresException {
		try {
			// Produces the DER encoding as one Base64 string, without PEM header lines.
			return Base64.toBase64String(certificate.getEncoded());
		} catch (CertificateEncodingException e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}

	}

	/**
	 * Uses the platform's default key store type, so the file must be in that format. A wrong
	 * password makes load throw.
	 */
	public KeyStore readKeyStore(String keyStoreFilePath, char[] keyStorePassword) throws ParametresException {
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			try (FileInputStream fis = new FileInputStream(keyStoreFilePath)) {
				keyStore.load(fis, keyStorePassword);
			}
			return keyStore;
		} catch (Exception e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}

	}

	/**
	 * Replaces any existing file at the path. Because it uses the store's own type, a store
	 * created by createKeyStore can be read back by readKeyStore.
	 */
	public File writeKeyStore(KeyStore keyStore, String keyStoreFilePath, char[] keyStorePassword) throws ParametresException {
		try {
			File keyStoreFile = new File(keyStoreFilePath);
			try (FileOutputStream fos = new FileOutputStream(keyStoreFile)) {
				keyStore.store(fos, keyStorePassword);
			}
			return keyStoreFile;
		} catch (Exception e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}

	}

	/**
	 * The two strings are joined directly, so filePath must end with a separator. JcaPEMWriter
	 * picks the PEM label from the object's type, and IO errors propagate unwrapped.
	 */
	public void writePemFile(Object x509Certificate, String filePath, String fileName) throws IOException {
		try (
				FileWriter fw = new FileWriter(filePath + fileName);
				JcaPEMWriter writer = new JcaPEMWriter(fw);) {
			writer.writeObject(x509Certificate);
		}
	}

	/**
	 * Reads only the first PEM block and chooses the return type by its label: a Certificate, an
	 * RSA PublicKey, an RSA PrivateKey, or the raw bytes for any other label, so callers must test
	 * the type. A file with no block yields a null PemObject, and the resulting exception is
	 * wrapped.
	 */
	public Object readPEMFile(String filePath, String fileName) throws ParametresException {
		try {
			try (FileReader fr = new FileReader(filePath + fileName); PemReader pemReader = new PemReader(fr);) {
				PemObject pemObject = pemReader.readPemObject();
				byte[] content = pemObject.getContent();
				String type = pemObject.getType();

				// Labels are matched exactly, so a PKCS#8 "PRIVATE KEY" block matches none of them
				// and comes back as raw bytes.
				if ("CERTIFICATE".equals(type)) {
					Security.addProvider(new BouncyCastleProvider());
					InputStream certStream = new ByteArrayInputStream(content);
					CertificateFactory certFact = CertificateFactory.getInstance("X.509", "BC");
					Certificate cert = certFact.generateCertificate(certStream);
					return cert;
				} else if ("PUBLIC KEY".equals(type)) {
					// A "PUBLIC KEY" block holds a SubjectPublicKeyInfo, which is the form
					// X509EncodedKeySpec expects; the RSA factory rejects other algorithms.
					X509EncodedKeySpec keySpec = new X509EncodedKeySpec(content);
					KeyFactory kf = KeyFactory.getInstance("RSA");
					PublicKey publicKey = kf.generatePublic(keySpec);
					return publicKey;
				} else if ("RSA PRIVATE KEY".equals(type)) {
					// The block holds a PKCS#1 key, which is wrapped in a PKCS#8 structure for the key factory.
					PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(new PrivateKeyInfo(
							new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
							RSAPrivateKey.getInstance(content)).getEncoded());
					KeyFactory kf = KeyFactory.getInstance("RSA");
					PrivateKey privateKey = kf.generatePrivate(keySpec);
					return privateKey;
				}

				// Unknown PEM type: hand back the raw content
				return content;
			}
		} catch (Exception e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}
	}

	/**
	 * Creates an in-memory store holding one key entry whose chain is just caCert; the same
	 * password protects both the entry and the store. Nothing is written to disk until
	 * writeKeyStore is called.
	 */
	public KeyStore createKeyStore(String aliasKeyStoreCA, X509Certificate caCert, PrivateKey privateKey,
			char[] keyStorePassword) throws ParametresException {
		try {
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// A null stream initialises an empty store; any use of the store before load throws
			// KeyStoreException.
			keyStore.load(null, keyStorePassword);
			keyStore.setKeyEntry(aliasKeyStoreCA, privateKey, keyStorePassword, new X509Certificate[] { caCert });
			return keyStore;
		} catch (Exception e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);
		}
	}

	/**
	 * Adds a trusted-certificate entry to the same store and returns it. An entry with the same
	 * alias is replaced, but if that alias already names a key entry, the call throws.
	 */
	public KeyStore updateKeyStoreClientCert(KeyStore keyStore, String aliasKeyStoreClient, X509Certificate cert) throws KeyStoreException {
		keyStore.setCertificateEntry(aliasKeyStoreClient, cert);
		return keyStore;
	}
}
