package com.drabenix.wawaji.utils;

/**
 * Hides most of another player's nickname in public messages (danmaku): the first and last
 * characters stay, the rest become "*". For example "Alice" becomes "A***e" and "Al" becomes "A*".
 */
public class NicknameUtils {

    public static String maskNickname(String nickname) {
        // null, empty and one-character names come back unchanged.
        if (nickname == null || nickname.length() < 2) {
            return nickname;
        }
        // Needed: for two characters the loop adds no '*', so the name would come back unmasked.
        if (nickname.length() == 2) {
            return nickname.charAt(0) + "*";
        }
        StringBuilder masked = new StringBuilder().append(nickname.charAt(0));
        for (int i = 1; i < nickname.length() - 1; i++) {
            masked.append('*');
        }
        return masked.append(nickname.charAt(nickname.length() - 1)).toString();
    }
}
