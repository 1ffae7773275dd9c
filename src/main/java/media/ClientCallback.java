/*
 * Base for callbacks that handle queue item id arrays and ad break status updates.
 */
package media;

public abstract class ClientCallback {
    public abstract void onQueueIds(int[] itemIds);

    public abstract void onAdBreakStatusUpdated();
}
