/*
 * Computes the SHA-1 digest of the app's first signing certificate. The signature bytes from the
 * package info are parsed as an X.509 certificate, and its encoded form is hashed. A missing
 * package, an unparsable certificate or an unavailable algorithm each return null instead of
 * throwing.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrolio.foundation.android.ApplicationDelegateBase;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class AppSignature {
    public static byte[] getSignatureHash() {
        Context context = ApplicationDelegateBase.getInstance();
        PackageInfo localPackageInfo;
        try {
            localPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        // Only the first entry of signatures is hashed; any further signers are not looked at.
        byte[] signatureBytes = localPackageInfo.signatures[0].toByteArray();

        InputStream localInputStream = new ByteArrayInputStream(signatureBytes);
        CertificateFactory certFactory;
        X509Certificate x509cert;
        try {
            certFactory = CertificateFactory.getInstance("X509");
            x509cert = (X509Certificate) certFactory.generateCertificate(localInputStream);
        } catch (CertificateException e) {
            return null;
        }

        try {
            String j = "SHA1";
            MessageDigest md = MessageDigest.getInstance(j);
            // The digest covers getEncoded(), the certificate's DER bytes, so the result is 20
            // bytes long.
            return md.digest(x509cert.getEncoded());
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (CertificateException e) {
            return null;
        }
    }
}
