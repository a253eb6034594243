package app.filetransfer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ellerix.mirrorto.service.MirrorToIME;

/**
 * Clicks on the MirrorTo keyboard. Kind 0 (switch row): opens the system input method picker.
 * Kind 1 (icon): shows the switch row in place of the status row for 2 s.
 */
public final class ClickHandler implements View.OnClickListener {
    private final MirrorToIME ime;
    private final int kind;

    public ClickHandler(MirrorToIME ime, int kind) {
        this.ime = ime;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            InputMethodManager manager = (InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showInputMethodPicker();
        } else {
            ime.showView.setVisibility(View.GONE);
            ime.switchView.setVisibility(View.VISIBLE);
            ime.mainHandler.postDelayed(new ImeVisibilityTask(ime, 0), 2000L);
        }
    }
}
