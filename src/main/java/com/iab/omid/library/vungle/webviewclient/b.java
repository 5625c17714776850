/*
 * Wraps another WebViewClient and forwards each callback it overrides to that client unchanged,
 * returning the delegate's value where the callback has one. The only added logic is in the two
 * shouldOverrideUrlLoading overloads: they test the URL with a.a first and, when it returns true,
 * report the navigation as handled without calling the delegate. Callbacks this class does not
 * override run WebViewClient's own default behavior, not the delegate's. Install an instance on a
 * WebView in place of the original client so that client still receives every other forwarded
 * event.
 */
package com.iab.omid.library.vungle.webviewclient;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/**
 * Extends WebViewClient, not an interface, so any base-class callback not overridden below never
 * reaches the delegate.
 */
public class b extends WebViewClient {
    /**
     * The wrapped client. It is set once in the constructor and receives every forwarded call.
     */
    private final WebViewClient a_5;

    /**
     * The delegate is stored as given. With a null delegate, each forwarded callback would throw
     * NullPointerException when the WebView invokes it.
     */
    public b(@NonNull WebViewClient delegate) {
        this.a_5 = delegate;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        a_5.doUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        a_5.onFormResubmission(webView, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        a_5.onLoadResource(webView, url);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        a_5.onPageCommitVisible(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        a_5.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        a_5.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        a_5.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        a_5.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        a_5.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        a_5.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        a_5.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        a_5.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        a_5.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // The delegate's boolean is passed back untouched, so the wrapped client alone decides
        // whether the app keeps running after the renderer process is gone.
        return a_5.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    public void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        a_5.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        a_5.onScaleChanged(webView, oldScale, newScale);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        a_5.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // A null result from the delegate is returned as null, which leaves WebView to fetch the
        // resource itself.
        return a_5.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        return a_5.shouldInterceptRequest(webView, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        return a_5.shouldOverrideKeyEvent(webView, keyEvent);
    }

    // URLs flagged by a.a() are consumed here; everything else goes to the wrapped client.
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request's Uri is turned into a string so both overloads can pass the same kind of
        // value to a.a.
        final String url = webResourceRequest.getUrl().toString();

        if (a.a(url)) {
            // Returning true tells WebView the host handled this navigation, so the page does not
            // load it and the delegate never sees it.
            return true;
        } else {
            return a_5.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The String overload repeats the same check as the request-based overload above, so both
        // entry points filter URLs the same way.
        if (a.a(url)) {
            return true;
        } else {
            return a_5.shouldOverrideUrlLoading(webView, url);
        }
    }
}
