/*
 * Keeps static maps from a bridge name to a handler class and to a host activity. callJava takes
 * the URI host as the name, the last path segment as the method name and the decoded query as
 * JSON. It then invokes the public static method of that name that takes (Activity, WebView,
 * JSONObject). register must run before the page calls, and registering a name again replaces both
 * its class and its activity.
 */
package com.syneria.shoppingguide.util.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * JS 调用本地方法的桥。网页以 prompt("JSBridge://bridge/方法名?{JSON 参数}") 调用，
 * 由 JSBridgeWebChromeClient 转到此处，执行注册类中同名的静态方法 (Activity, WebView, JSONObject)
 */
public class JSBridge {

    private static final Map<String, Class<?>> bridges = new HashMap<>();

    /**
     * Weak references keep a finished activity from being held by these maps, so get() can return
     * null.
     */
    private static final Map<String, WeakReference<Activity>> hosts = new HashMap<>();

    public static void register(Activity activity, String name, Class<?> bridgeClass) {
        bridges.put(name, bridgeClass);
        hosts.put(name, new WeakReference<>(activity));
    }

    static boolean isBridgeCall(String message) {
        return message != null && message.toLowerCase().startsWith("jsbridge://");
    }

    static void callJava(WebView webView, String message) {
        Uri uri = Uri.parse(message);
        // A host with no registered class is ignored without notice.
        Class<?> bridgeClass = bridges.get(uri.getHost());
        if (bridgeClass == null) {
            return;
        }
        try {
            String query = uri.getEncodedQuery();
            // With no query the handler gets an empty object; a decoded query that is not valid
            // JSON throws JSONException, which is caught below.
            JSONObject params = new JSONObject(query == null ? "{}" : Uri.decode(query));
            Context context = webView.getContext();
            // The WebView's own activity is preferred; otherwise the activity registered under the
            // same name is used, which may already be collected and be null.
            Activity activity = context instanceof Activity ? (Activity) context : hosts.get(uri.getHost()).get();
            bridgeClass.getMethod(uri.getLastPathSegment(), Activity.class, WebView.class, JSONObject.class)
                    .invoke(null, activity, webView, params);
        } catch (Exception e) {
            // Any failure, such as a missing method, bad JSON or an exception thrown by the
            // handler, is only printed.
            e.printStackTrace();
        }
    }
}
