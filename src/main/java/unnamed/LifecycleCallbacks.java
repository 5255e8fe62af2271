package unnamed;

public interface LifecycleCallbacks {

    void onAttach(ck fragment);

    void onShow();

    void onHide();

    void onDetach(ck fragment);

}
