// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers (api/HbbDriverApiRetrofit).
package net.gtr.framework.retrofit;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The shared HTTP client and the lenient Gson adapters that API classes register.
 */
public abstract class BaseApiRetrofit {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * Reads true/false, a number (non-zero is true) or the strings "true"/"1"; null reads as false.
     */
    protected static final TypeAdapter<Boolean> booleanAsIntAdapter = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NUMBER:
                    return in.nextDouble() != 0;
                case STRING:
                    String text = in.nextString();
                    return "true".equalsIgnoreCase(text) || "1".equals(text);
                default:
                    in.skipValue();
                    return false;
            }
        }
    };

    /**
     * Reads a number or a numeric string; null or an empty string reads as null.
     */
    protected static final TypeAdapter<Number> INTEGER = new TypeAdapter<Number>() {
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            String text = in.nextString();
            if (text.isEmpty()) {
                return null;
            }
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return Double.parseDouble(text);
            }
        }
    };

    /**
     * Reads a string, and numbers and booleans as their text; null stays null.
     */
    protected static final TypeAdapter<String> STRING = new TypeAdapter<String>() {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(in.nextBoolean());
            }
            return in.nextString();
        }
    };

    protected OkHttpClient getClient() {
        return CLIENT;
    }

    /**
     * The Authorization header value, or null for none.
     */
    protected String getToken() {
        return null;
    }
}
