/*
 * Holds two fixed booleans, for browser rendering and disabled ML, set once by the constructor and
 * read through getters.
 */
package unnamed;

public final class RenderSettings {
    public final boolean renderInBrowser;
    public final boolean mlDisabled;

    public RenderSettings(boolean renderInBrowser, boolean mlDisabled) {
        this.renderInBrowser = renderInBrowser;
        this.mlDisabled = mlDisabled;
    }

    public boolean isRenderInBrowser() {
        return renderInBrowser;
    }

    public boolean isMlDisabled() {
        return mlDisabled;
    }
}
