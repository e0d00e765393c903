/*
 * Shows a web page in a WebView, with a progress bar that is brought above the page and hidden
 * once loading finishes. On attach it reads the page address from the app config; a missing or
 * empty address pops the router back to its root instead.
 */
package mobi.telvonia.demo.controllers.social;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.malawiosna.R;

@ScreenConfig(value = 0, screenName = "Socjal")
public class SocialController extends BaseController {

    @BindView(R.id.social_web_view)
    protected
    WebView webView;

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_social_web, container, false);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        progressBar.bringToFront();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips hiding when the bound bar has already been cleared.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        AppConfig config = ThisApplication.getSettings().getAppInfo();
        String url = config.getFacebook();
        if (url == null || url.isEmpty()) {
            getRouter().popToRoot();
            return;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        if (URLUtil.isValidUrl(url)) {
            webView.loadUrl(url);
        }
    }
}
