package charmatcher;

public final class SingleCharMatcher extends CharMatcher {
    public final char expectedChar;

    public SingleCharMatcher(char c) {
        this.expectedChar = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.expectedChar;
    }

    @Override
    public final String toString() {
        char[] chars = new char[6];
        chars[0] = '\\';
        chars[1] = 'u';
        chars[2] = 0;
        chars[3] = 0;
        chars[4] = 0;
        chars[5] = 0;
        char c = this.expectedChar;
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 0xF);
            c = (char) (c >> 4);
        }
        String hex = String.valueOf(String.copyValueOf(chars));
        // 18 covers the fixed text around the escape.
        return new StringBuilder(hex.length() + 18).append("CharMatcher.is('").append(hex).append("')").toString();
    }
}
