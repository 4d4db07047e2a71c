package unnamed;

import android.content.Context;

/** Runnable that passes the provided context to {@link AdsInitializer#initialize(Context)}. */
public final class ContextInitializer implements Runnable {

  public final Context context;


  public ContextInitializer(AdsInitializer initializer, Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    // Calls the static initialize, so only the context is needed at run time.
    AdsInitializer.initialize(context);
  }
}
