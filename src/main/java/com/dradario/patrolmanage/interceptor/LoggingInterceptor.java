/*
 * Logs each call that passes through this OkHttp interceptor at a set Level: a request line, then
 * optionally headers and body, then a response line with status, URL and elapsed milliseconds.
 * Output goes to a Logger, which by default is the platform log at INFO. The level field is
 * volatile and setLevel returns this, so the level can be changed while calls run or set in a
 * builder chain. At NONE the chain proceeds with no logging at all.
 */
package com.dradario.patrolmanage.interceptor;

import com.ali.fixHelper;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import okio.Buffer;

/**
 * An OkHttp interceptor which logs request and response information.
 */
public class LoggingInterceptor implements Interceptor {
    static {
        fixHelper.fixfunc(new int[]{6911, 6912});
    }

    /**
     * Fallback charset used when the body's content type names none.
     */
    private static Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Logs request and response lines.
         */
        BASIC,
        /**
         * Logs request and response lines and request headers.
         */
        HEADERS,
        /**
         * Logs request and response lines, request headers and request bodies (if present).
         */
        BODY
    }

    public interface Logger {
        void log(String message);

        /**
         * A {@link Logger} defaults output appropriate for the current platform.
         */
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                Platform.get().log(Platform.INFO, message, null);
            }
        };
    }

    public LoggingInterceptor() {
        this(Logger.DEFAULT);
    }

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    private final Logger logger;
    /**
     * Starts at NONE, so nothing is logged until setLevel is called. Being volatile makes a new
     * level visible to threads that are already running calls.
     */
    private volatile Level level = Level.NONE;

    public LoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    private boolean isEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or identity, matched case-insensitively, counts as plain. Any other
        // value, such as gzip, makes the body print be skipped.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (level == Level.NONE) {
            return chain.proceed(chain.request());
        }

        Request request = chain.request();

        boolean logBody = level == Level.BODY;
        // Levels nest: BODY implies headers, and BASIC logs neither.
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        String method = request.method();
        String url = request.url().url().toString();

        Connection connection = chain.connection();
        // When the chain has no connection, the line shows HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestLog = "--> " + method + ' ' + url + ' ' + protocol;
        // Below BODY the body size goes on the request line instead, e.g. (42-byte body);
        // contentLength is -1 when the size is unknown.
        if (!logBody && hasRequestBody) {
            requestLog += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(requestLog);

        if (logHeaders) {
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Content-Type and Content-Length are left out of the header dump, matched
                // case-insensitively.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    logger.log(name + ": " + headers.value(i));
                }
            }

            if (!logBody || !hasRequestBody) {
                logger.log("--> END " + method);
            } else if (isEncodedBody(request.headers())) {
                logger.log("--> END " + method + " (encoded body omitted)");
            } else {
                // writeTo runs here into a separate buffer and again when the call is sent, so the
                // body is produced twice.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);

                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // charset(UTF8) returns the media type's own charset parameter, or UTF-8 when
                    // it has none.
                    charset = contentType.charset(UTF8);
                }

                // An empty line separates the headers from the body text.
                logger.log("");
                logger.log(buffer.readString(charset));

                logger.log("--> END " + method + " (" + requestBody.contentLength() + "-byte body)");
            }
        }

        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Covers the rest of the chain, including the network, and is truncated to whole
        // milliseconds: 1999999 ns gives 1 ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // The response body size appears only when headers are off, i.e. at BASIC. The body is
        // asked only for its length here and is not read.
        String responseLog = "<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " (" + tookMs + "ms" + (
                (!logHeaders) ? (", " + response.body().contentLength() + "-byte body") : "") + ')';
        logger.log(responseLog);

        return response;
    }

    /**
     * Checks up to 16 code points taken from a copy of the first 64 bytes, so the buffer itself is
     * not read. Any control character other than whitespace, such as NUL, gives false, while tab
     * and newline pass, and an empty buffer gives true.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
