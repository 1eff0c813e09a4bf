/*
 * Hashes a string with MD5 and formats the digest as hexadecimal text.
 */
package app.theme.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceHasher {

    // MD5 as 32 lower-case hex digits
    public static String hash(String value) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the number non-negative, and %032x pads leading zeros so the result is
        // always 32 digits long.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
