package unnamed;

/** A tap ("click") or long press ("long") on a page of the picture pager. */
public interface PageListener {
    void onAction(String action);
}
