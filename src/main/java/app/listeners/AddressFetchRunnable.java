/*
 * Resets the address display on the activity reached through the task's owner. It shows a fetching
 * placeholder and clears the stored address.
 */
package app.listeners;

public class AddressFetchRunnable implements Runnable {

    public final AddressTask task;

    public AddressFetchRunnable(AddressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.activity.addressText.setText("Fetching address...");
        this.task.owner.activity.address = "";
    }
}
