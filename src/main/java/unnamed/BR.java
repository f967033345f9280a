package unnamed;

/**
 * Ids of the data-binding variables that the *BindingImpl classes notify; _all rebinds everything.
 */
public class BR {
    public static final int _all = 0;
    public static final int boundView = 1;
    public static final int contentView = 2;
    public static final int view = 3;
    public static final int viewModel = 4;
}
