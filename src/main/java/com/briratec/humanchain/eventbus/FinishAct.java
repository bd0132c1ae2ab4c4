package com.briratec.humanchain.eventbus;

/**
 * Posted on EventBus when a sign-in, binding or become-author flow completes, so the screens
 * still open in that flow close themselves.
 */
public class FinishAct {
    private boolean finish;

    /**
     * The flag is fixed when the event is posted, and subscribers read it through isFinish.
     */
    public FinishAct(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
