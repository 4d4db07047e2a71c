/*
 * Runs the owner's callback when CallbackOwner reports one for it, and otherwise does nothing.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final CallbackOwner owner;

    public DelegatingRunnable(CallbackOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(CallbackOwner.getCallback(owner)!=null){
            CallbackOwner.getCallback(owner).invoke();
        }
    }
}
