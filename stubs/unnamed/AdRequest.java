package unnamed;

/** Stand-in for the Google mobile ads request: it carries nothing, as no ad service is asked. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
