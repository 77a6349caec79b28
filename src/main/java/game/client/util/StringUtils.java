/*
 * Offers one blank-text check that trims before testing for emptiness.
 */
package game.client.util;

/**
 * Text checks the chat input uses.
 */
public class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
