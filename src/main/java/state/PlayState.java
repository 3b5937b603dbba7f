package state;

/** Where a live preview stands: PreviewActivity's play state. */
public enum PlayState {
    IDLE, LOADING, SUCCESS, STOPPING, FAILED, EXCEPTION
}
