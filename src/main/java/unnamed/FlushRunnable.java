package unnamed;

/**
 * Runnable implementation that calls {@link Clock#flush(Clock)} on run.
 */
public final class FlushRunnable implements Runnable {

  public final Clock target;


  public FlushRunnable(Clock target) {

    this.target = target;
  }

  @Override
  public final void run() {

    // Calls the static flush with the held clock each time this runs.
    Clock.flush(target);
  }
}
