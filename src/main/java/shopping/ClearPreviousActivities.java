package shopping;

/**
 * Told when the screens before the cart should close.
 */
public interface ClearPreviousActivities {
    void onClearListener();
}
