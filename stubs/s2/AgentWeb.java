// Stands in for AgentWeb (com.just.agentweb, not served), under the obfuscated names
// WebBrowerActivity calls: s = with, I = setAgentWebParent, a(color) = useDefaultIndicator,
// a() = createAgentWeb, b() = ready, a(url) = go, n() = getWebCreator, d() = destroy.
// It puts a plain WebView into the parent and loads the URL; no progress indicator is drawn.
package s2;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder s(Activity activity) {
        return new Builder(activity);
    }

    /** The web creator: here the AgentWeb itself, holding the WebView. */
    public AgentWeb n() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public void d() {
        webView.stopLoading();
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder I(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Builder a(int indicatorColor) {
            return this;
        }

        public Builder a() {
            return this;
        }

        public Builder b() {
            return this;
        }

        public AgentWeb a(String url) {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            parent.addView(webView, params);
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
