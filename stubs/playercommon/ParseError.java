// Stand-in for androidx.media3.common.ParserException (renamed playercommon.ParseError).
package playercommon;

public class ParseError extends java.io.IOException {
    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseError malformed(String message, Throwable cause) {
        return new ParseError(message, cause);
    }
}
