/*
 * Defers a WebViewController's destroy call until this Runnable is run; create is a static
 * shortcut for the constructor.
 */
package unnamed;

/** Runnable that calls {@link WebViewController#destroy()}. */
public final class WebViewDestroyer implements Runnable {
  public final WebViewController target;

  public WebViewDestroyer(WebViewController target) {
    this.target = target;
  }

  public static Runnable create(WebViewController target) {
    return new WebViewDestroyer(target);
  }

  @Override
  public final void run() {
    target.destroy();
  }
}
