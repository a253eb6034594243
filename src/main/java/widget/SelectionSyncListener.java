package widget;

import android.widget.CompoundButton;

/**
 * Attach this to keep the checked state under program control through setSelected; user taps never
 * stick.
 */
public final class SelectionSyncListener implements CompoundButton.OnCheckedChangeListener {
    // Reverts any toggle so the checked state always mirrors the selected state.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // setChecked fires this listener again only when the state changes, so the nested call
        // changes nothing and stops.
        compoundButton.setChecked(compoundButton.isSelected());
    }
}
