/*
 * Handles the licence file: isAvailable checks the file, read loads it as one trimmed line, and
 * isValid checks its shape, seat count and RSA signature. isExpired and isRestricted then read
 * single fields, assume data that isValid has accepted, and can throw on anything else.
 */
package com.brabeza.spv;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDate;
import java.util.Base64;

/**
 * Reads and judges the licence data file: holder;seats;expiry (yyyy-MM-dd);flags;signature.
 * The signature (SHA256withRSA over the first four fields) must verify with the publisher's public key.
 * The flag R marks a restricted licence.
 */
public class DataFileValidator {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxNsV5BM1wzRCJ561nZb3+mQlGOcWXdfvT8pyLFnLvmmGr097KcPNG0WrZWY2Oic/P8sfSghGEEhVOd3hMxuUsf6r9XjYOZJnzO3hDq7Us98IreblgvESegK1Q/pC0Eb9rt1/T4LN9FxpgY1npdXmjyn0Mpr3qCT1D2IJZqmN3+QIDAQAB";

    public static boolean isAvailable(String path) {
        File f = new File(path);
        return f.isFile() && f.canRead();
    }

    public static String read(String path) throws IOException {
        // Trimming drops a trailing newline; otherwise it would become part of the signature
        // field.
        return Files.readString(new File(path).toPath(), StandardCharsets.UTF_8).trim();
    }

    /** True when the data is well formed, covers at least limit seats and carries a good signature. */
    public static boolean isValid(String hash, int limit) {
        // split drops trailing empty fields, so data with an empty signature yields four fields
        // and is rejected.
        String[] fields = hash.split(";");
        if (fields.length != 5)
            return false;
        try {
            // For example, a seat field of 5 with a limit of 10 fails, and a non-number throws and
            // is caught as false.
            if (Integer.parseInt(fields[1]) < limit)
                return false;
            // The expiry is only checked for format here; whether it has passed is left to
            // isExpired.
            LocalDate.parse(fields[2]);
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The signed bytes are the first four fields joined back with semicolons as UTF-8, so
            // the flags are covered by the signature too.
            signature.update(String.join(";", fields[0], fields[1], fields[2], fields[3]).getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(fields[4]));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isExpired(String hash) {
        // A licence whose expiry is today is not yet expired.
        return LocalDate.parse(hash.split(";")[2]).isBefore(LocalDate.now());
    }

    public static boolean isRestricted(String hash) {
        // The check is case-sensitive and matches R anywhere in the flags field.
        return hash.split(";")[3].contains("R");
    }
}
