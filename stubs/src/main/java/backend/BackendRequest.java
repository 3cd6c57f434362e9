// Stands in for the app's backend server, which cannot be had: one decoded API request as a
// handler sees it (service, requestId, matched body key, the parameters under that key, the
// session's user).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BackendRequest {

    /** "common", "ac", "chat", "im", "live" or "voice" (the URL prefix). */
    public final String service;
    /** requestId of the URL. */
    public final int code;
    /** Top-level body key the route matched ("" for an empty body). */
    public final String key;
    /** Whole (decrypted) body. */
    public final JsonObject body;
    /** body[key], or the body itself for key "". */
    public final JsonElement params;
    /** Bearer token sent, or null. */
    public final String token;
    /** User of that token, or null when none was sent or it is not (any longer) a session. */
    public final BackendUser user;
    public final BackendServer server;
    public final BackendStore store;

    BackendRequest(String service, int code, String key, JsonObject body, String token,
                   BackendUser user, BackendServer server, BackendStore store) {
        this.service = service;
        this.code = code;
        this.key = key;
        this.body = body;
        this.params = key.isEmpty() ? body : body.get(key);
        this.token = token;
        this.user = user;
        this.server = server;
        this.store = store;
    }

    /** The parameters as an object (empty when they are not one). */
    public JsonObject paramsObject() {
        return params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
    }

    /** The parameters as an array (empty when they are not one). */
    public JsonArray paramsArray() {
        return params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray();
    }

    /** Text of a parameter; null when missing or JSON null (objects/arrays give their JSON). */
    public String str(String name) {
        return text(paramsObject(), name);
    }

    /** A parameter as int (number or numeric text), else def. */
    public int integer(String name, int def) {
        return number(paramsObject(), name, def);
    }

    public boolean bool(String name, boolean def) {
        JsonElement e = paramsObject().get(name);
        if (e == null || !e.isJsonPrimitive()) return def;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString();
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) return true;
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) return false;
        return def;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int number(JsonObject o, String name, int def) {
        String s = text(o, name);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
