package com.talrilor.driver.ui.fragment.protocol;

import android.webkit.WebView;

import com.talrilor.driver.R;
import com.talrilor.driver.ui.fragment.BaseContainerFragment;

/**
 * Shows the web page named by the "serial_key" argument (privacy policy, trading rules, transport
 * agreement) under the title the container passes.
 */
public class ProtocolFragment extends BaseContainerFragment {

    @Override
    public int getLayout() {
        return R.layout.fragment_protocol;
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            ((WebView) findViewById(R.id.webView)).loadUrl(getArguments().getString("serial_key"));
        }
    }
}
