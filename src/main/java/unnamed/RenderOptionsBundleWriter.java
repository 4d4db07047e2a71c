/*
 * Writes two boolean render options from the held RenderSettings into the Bundle passed to apply.
 */
package unnamed;

import android.os.Bundle;

/**
 * Writes the render options into the request bundle.
 */

public final class RenderOptionsBundleWriter implements BundleWriter {
    public final RenderSettings settings;

    public RenderOptionsBundleWriter(RenderSettings settings){
        this.settings = settings;
    }

    @Override
    public final void apply(Object parameters){
        Bundle param = (Bundle)parameters;
        // With null settings the bundle is left untouched, so neither key is written.
        if(this.settings != null){
            param.putBoolean("render_in_browser", this.settings.isRenderInBrowser());
            param.putBoolean("disable_ml", this.settings.isMlDisabled());
        }
    }

}
