package app.filetransfer;

import android.view.View;

import com.ellerix.mirrorto.service.MirrorToIME;

/**
 * Puts the MirrorTo keyboard back to its status row, hiding the switch row.
 */
public final class ImeVisibilityTask implements Runnable {
    private final MirrorToIME ime;

    public ImeVisibilityTask(MirrorToIME ime, int kind) {
        this.ime = ime;
    }

    @Override
    public void run() {
        ime.switchView.setVisibility(View.GONE);
        ime.showView.setVisibility(View.VISIBLE);
    }
}
