package unnamed;

/** Stand-in for the justified-text library: how a DocumentView lines up its text. */
public enum TextAlignment {
    JUSTIFIED
}
