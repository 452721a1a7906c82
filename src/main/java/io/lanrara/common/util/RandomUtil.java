/*
 * Builds a random string by drawing each character independently from the pool of the given
 * RandomCharEnumType.
 */
package io.lanrara.common.util;

import io.lanrara.common.util.type.RandomCharEnumType;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class RandomUtil {

    public static String generateRandomString(RandomCharEnumType type, int length, boolean lowerCase)
            throws NoSuchAlgorithmException {
        // A new SHA1PRNG generator is made per call, and a runtime without that algorithm throws
        // NoSuchAlgorithmException. Length 0 gives an empty string; an empty pool makes nextInt
        // throw.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        String chars = type.getCharacters();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return lowerCase ? sb.toString().toLowerCase() : sb.toString();
    }
}
