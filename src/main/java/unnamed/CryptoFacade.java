/*
 * Offers static entry points that pass String or byte data, a key and, for byte data, an iv
 * straight to CipherPrimary or CipherSecondary and return their result unchanged. Keyed variants
 * take a CipherKey and pass its getKeyBytes(); Raw variants pass the byte array as given; Alt
 * variants call processStringAlt and processBytesAlt instead. No state is kept between calls.
 */
package unnamed;

public class CryptoFacade {
    /**
     * The private constructor stops other classes from creating instances; every method is static.
     */
    private CryptoFacade() {
    }

    public static String runPrimaryStringKeyed(String input, CipherKey key) {
        // key must not be null: calling getKeyBytes on null throws NullPointerException before
        // CipherPrimary is reached.
        return CipherPrimary.processString(input, key.getKeyBytes());
    }

    public static String runPrimaryStringRaw(String input, byte[] key) {
        // Unlike the Keyed form, the array goes through unchecked, so any null or length handling
        // is left to CipherPrimary.
        return CipherPrimary.processString(input, key);
    }

    public static byte[] runPrimaryBytesKeyed(byte[] data, CipherKey key, byte[] iv) {
        return CipherPrimary.processBytes(data, key.getKeyBytes(), iv);
    }

    public static byte[] runPrimaryBytesRaw(byte[] data, byte[] key, byte[] iv) {
        return CipherPrimary.processBytes(data, key, iv);
    }

    public static byte[] runSecondaryBytesKeyed(byte[] data, CipherKey key, byte[] iv) {
        // Same Keyed rule: a null CipherKey fails here with NullPointerException before
        // CipherSecondary runs.
        return CipherSecondary.processBytes(data, key.getKeyBytes(), iv);
    }

    public static byte[] runSecondaryBytesRaw(byte[] data, byte[] key, byte[] iv) {
        return CipherSecondary.processBytes(data, key, iv);
    }

    public static String runSecondaryStringKeyed(String cipherText, CipherKey key) {
        return CipherSecondary.processString(cipherText, key.getKeyBytes());
    }

    public static String runSecondaryStringRaw(String cipherText, byte[] key) {
        return CipherSecondary.processString(cipherText, key);
    }

    public static String runPrimaryStringKeyedAlt(String input, CipherKey key) {
        return CipherPrimary.processStringAlt(input, key.getKeyBytes());
    }

    public static String runPrimaryStringRawAlt(String input, byte[] key) {
        return CipherPrimary.processStringAlt(input, key);
    }

    public static byte[] runPrimaryBytesKeyedAlt(byte[] data, CipherKey key, byte[] iv) {
        return CipherPrimary.processBytesAlt(data, key.getKeyBytes(), iv);
    }

    public static byte[] runPrimaryBytesRawAlt(byte[] data, byte[] key, byte[] iv) {
        return CipherPrimary.processBytesAlt(data, key, iv);
    }

    public static byte[] runSecondaryBytesKeyedAlt(byte[] data, CipherKey key, byte[] iv) {
        return CipherSecondary.processBytesAlt(data, key.getKeyBytes(), iv);
    }

    public static byte[] runSecondaryBytesRawAlt(byte[] data, byte[] key, byte[] iv) {
        return CipherSecondary.processBytesAlt(data, key, iv);
    }

    public static String runSecondaryStringKeyedAlt(String cipherText, CipherKey key) {
        return CipherSecondary.processStringAlt(cipherText, key.getKeyBytes());
    }

    public static String runSecondaryStringRawAlt(String cipherText, byte[] key) {
        return CipherSecondary.processStringAlt(cipherText, key);
    }
}
