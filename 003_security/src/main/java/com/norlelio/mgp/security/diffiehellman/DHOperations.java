package com.norlelio.mgp.security.diffiehellman;

import com.norlelio.mgp.security.hash.HashOperations;
import com.norlelio.mgp.utils.converters.ConverterHex;
import com.norlelio.mgp.utils.exceptions.ParameterErrorCode;
import com.norlelio.mgp.utils.exceptions.ParametresException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.Security;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

import org.bouncycastle.jce.ECPointUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/*
 * Bu sınıf Diffie Hellman ve Eliptik Eğri Diffie Hellman key değişimini bizim yaptığmız şekilde gerçekleştirir.
 */

public class DHOperations {
	/**
	 * @see <p>
	 *      Bu sinif bir utility sınıfıdır. Bu yüzden private konstrairdır. Bir
	 *      alt class ta devre dışı bırakılamaz.
	 * 
	 *      </p>
	 */
	private DHOperations() {
	}

	/**
	 * Used as p for every key created here. Both parties must use the same p and g, or their
	 * shared secrets will not match.
	 */
	public static final BigInteger P2048ST = new BigInteger(
			"87A8E61DB4B6663CFFBBD19C651959998CEEF608660DD0F25D2CEED4435E3B00E"
					+ "00DF8F1D61957D4FAF7DF4561B2AA3016C3D91134096FAA3BF4296D830E9"
					+ "A7C209E0C6497517ABD5A8A9D306BCF67ED91F9E6725B4758C022E0B1EF4"
					+ "275BF7B6C5BFC11D45F9088B941F54EB1E59BB8BC39A0BF12307F5C4FDB7"
					+ "0C581B23F76B63ACAE1CAA6B7902D52526735488A0EF13C6D9A51BFA4AB3"
					+ "AD8347796524D8EF6A167B5A41825D967E144E5140564251CCACB83E6B48"
					+ "6F6B3CA3F7971506026C0B857F689962856DED4010ABD0BE621C3A3960A5"
					+ "4E710C375F26375D7014103A4B54330C198AF126116D2276E11715F69387"
					+ "7FAD7EF09CADB094AE91E1A1597", 16);
	public static final BigInteger G2048ST = new BigInteger(
			"3FB32C9B73134D0B2E77506660EDBD484CA7B18F21EF205407F4793A1A0BA125"
					+ "10DBC15077BE463FFF4FED4AAC0BB555BE3A6C1B0C6B47B1BC3773BF7E8C"
					+ "6F62901228F8C28CBB18A55AE31341000A650196F931C77A57F2DDF463E5"
					+ "E9EC144B777DE62AAAB8A8628AC376D282D6ED3864E67982428EBC831D14"
					+ "348F6F2F9193B5045AF2767164E1DFC967C1FB3F2E55A4BD1BFFE83B9C80"
					+ "D052B985D182EA0ADB2A3B7313D3FE14C8484B1E052588B9B7D2BBD2DF01"
					+ "6199ECD06E1557CD0915B3353BBB64E0EC377FD028370DF92B52C7891428"
					+ "CDC67EB6184B523D1DB246C32F63078490F00EF8D647D148D47954515E23"
					+ "27CFEF98C582664B4C0F6CC41659", 16);

	/**
	 * @see <p>
	 * 		<b> createDHKey();</b> bu methot key değişimi için gerekeli diffie Hellman keylerini olusturmak icin kullanilacaktir.
	 *      </p>
	 * @throws Exception
	 * @return diffie Hellman keylerini iceren bir container olan <b>DHKey</b> sınıifiğını döndürür.
	 */

	public static DHKey createDHKey() throws Exception {
		// Needed because the generator and KeyAgreement ask for the "BC" provider by name. Adding
		// it again on later calls does not install a second copy.
		Security.addProvider(new BouncyCastleProvider());
		DHKey dhkey = new DHKey();
		dhkey.setP(P2048ST);
		dhkey.setG(G2048ST);
		DHParameterSpec dhParams = new DHParameterSpec(dhkey.getP(),
				dhkey.getG());
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance("DH", "BC");
		keyGen.initialize(dhParams, new SecureRandom());
		KeyPair keyPair = keyGen.generateKeyPair();

		DHPublicKey dhPubKey = (DHPublicKey) keyPair.getPublic();
		DHPrivateKey dhPrivKey = (DHPrivateKey) keyPair.getPrivate();

		// toString(16) drops leading zeros, so these strings can be shorter than the full width.
		dhkey.setPrivateKeySpec(dhPrivKey.getX().toString(16));
		dhkey.setPublicKeySpec(dhPubKey.getY().toString(16));

		// Pads only a public value exactly one hex digit short, for example 511 digits to 512.
		// Values two or more digits short are left as they are. The added zero does not change the
		// number the peer parses.
		if (dhkey.getPublicKeySpec().length() == 511) {
			dhkey.setPublicKeySpec("0" + dhkey.getPublicKeySpec());
		}
		return dhkey;

	}

	/**
	 * @see <p>
	 * 		<b> generateSecretKey(DHKey dhkey)</b> bu methot karşı tarafda gelen public keyler ile diğer taraflar eğit olan ortak key'i hesaplar.
	 *      </p>
	 *   
	 * @param dhkey karşı tarafın public key'ini ve kendi private key'imizi içeren <b>DHKey</b>
	 * @return ortak key ve ondan türetilen AES256 ve HMAC keyleri eklenmiş <b>DHKey</b> sınıif tipindedir.
	 * @throws ParametresException
	 */
	public static DHKey generateSecretKey(DHKey dhkey)
			throws ParametresException {
		
		// Every failure inside this block is rethrown as WRONG_SETTED_PARAMETRE. That includes a
		// null or non-hex field, which makes the BigInteger constructor throw.
		try {
			KeyFactory keyFactory = KeyFactory.getInstance("DH");

			DHPublicKeySpec dhPubKeySpecs = new DHPublicKeySpec(new BigInteger(
					dhkey.getPublicKeyMatchSpec(), 16), dhkey.getP(),
					dhkey.getG());
			DHPublicKey fromSpecsDhPubKey = (DHPublicKey) keyFactory
					.generatePublic(dhPubKeySpecs);

			DHPrivateKeySpec dhPrivKeySpecs = new DHPrivateKeySpec(new BigInteger(dhkey.getPrivateKeySpec(),16),dhkey.getP(),dhkey.getG());
			DHPrivateKey fromSpecsDhPrivKey = (DHPrivateKey) keyFactory
					.generatePrivate(dhPrivKeySpecs);

			// Key agreement runs on the BC provider, while the KeyFactory above uses the default
			// provider lookup.
			KeyAgreement aKeyAgree = KeyAgreement.getInstance("DH", "BC");
			aKeyAgree.init(fromSpecsDhPrivKey);
			// Two-party agreement, so the only phase is also the last one.
			aKeyAgree.doPhase(fromSpecsDhPubKey, true);

			// The shared secret is stored as a hex string, and that string is the input for both
			// derived keys.
			dhkey.setSecretKey(ConverterHex.byteArrayToHexString(aKeyAgree
					.generateSecret()));

			// The two keys differ only by the suffix "1" or "11" added before SHA-256. Both sides
			// must use the same suffixes to get the same keys.
			String aes256Key = HashOperations.calculateHash256(dhkey.getSecretKey()
					+ "1");
			String aes256HmacKey = HashOperations.calculateHash256(dhkey.getSecretKey()
					+ "11");

			dhkey.setAes256Key(aes256Key);
			dhkey.setAes256HMacKey(aes256HmacKey);

			return dhkey;
		} catch (Exception e) {
			throw new ParametresException(e, ParameterErrorCode.WRONG_SETTED_PARAMETRE);

		}
	}
	/**
		 * @see <p>
		 * 		<b> generateECDHKey();</b> bu methot key değişimi için gerekeli Eliptik Eğri diffie Hellman keylerini olusturmak icin kullanilacaktir.
		 *      </p>
		 * @return Eliptyc curv diffie Hellman keylerini iceren bir container olan <b>ECDHKey</b> sınıifiğını döndürür.
		 */
	
	public static ECDHKey generateECDHKey() throws Exception

	{
		Security.addProvider(new BouncyCastleProvider());
		
		ECDHKey ecdh = new ECDHKey();
			        
		// The curve, base point, order n and cofactor 1 are fixed here. Both parties must build
		// the same spec.
		EllipticCurve curve = new EllipticCurve(
			        new ECFieldFp(new BigInteger("883423532389192164791648750360308885314476597252960362792450860609699839")), // q
			        new BigInteger("7fffffffffffffffffffffff7fffffffffff8000000000007ffffffffffc", 16), // a
			        new BigInteger("6b016c3bdcf18941d0d654921475ca71a9db2fb27d1d37796185c2942c0a", 16)); // b
			       
		ECParameterSpec spec = new ECParameterSpec(
			       
					curve,
			        ECPointUtil.decodePoint(curve, Hex.decode("020ffa963cdca8816ccc33b8642bedf905c3d358573d3f27fbbd3b3cb9aaaf")), // G
			        new BigInteger("883423532389192164791648750360308884807550341691627752275345424702807307"), // n
			        1); // h

			// Nothing here is caught. Provider or parameter errors reach the caller as Exception.
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC", "BC");
			keyGen.initialize(spec, new SecureRandom());
			KeyPair keyPair = keyGen.generateKeyPair();

			    // private key
			        
			ECPrivateKeySpec privKey = new ECPrivateKeySpec(
			            ((ECPrivateKey) keyPair.getPrivate()).getS(), // d
			            spec);

			    // public key
			ECPublicKeySpec pubKey = new ECPublicKeySpec(
			        ((ECPublicKey) keyPair.getPublic()).getW(), // Q
			        spec); 
			
			ecdh.setPrivateKey(privKey);
			ecdh.setPublicKey(pubKey);

			return ecdh;

	}
}
