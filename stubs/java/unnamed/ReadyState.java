/* Stand-in: load states of the rewarded ad manager (the ad stand-in never becomes READY). */
package unnamed;

public enum ReadyState {
    IDLE, LOADING, READY
}
