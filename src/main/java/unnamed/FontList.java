package unnamed;

/** The reader's fonts: file names under assets/fonts/. */
public final class FontList {
    public static final String[] fontNames = {"font1.ttf", "font2.ttf", "font3.ttf"};
}
